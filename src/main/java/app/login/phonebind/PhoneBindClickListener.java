/*
 * Calls GarriMexHelper.openHelpWithSource with the current session jid and the fixed tags
 * "phone_binding" and "bind_phone" on any click. The single shared instance holds no state.
 */
package app.login.phonebind;

import android.view.View;

import app.billing.gems.SessionManager;
import garrimex.GarriMexHelper;

public final class PhoneBindClickListener implements View.OnClickListener {

    public static final PhoneBindClickListener INSTANCE = new PhoneBindClickListener();

    @Override
    public void onClick(View v) {
        GarriMexHelper.openHelpWithSource(
                SessionManager.getCurrentJid(),
                "phone_binding",
                "bind_phone"
        );
    }
}
