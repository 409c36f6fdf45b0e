/*
 * Handles tasks a ThreadPoolExecutor refuses by sending one "event_friends_action_error" analytics
 * event with common params; the task is not run and no exception is thrown.
 */
package app.api.rx;

import app.analytics.AnalyticsEvents;

import com.galtavik.happy.module.api.ApiProvider;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class RejectedExecutionLogger implements RejectedExecutionHandler {
    public static final RejectedExecutionLogger INSTANCE = new RejectedExecutionLogger();

    @Override
    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
        int unused = ApiProvider.UNSET_VALUE;
        AnalyticsEvents.sendEvent("event_friends_action_error", AnalyticsEvents.createCommonParams());
    }
}
