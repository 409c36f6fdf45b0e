package app.upgrade.dialog;

import i.b.f0.f_2;

/**
 * Error path of the upgrade check. It prints the stack trace and continues without rethrowing.
 */
public final class UpgradeErrorHandler implements f_2 {

    @Override
    public void accept(Object o) throws Exception {
        Throwable throwable = (Throwable) o;
        String message = "handleUpgrade " + throwable;
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }
}
