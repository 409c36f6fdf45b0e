/*
 * Rx consumer for the new-user reward response. Status 1 sets the can_get_free_coins flag in
 * AppConfig to true; other statuses leave the stored flag unchanged, so it is never cleared here.
 */
package app.home;

import app.config.AppConfig;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

import io.reactivex.functions.Consumer;

public final class NewUserRewardHandler implements Consumer {
    public static final NewUserRewardHandler instance = new NewUserRewardHandler();

    @Override
    public final void accept(Object obj) {
        VCProto.NewUserRewardResponse newUserRewardResponse = (VCProto.NewUserRewardResponse) obj;
        if (newUserRewardResponse.status == 1) {
            AppConfig.getInstance().saveBoolean("can_get_free_coins", true);
        }
    }
}
