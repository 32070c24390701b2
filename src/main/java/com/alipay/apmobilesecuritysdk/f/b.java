package com.alipay.apmobilesecuritysdk.f;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A queue of tasks run one after another on one worker thread (TaskQueueWorker), started when a
 * task is added and none is running.
 */
public final class b {
    /**
     * Synchronized because the worker reads and removes entries without holding the queue's lock.
     */
    final List<Runnable> tasks = Collections.synchronizedList(new ArrayList<Runnable>());
    Thread worker;

    /**
     * Synchronized with workerEnded, so checking for a worker and starting one happen together.
     */
    public final synchronized void a(Runnable task) {
        tasks.add(task);
        if (worker == null) {
            worker = new Thread(new TaskQueueWorker(this));
            worker.start();
        }
    }

    /**
     * Called by the worker as it ends; the next task added starts a new one.
     */
    static void workerEnded(b queue) {
        synchronized (queue) {
            queue.worker = null;
        }
    }
}
