/*
 * Finishes the registered activity if there is one, then kills this process; the kill runs even
 * when no activity is registered.
 */
package com.jallatro.moto3d2.qihu;

/** Ends the game: the activity finishes and the process goes. */
final class ExitRunnable implements Runnable {
    @Override
    public void run() {
        if (MainActivity.currentInstance != null) {
            MainActivity.currentInstance.finish();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
