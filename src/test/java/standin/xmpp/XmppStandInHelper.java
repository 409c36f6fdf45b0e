package standin.xmpp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** The test side of the XMPP stand-in: waits, with the app's main looper running, for the exchanges with servers. */
public final class XmppStandInHelper {
    private XmppStandInHelper() {
    }

    /** Runs the app's main looper until done holds (or about 5 s pass): its exchanges with servers are async. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
