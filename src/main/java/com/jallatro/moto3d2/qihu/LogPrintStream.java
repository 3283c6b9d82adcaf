/*
 * A print stream whose bytes collect in a memory buffer and reach the debug log on each flush, one
 * entry per non-empty line.
 */
package com.jallatro.moto3d2.qihu;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** In a release build System.out and System.err go to the log, line by line, not the console. */
final class LogPrintStream extends PrintStream {
    LogPrintStream(PrintStream console) {
        // Autoflush (true) makes println flush, so each printed line reaches the log straight
        // away.
        super(new ByteArrayOutputStream() {
            @Override
            public synchronized void flush() {
                // The buffer is read and reset under its own lock, so text is logged once only;
                // the blank pieces that "\n\n" splits into are dropped.
                String text = toString();
                reset();
                for (String line : text.split("\n")) {
                    if (!line.isEmpty()) {
                        Log.d("System.out", line);
                    }
                }
            }
        }, true);
    }
}
