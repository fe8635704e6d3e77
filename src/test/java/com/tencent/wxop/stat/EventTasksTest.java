/*
 * Checks three event tasks against the StatEventManager from getInstance and the static dispatch
 * counters of StatServiceImpl. Both hold their state across tests, so setUp empties the manager's
 * lists and zeroes the counters before each one. EventSendTask sends the caller's events, and it
 * empties the caller's list only with the flags the second call passes. EventFlushTask sends up to
 * its limit. EventBatchTask counts a commit as a success, turns a failed send into pending events,
 * and moves those events to sent on the next commit.
 */
package com.tencent.wxop.stat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventTasksTest {

    /**
     * EventBatchTask is given no manager, yet its results show up on this instance.
     */
    private final StatEventManager manager = StatEventManager.getInstance();

    @Before
    public void setUp() {
        manager.pendingEvents.clear();
        manager.sentEvents.clear();
        manager.pendingEventCount = 0;
        StatServiceImpl.dispatchSuccesses = 0;
        StatServiceImpl.dispatchFailures = 0;
    }

    @Test
    public void sendTaskSendsTheEventsAndClearsTheCallersListOnlyWhenAsked() {
        List<Object> events = new ArrayList<>(Arrays.asList("a", "b"));
        // With both flags false the events are sent, because the sent list ends up holding them
        // twice, but the caller's list keeps them.
        new EventSendTask(manager, events, false, false).run();
        assertEquals(Arrays.asList("a", "b"), events);

        // With both flags true the events are sent again and the caller's list is emptied, so sent
        // ends as a, b, a, b.
        new EventSendTask(manager, events, true, true).run();

        assertEquals(Arrays.asList("a", "b", "a", "b"), manager.sentEvents);
        assertTrue(events.isEmpty());
    }

    @Test
    public void flushTaskSendsAtMostTheLimit() {
        List<Object> events = new ArrayList<>(Arrays.asList("a", "b", "c"));

        // Limit 2 with three events: only a and b go out, yet the caller's list ends empty, so c
        // leaves it too.
        new EventFlushTask(manager, events, 2, false, true).run();

        assertEquals(Arrays.asList("a", "b"), manager.sentEvents);
        assertTrue(events.isEmpty());
    }

    @Test
    public void batchTaskCommitsPendingEventsOnSuccessAndStoresItsEventsOnFailure() {
        EventBatchTask task = new EventBatchTask(new EventBatch(RuntimeEnvironment.getApplication(),
                Arrays.asList("a", "b"), false));
        // A commit with nothing pending still counts one success and sends nothing.
        task.commitPending();
        assertEquals(1, StatServiceImpl.dispatchSuccesses);
        assertTrue(manager.sentEvents.isEmpty());

        // This send is counted as a failure, and the batch's two events become pending.
        task.sendBatch();
        assertEquals(1, StatServiceImpl.dispatchFailures);
        assertEquals(2, manager.pendingEventCount);

        // The second commit sends the two pending events, brings the pending count back to 0 and
        // counts a second success.
        task.commitPending();
        assertEquals(2, StatServiceImpl.dispatchSuccesses);
        assertEquals(Arrays.asList("a", "b"), manager.sentEvents);
        assertEquals(0, manager.pendingEventCount);
    }
}
