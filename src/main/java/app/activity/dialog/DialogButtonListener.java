/*
 * Handles the two buttons of the activity dialog: close dismisses it, and enter opens the activity
 * page described by the factory's giftInfo before dismissing. The factory, the dialog and the
 * context are captured at construction by ActivityDialogFactory.showDialog.
 */
package app.activity.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;


import app.activity.config.ActivityEntryManager;
import app.activity.config.DisplayProvider;
import app.activity.config.GiftIdProvider;
import app.activity.type.EntryType;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.activities.pages.ActivityPageActivity;

import androidx.appcompat.app.AppCompatDialog;

import java.util.Objects;

public final class DialogButtonListener implements View.OnClickListener {
    public final ActivityDialogFactory listener;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final Context context;

    public DialogButtonListener(ActivityDialogFactory listener, androidx.appcompat.app.AlertDialog dialog,
                                 Context context) {
        this.listener = listener;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        ActivityDialogFactory listener = this.listener;
        androidx.appcompat.app.AlertDialog dialog = this.dialog;
        Context context = this.context;

        Objects.requireNonNull(listener);

        // Clicks on views other than close and enter do nothing and leave the dialog open.
        switch (view.getId()) {
            case R.id.close:
                dialog.dismiss();
                break;
            case R.id.enter:
                GiftIdProvider option = listener.giftInfo;
                // A null giftInfo, or one that is not a DisplayProvider, skips navigation; the
                // dialog is still dismissed below.
                if (option != null && option instanceof DisplayProvider) {
                    DisplayProvider provider = (DisplayProvider) option;
                    // The context comes from showDialog, which proceeds only for an
                    // RxAppCompatActivity, so the cast holds for dialogs built there.
                    Activity activity = (Activity) context;
                    String targetUrl = provider.getDisplayInfo().pageUrl;
                    String targetTitle = provider.getDisplayInfo().pageParam;
                    Intent intent = new Intent(activity, ActivityPageActivity.class);
                    intent.putExtra("target_url", targetUrl);
                    // The title extra is added only when pageParam is neither null nor empty,
                    // while the URL extra is always added, even when it is null.
                    if (!TextUtils.isEmpty(targetTitle)) {
                        intent.putExtra("target_title", targetTitle);
                    }
                    activity.startActivity(intent);
                    ActivityEntry.displayType = 8;
                    ActivityEntryManager manager = ActivityEntry.currentManager;
                    app.activity.config.ActivityEntry entry = manager != null ? manager.getEntry(EntryType.ENTRY_TYPE_MAIN) : null;
                    if (entry != null) {
                        entry.isVisible();
                    }
                }
                dialog.dismiss();
                break;
        }
    }
}
