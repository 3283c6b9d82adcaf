/*
 * A Handler bound to the main looper, so runnables posted to it run on the UI thread whichever
 * thread posts them.
 */
package com.jallatro.moto3d2.qihu;

import android.os.Handler;
import android.os.Looper;

/** The main thread's handler that runs the exit. */
final class ExitHandler extends Handler {
    ExitHandler() {
        super(Looper.getMainLooper());
    }
}
