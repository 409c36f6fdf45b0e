/*
 * Turns an activity response into a gift configuration and shows a full-width, non-cancelable
 * message dialog for it. createInfo and loadConfig both first run the parent's loadConfig. Each
 * then picks a type from response.status and builds an ActivityConfig or an ActivityEntries only
 * when that type's ordinal is 1; otherwise it returns null. showDialog reads the title image URL
 * from the inherited giftInfo and waits for EntryImages.load to report the image before it
 * inflates and shows the dialog. DialogButtonListener handles the dialog's buttons and reads
 * giftInfo again, and TopMarginAdjuster places the button after the dialog is shown.
 */
package app.activity.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import app.activity.config.ActivityData;
import app.activity.config.ActivityEntry;
import app.activity.config.ActivityEntryManager;
import app.activity.config.ActivityStatus;
import app.activity.config.GiftIdProvider;
import app.activity.entry.ActivityEntries;
import app.activity.entry.ActivityConfig;
import app.activity.type.ActivityType;
import app.activity.ui.EmptyEntryPlaceholder;
import app.databinding.ButtonsBinding;

import com.live.veegopro.chat.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

public class ActivityDialogFactory extends ActivityEntryManager {

    public ActivityDialogFactory(VCProto.ActivityResponse response) {
        super(response);
    }

    @Override
    public ActivityData createInfo(VCProto.ActivityResponse response) {
        super.loadConfig(response);
        // A status of exactly 2 maps to ACTIVITY_TYPE_NONE; every other value, including 0, maps
        // to ACTIVITY_TYPE_GIFT.
        ActivityType pathType = response.status == 2
                ? ActivityType.ACTIVITY_TYPE_NONE : ActivityType.ACTIVITY_TYPE_GIFT;
        ActivityData giftInfo = null;
        EmptyEntryPlaceholder placeholder = null;
        // only the activity type with ordinal 1 gets a placeholder and an entry
        if (pathType.ordinal() == 1) {
            placeholder = new EmptyEntryPlaceholder();
        }
        if (placeholder != null) {
            giftInfo = new ActivityConfig(response);
        }
        return giftInfo;
    }

    @Override
    public GiftIdProvider loadConfig(VCProto.ActivityResponse response) {
        super.loadConfig(response);
        ActivityType pathType = response.status == 2
                ? ActivityType.ACTIVITY_TYPE_NONE : ActivityType.ACTIVITY_TYPE_GIFT;
        ActivityEntries giftInfo = null;
        EmptyEntryPlaceholder placeholder = null;
        // only the activity type with ordinal 1 gets a placeholder and an entry
        if (pathType.ordinal() == 1) {
            placeholder = new EmptyEntryPlaceholder();
        }
        if (placeholder != null) {
            // The type is chosen as in createInfo, but the result here is an ActivityEntries
            // returned as the GiftIdProvider; null means this response yields no entry.
            giftInfo = new ActivityEntries(response);
        }
        return giftInfo;
    }

    @Override
    public void showDialog(final Context context, final String message) {
        // Any other context, including null, ends the call without showing anything.
        if (!(context instanceof RxAppCompatActivity)) {
            return;
        }
        final RxAppCompatActivity activity = (RxAppCompatActivity) context;
        EntryImages.load(activity, ((ActivityStatus) this.giftInfo).dialogTitleUrl, new ActivityEntry.Callback() {
            @Override
            public void onSuccess(Object object) {
                final ImageFile result = (ImageFile) object;

                final ButtonsBinding binding = (ButtonsBinding)
                        DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.dialog_activity_message, null, false);
                com.bumptech.glide.Glide.with(context).load(((ActivityStatus) ActivityDialogFactory.this.giftInfo).dialogTitleUrl)
                        .into(binding.imageView);
                // The ratio carried by the downloaded ImageFile sizes the title area, while Glide
                // separately loads the same URL into the image view.
                EntryImages.fitRatio(result, binding.rootLayout, R.id.dialog_title);
                binding.textView.setText(message);

                // create dialog
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
                builder.setView(binding.getRoot());
                androidx.appcompat.app.AlertDialog dialog = builder.create();

                dialog.setCancelable(false); // unable to be dismiss by backkey
                dialog.setCanceledOnTouchOutside(false);

                // The listener keeps this factory, the dialog and the context so the enter button
                // can later read giftInfo and start the page from this activity.
                binding.setClickHandler(new DialogButtonListener(ActivityDialogFactory.this, dialog, context));
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color
                            .TRANSPARENT));
                }
                // Any exception while sizing the window, including a null window here, is
                // swallowed and the dialog is still shown at its default size.
                try {
                    Window window = dialog.getWindow();
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    android.view.WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                } catch (Exception e) {
                }
                dialog.show();
                // Posted after show() so the margin is computed from the image view's height once
                // layout has started, rather than from the zero height a view has before layout.
                binding.imageView.post(new TopMarginAdjuster(binding));
            }

            // A failed title image download leaves the dialog unshown, with no other signal to the
            // caller.
            @Override
            public void onError(Throwable throwable) {
            }
        });
    }
}
