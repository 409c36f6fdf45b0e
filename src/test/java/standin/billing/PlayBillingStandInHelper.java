package standin.billing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;

/** The test side of the Play billing stand-in: registers it, with Robolectric as the host, as Play's billing service. */
public final class PlayBillingStandInHelper {
    private PlayBillingStandInHelper() {
    }

    /** The billing library's bind intent then reaches the stand-in, as it reaches Play's service on a phone. */
    public static PlayBillingStandIn register(Application app) {
        PlayBillingStandIn play = new PlayBillingStandIn(app);
        ComponentName service = new ComponentName(PlayBillingStandIn.PACKAGE, PlayBillingStandIn.class.getName());
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter(PlayBillingStandIn.ACTION_BIND));
        shadowOf(app).setComponentNameAndServiceForBindService(service, play);
        return play;
    }
}
