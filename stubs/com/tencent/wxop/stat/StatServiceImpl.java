// Stand-in for the statistics SDK (not served under this package): counts the outcomes of
// dispatches and commits pending events through StatEventManager.
package com.tencent.wxop.stat;

import android.content.Context;

final class StatServiceImpl {

    static int dispatchSuccesses;
    static int dispatchFailures;

    private StatServiceImpl() {
    }

    static void markDispatchSuccess() {
        dispatchSuccesses++;
    }

    static void markDispatchFailure() {
        dispatchFailures++;
    }

    static void commitEvents(Context context, int max) {
        StatEventManager.getInstance().sendPending(max);
    }
}
