package com.alipay.apmobilesecuritysdk.f;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A queue of tasks run one after another on one worker thread (c), started when a task is added
 * and none is running.
 */
public final class b {
    final List<Runnable> c = Collections.synchronizedList(new ArrayList<Runnable>());
    Thread d;

    public final synchronized void a(Runnable task) {
        c.add(task);
        if (d == null) {
            d = new Thread(new c(this));
            d.start();
        }
    }

    /**
     * Called by the worker as it ends; the next task added starts a new one.
     */
    static void a(b queue) {
        synchronized (queue) {
            queue.d = null;
        }
    }
}
