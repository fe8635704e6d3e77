/*
 * Runs a deferred flush of an event list through its owning StatEventManager, passing the stored
 * limit and sync flag, then optionally empties the list.
 */
package com.tencent.wxop.stat;

import java.util.List;

/**
 * Task for flushing events with limit.
 */
class EventFlushTask implements Runnable {

    final boolean sync;
    final boolean clearAfter;
    final List events;
    final int limit;
    final StatEventManager owner;

    EventFlushTask(final StatEventManager manager, final List list, final int lim, final boolean sync, final boolean clear) {
        this.owner = manager;
        this.events = list;
        this.limit = lim;
        this.sync = sync;
        this.clearAfter = clear;
    }

    @Override
    public void run() {
        owner.flushEvents(events, limit, sync);
        // Clearing waits until flushEvents returns, so the flush sees the full list.
        if (clearAfter) {
            events.clear();
        }
    }
}
