/*
 * Routes lifecycle events to TrumpetQueueView: ON_START calls start, ON_STOP calls stop, and every
 * other event is ignored. Nothing is called while onGoingEvent is true. When a MethodCallsLogger
 * is supplied, each method runs only if approveCall allows it.
 */
package com.galtavik.happy.module.notify;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class TrumpetQueueView_LifecycleAdapter implements GeneratedAdapter {
  public final TrumpetQueueView view;

  public TrumpetQueueView_LifecycleAdapter(TrumpetQueueView view) {
    this.view = view;
  }

  @Override
  public void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean onGoingEvent, MethodCallsLogger methodCallsLogger) {
    boolean hasLogger = methodCallsLogger != null;
    // The do/while(false) only gives break a target, so the first matching event ends all further
    // checks.
    do {
      if (onGoingEvent) {
        break;
      }
      if (event == Lifecycle.Event.ON_START) {
        if (!hasLogger || methodCallsLogger.approveCall("start", 1)) {
          view.start();
        }
        break;
      }
      if (event == Lifecycle.Event.ON_STOP) {
        if (!hasLogger || methodCallsLogger.approveCall("stop", 1)) {
          view.stop();
        }
        break;
      }
    } while (false);
  }
}
