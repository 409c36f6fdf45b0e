/*
 * Handles a tap on a goddess card. If the card has a jid and every permission in
 * PermissionConstants is granted, it logs a card-click event and opens the live call screen for
 * that user with the card's price. Otherwise it asks the hosting activity for those permissions
 * and opens nothing. In both cases it then logs one discovery event, chosen by whether the jid is
 * an anchor.
 */
package app.goddess;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import app.config2.PermissionConstants;
import app.analytics.AnalyticsEvents;
import app.billing.gems.SessionManager;

import co.weldania.core.dao.User;

import com.galtavik.happy.MiApp;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.live.MiLiveActivity;
import com.galtavik.happy.utility.UIHelper;

import pub.devrel.easypermissions.EasyPermissions;

import java.util.Map;

public class GoddessCardClickListener implements View.OnClickListener {
    public final GoddessViewHolder holder;
    public final GoddessItem item;

    public GoddessCardClickListener(GoddessViewHolder holder, GoddessItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        final String jid = item.jid;
        final User user = item.user;
        // A card without a jid does nothing at all, so no discovery event is logged for it either.
        if (TextUtils.isEmpty(jid)) {
            return;
        }
        final Context context = holder.itemView.getContext();
        final String[] permissions = PermissionConstants.permissions;
        if (!EasyPermissions.hasPermissions(context, permissions)) {
            // Permissions can only be requested from an Activity context; from any other context
            // the tap shows no prompt and starts no call.
            if (holder.itemView.getContext() instanceof Activity) {
                EasyPermissions.requestPermissions((Activity) holder.itemView.getContext(),
                        null, 0, permissions);
            }
        } else {
            Map<String, String> params = AnalyticsEvents.createCommonParams();
            params.put("target_jid", jid);
            params.put("is_goddess", String.valueOf(UIHelper.isAnchor(jid)));
            AnalyticsEvents.sendEvent("event_goddess_card_click", params);
            // The call screen is started from the application instance rather than the view's
            // context, with fixed source labels for the goddess wall.
            MiLiveActivity.startFromCurrentUser(MiApp.instance, jid, UserProfile.convert(item.user), "goddess_list",
                    UIHelper.getRoot(MiApp.instance), "goddess_wall", item.price);
        }

        // This runs after either branch above, so a tap that only triggered a permission request
        // is still counted as a discovery click.
        if (SessionManager.isAnchorJid(jid)) {
            Map<String, String> params = AnalyticsEvents.createCommonParams();
            ArrayMap<String, String> arrayParams = (ArrayMap<String, String>) params;
            // The holder's source tells apart which discovery screen the star list was tapped
            // from.
            arrayParams.put("discovery_source", holder.source);
            arrayParams.put("star_jid", jid);
            AnalyticsEvents.sendEvent("event_discover_star_list_click", params);
        } else {
            Map<String, String> params = AnalyticsEvents.createCommonParams();
            ((ArrayMap<String, String>) params).put("star_jid", jid);
            AnalyticsEvents.sendEvent("event_discover_followed_user_list_click", params);
        }
    }
}
