/*
 * Runs as an RxJava Action that asks the account service about the dialog owner's anchor JIDs and
 * hands the result and any error to consumers bound to the same dialog.
 */
package app.videocall.ui;

import app.config.AppConfig;
import app.main.core.module.util.ChatHelper;

import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;

import io.reactivex.functions.Action;

import java.util.List;

public class AccountRequestAction implements Action {
    public final CloudAnchorsDialog owner;

    public AccountRequestAction(CloudAnchorsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() throws Exception {
        CloudAnchorsDialog owner = this.owner;
        List list = owner.getAnchorJids();
        // A null or empty list sends no request, so neither consumer runs.
        if (list != null && !list.isEmpty()) {
            RequestParams params = new RequestParams();
            params.put("targetJid", list.toArray(new String[list.size()]));
            params.put("action", Integer.valueOf(AppConfig.modeSecond));
            ChatHelper.subscribeSimple(ApiProvider.requestAccountService(params), new AccountInfoApplier(owner), new ErrorConsumer(owner));
        }
    }
}
