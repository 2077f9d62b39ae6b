package queue.leveled;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class PriorityLevelBlockingQueueTest {

    static final class Item implements Leveled, Comparable<Item> {
        final int level;
        final int rank;

        Item(int level, int rank) {
            this.level = level;
            this.rank = rank;
        }

        @Override
        public int getLevel() {
            return level;
        }

        @Override
        public int compareTo(Item o) {
            return Integer.compare(rank, o.rank);
        }
    }

    @Test
    public void handsOutByLevelAndOrder() {
        PriorityLevelBlockingQueue<Item> q = new PriorityLevelBlockingQueue<Item>(2);
        Item low = new Item(0, 2);
        Item first = new Item(0, 1);
        q.offer(low);
        q.offer(first);
        // a level 1 request refuses a level 0 head
        assertNull(q.poll(1));
        assertSame(first, q.poll(0));
        Item high = new Item(1, 5);
        q.offer(high);
        assertSame(low, q.peek(0));
        assertSame(low, q.poll());
        assertSame(high, q.poll(1));
        assertTrue(q.isEmpty());
    }

    @Test
    public void offerWaitHandsOnlyToAWaiterOfThatLevel() throws Exception {
        PriorityLevelBlockingQueue<Item> q = new PriorityLevelBlockingQueue<Item>(2);
        assertFalse(q.offerWait(new Item(1, 0), 1));
        Item handed = new Item(1, 0);
        Item[] got = new Item[1];
        Thread waiter = new Thread(() -> {
            try {
                got[0] = q.poll(1, 5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        });
        waiter.start();
        boolean accepted = false;
        for (int i = 0; i < 100 && !accepted; i++) {
            accepted = q.offerWait(handed, 1);
            Thread.sleep(10);
        }
        waiter.join(5000);
        assertTrue(accepted);
        assertSame(handed, got[0]);
    }

    @Test
    public void aHigherLevelWaiterWakesWhenALowerHeadIsTaken() throws Exception {
        PriorityLevelBlockingQueue<Item> q = new PriorityLevelBlockingQueue<Item>(2);
        q.offer(new Item(0, 1));
        Item high = new Item(1, 2);
        q.offer(high);
        Item[] got = new Item[1];
        Thread waiter = new Thread(() -> {
            try {
                got[0] = q.poll(1, 30, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        });
        waiter.start();
        for (int i = 0; i < 500 && waiter.getState() != Thread.State.TIMED_WAITING; i++) {
            Thread.sleep(10);
        }
        // a level 0 taker removes the level 0 head, leaving the level 1 element at the head
        q.poll(0);
        waiter.join(5000);
        waiter.interrupt();
        assertSame(high, got[0]);
    }

    @Test
    public void growsPastItsInitialCapacityAndKeepsHeapOrder() {
        PriorityLevelBlockingQueue<Item> q = new PriorityLevelBlockingQueue<Item>(1);
        for (int i = 40; i > 0; i--) {
            q.offer(new Item(0, i));
        }
        for (int i = 1; i <= 40; i++) {
            org.junit.Assert.assertEquals(i, q.poll().rank);
        }
    }
}
