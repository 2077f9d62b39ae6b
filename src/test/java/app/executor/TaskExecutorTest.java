package app.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.executor.level.LevelThreadPoolExecutor;
import app.executor.level.PoolConfig;
import app.executor.level.Prioritized;
import app.executor.level.PrioritizedTask;
import executor.keyed.KeyedExecutorService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import queue.leveled.PriorityLevelBlockingQueue;

/** The executor as the app calls it: TaskExecutor over ExecutorPools' shared pool. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TaskExecutorTest {

    @Test
    public void executeRunsTheTaskOnAPoolThread() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        Thread caller = Thread.currentThread();
        List<Thread> ran = Collections.synchronizedList(new ArrayList<Thread>());
        TaskExecutor.execute(() -> {
            ran.add(Thread.currentThread());
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue(ran.get(0) != caller);
    }

    @Test
    public void executeSerialKeepsTheOrderOfOneKey() throws Exception {
        List<Integer> order = Collections.synchronizedList(new ArrayList<Integer>());
        CountDownLatch done = new CountDownLatch(20);
        for (int i = 0; i < 20; i++) {
            final int n = i;
            TaskExecutor.executeSerial(() -> {
                sleep(2);
                order.add(n);
                done.countDown();
            }, "serial-order");
        }
        assertTrue(done.await(10, TimeUnit.SECONDS));
        for (int i = 0; i < 20; i++) {
            assertEquals(i, (int) order.get(i));
        }
    }

    @Test
    public void aKeyNeverRunsMoreTasksAtOnceThanItsLimit() throws Exception {
        AtomicInteger running = new AtomicInteger();
        AtomicInteger most = new AtomicInteger();
        CountDownLatch done = new CountDownLatch(8);
        for (int i = 0; i < 8; i++) {
            TaskExecutor.execute(() -> {
                int now = running.incrementAndGet();
                most.accumulateAndGet(now, Math::max);
                sleep(30);
                running.decrementAndGet();
                done.countDown();
            }, "limited", 2);
        }
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(2, most.get());
    }

    @Test
    public void whenThePoolIsBusyAHigherPriorityTaskGoesFirst() throws Exception {
        Semaphore gate = new Semaphore(0);
        List<String> order = Collections.synchronizedList(new ArrayList<String>());
        // fill every thread of level 0 until a blocker no longer starts
        int blockers = 0;
        while (true) {
            CountDownLatch started = new CountDownLatch(1);
            TaskExecutor.execute(() -> {
                started.countDown();
                gate.acquireUninterruptibly();
            });
            blockers++;
            if (!started.await(300, TimeUnit.MILLISECONDS)) {
                break;
            }
        }
        TaskExecutor.execute(() -> order.add("low"), Priority.LOW);
        TaskExecutor.execute(() -> order.add("high"), Priority.HIGH);
        gate.release();
        for (int i = 0; i < 50 && order.isEmpty(); i++) {
            sleep(20);
        }
        gate.release(blockers);
        for (int i = 0; i < 100 && order.size() < 2; i++) {
            sleep(20);
        }
        assertEquals("high", order.get(0));
        assertEquals(2, order.size());
    }

    @Test
    public void aTaskSubmittedAfterShutdownReleasesItsCaller() throws Exception {
        KeyedExecutorService<Prioritized> executor =
                new KeyedExecutorService<Prioritized>(Executors.newSingleThreadExecutor());
        executor.shutdown();
        Future<?> future = executor.submit(() -> { });
        try {
            future.get(5, TimeUnit.SECONDS);
            fail("a task after shutdown ran");
        } catch (CancellationException expected) {
        }
    }

    @Test
    public void aTaskThatThrowsDoesNotStrandTheTasksQueuedBehindIt() throws Exception {
        LevelThreadPoolExecutor pool = new LevelThreadPoolExecutor(
                new PoolConfig[] {new PoolConfig(1, 1, 10L, TimeUnit.SECONDS, false)},
                new PriorityLevelBlockingQueue<PrioritizedTask>(1), r -> {
                    Thread t = new Thread(r);
                    t.setDaemon(true);
                    t.setUncaughtExceptionHandler((thread, e) -> { });
                    return t;
                });
        CountDownLatch go = new CountDownLatch(1);
        CountDownLatch ran = new CountDownLatch(1);
        pool.execute(() -> {
            try {
                go.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            throw new IllegalStateException("the task failed");
        });
        pool.execute(ran::countDown); // queued: the level's only worker is busy
        go.countDown();
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        pool.shutdown();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
