/*
 * Serves as an RxJava consumer that discards whatever it receives. The activity passed in is not
 * kept.
 */
package app.goddess.ui;

import com.galtavik.happy.random.MiQcHomeActivity;

import io.reactivex.functions.Consumer;

public class IgnoreErrorConsumer implements Consumer {
    public IgnoreErrorConsumer(MiQcHomeActivity MiQcHomeActivity) {
    }

    @Override
    public void accept(Object o) throws Exception {
    }
}
