/*
 * Robolectric tests that hand Runnables to queue while a latch holds the first one, then compare
 * the names recorded in ran, the threads recorded in threads, and queue.worker once it reads null.
 */
package com.alipay.apmobilesecuritysdk.f;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class bTest {
    private final b queue = new b();
    /**
     * Synchronized lists, since the assertions expect the tasks to record from a thread other than
     * the test's.
     */
    private final List<String> ran = Collections.synchronizedList(new ArrayList<String>());
    private final List<Thread> threads = Collections.synchronizedList(new ArrayList<Thread>());

    private Runnable task(final String name) {
        return () -> {
            threads.add(Thread.currentThread());
            ran.add(name);
        };
    }

    /**
     * Polls up to 100 times at 20 ms, about two seconds, then fails if worker is still set.
     */
    private void awaitWorkerEnd() throws InterruptedException {
        for (int i = 0; i < 100 && queue.worker != null; i++)
            Thread.sleep(20);
        assertEquals(null, queue.worker);
    }

    @Test
    public void tasksRunInOrderOnOneWorker() throws Exception {
        CountDownLatch hold = new CountDownLatch(1);
        // The held task records nothing, so threads.get(0) and threads.get(2) are the threads of
        // tasks "1" and "3".
        queue.a(() -> awaitQuietly(hold));
        queue.a(task("1"));
        queue.a(null);
        queue.a(task("2"));
        queue.a(task("3"));
        hold.countDown();
        awaitWorkerEnd();
        assertEquals("[1, 2, 3]", ran.toString());
        assertTrue(threads.get(0) == threads.get(2));
        assertNotSame(Thread.currentThread(), threads.get(0));
    }

    @Test
    public void aThrowingTaskEndsTheWorkerAndTheNextTaskStartsANewOne() throws Exception {
        CountDownLatch hold = new CountDownLatch(1);
        queue.a(() -> awaitQuietly(hold));
        queue.a(() -> {
            throw new IllegalStateException("task failed");
        });
        queue.a(task("after"));
        hold.countDown();
        awaitWorkerEnd();
        // Nothing is recorded once the worker ends after the throwing task, not even "after";
        // "after" only shows up once "next" is handed in.
        assertEquals("[]", ran.toString());
        queue.a(task("next"));
        awaitWorkerEnd();
        assertEquals("[after, next]", ran.toString());
    }

    private static void awaitQuietly(CountDownLatch latch) {
        try {
            latch.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
