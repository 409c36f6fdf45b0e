package app.goddess.ui;

import com.galtavik.happy.random.MiQcHomeActivity;

import i.b.f0.f_2;

/**
 * Error consumer that swallows every error so the subscription does not crash the activity.
 */
public class IgnoreErrorConsumer implements f_2 {
    public IgnoreErrorConsumer(MiQcHomeActivity MiQcHomeActivity) {
    }

    @Override
    public void accept(Object o) throws Exception {
    }
}
