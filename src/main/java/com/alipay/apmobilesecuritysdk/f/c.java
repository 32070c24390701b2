package com.alipay.apmobilesecuritysdk.f;

import android.os.Process;

final class c implements Runnable {
    final b    a;

    c(b queue) {
        this.a = queue;
    }

    @Override
    public final void run() {
        try {
            Process.setThreadPriority(0);

            // poll for tasks until queue is empty
            while (!a.c.isEmpty()) {
                // The head is read and then removed in two separate steps, so a task queued
                // between the isEmpty check and these calls is still picked up by a later pass of
                // the loop.
                Runnable task = (Runnable) a.c.get(0);
                a.c.remove(0);
                if (task != null)
                    task.run();
            }

        } catch (Exception e) {
        } finally {
            // Runs even when a task throws, because the exception ends the loop and is swallowed
            // above.
            b.a(this.a);
        }
    }
}
