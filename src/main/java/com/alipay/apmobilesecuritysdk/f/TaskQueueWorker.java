/*
 * Drains the queue object's tasks list, running each non-null Runnable in front-to-back order at
 * default thread priority.
 */
package com.alipay.apmobilesecuritysdk.f;

import android.os.Process;

final class TaskQueueWorker implements Runnable {
    final b queue;

    TaskQueueWorker(b queue) {
        this.queue = queue;
    }

    @Override
    public final void run() {
        try {
            Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);

            // poll for tasks until queue is empty
            while (!queue.tasks.isEmpty()) {
                Runnable task = queue.tasks.get(0);
                queue.tasks.remove(0);
                if (task != null)
                    task.run();
            }

        } catch (Exception e) {
        } finally {
            // In finally so it runs even when a task throws, which ends the loop early.
            b.workerEnded(queue);
        }
    }
}
