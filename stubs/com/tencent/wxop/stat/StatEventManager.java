// Stand-in for the statistics SDK (not served under this package), in memory: stored events are
// pending and counted; sent, flushed (at most the limit) and committed ones move to what was sent.
package com.tencent.wxop.stat;

import java.util.ArrayList;
import java.util.List;

class StatEventManager {

    private static final StatEventManager instance = new StatEventManager();

    final List<Object> pendingEvents = new ArrayList<>();
    final List<Object> sentEvents = new ArrayList<>();
    int pendingEventCount;

    static StatEventManager getInstance() {
        return instance;
    }

    void storeEvents(List events, StatEventCallback callback, boolean sync, boolean retry) {
        pendingEvents.addAll(events);
        pendingEventCount = pendingEvents.size();
    }

    void sendEvents(List events, boolean sync) {
        sentEvents.addAll(events);
    }

    void flushEvents(List events, int limit, boolean sync) {
        sentEvents.addAll(events.subList(0, Math.min(limit, events.size())));
    }

    /**
     * Sends at most max pending events, all of them for a negative max.
     */
    void sendPending(int max) {
        List<Object> sending = pendingEvents.subList(0, max < 0 ? pendingEvents.size() : Math.min(max, pendingEvents.size()));
        sentEvents.addAll(sending);
        sending.clear();
        pendingEventCount = pendingEvents.size();
    }
}
