/*
 * Throwable consumer that formats the error's stack trace with Log.getStackTraceString; the
 * manager argument is not kept.
 */
package app.billing.gems;

import android.util.Log;
import io.reactivex.functions.Consumer;

public class StackTraceLogger implements Consumer<Throwable> {
    public StackTraceLogger(SessionManager manager) {

    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        Log.getStackTraceString(throwable);
    }
}
