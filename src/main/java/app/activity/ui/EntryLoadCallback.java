/*
 * Receives the result of the first-show image load started in MainEntryController.loadEntry and
 * builds the first-show card from it. The card's binding becomes the controller's entryBinding,
 * and its image is loaded through Glide with EntryImageListener2 watching the result. The card
 * gets an EntryClickListener2, is added to the container and sends a show event.
 */
package app.activity.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.activity.dialog.ImageFile;
import app.activity.config.ActivityEntry;
import app.activity.contract.DismissListener;
import app.analytics.AnalyticsEvents;
import app.databinding.ClickableCardBinding;

import com.live.veegopro.chat.R;

public class EntryLoadCallback implements ActivityEntry.Callback {
    public final MainEntryController entryController;
    public final Activity activity;
    public final ViewGroup container;
    public final String imageUrl;
    public final ViewGroup parentView;
    public final DismissListener entryData;

    public EntryLoadCallback(MainEntryController entryController, ViewGroup container, Activity activity, String url, ViewGroup parentView, DismissListener entryData) {
        this.entryController = entryController;
        this.container = container;
        this.activity = activity;
        this.imageUrl = url;
        this.parentView = parentView;
        this.entryData = entryData;
    }

    @Override
    public void onSuccess(Object o) {
        ImageFile data = (ImageFile) o;
        // Inflated without attaching to the container, so the addView call below is the only point
        // where it joins the hierarchy.
        ClickableCardBinding binding = (ClickableCardBinding) androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.layout_main_entry_first_show, container, false);
        // From here on, hide and show2 toggle this card until showMainEntry replaces entryBinding
        // with the icon.
        entryController.entryBinding = binding;
        com.bumptech.glide.Glide.with(activity).load(imageUrl)
                .apply(com.bumptech.glide.request.RequestOptions.diskCacheStrategyOf(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                .listener(new EntryImageListener2(this, binding))
                .into(binding.imageView);
        app.activity.dialog.EntryImages.fitRatio(data, binding.rootLayout, R.id.main_entry);
        binding.setClickHandler(new EntryClickListener2(this, container, binding, parentView, entryData));
        container.addView(binding.getRoot());
        // The starting visibility comes from the shared displayType value rather than always being
        // visible.
        binding.getRoot().setVisibility(app.activity.dialog.ActivityEntry.displayType);

        AnalyticsEvents.sendEvent("event_activity_ingress_show", AnalyticsEvents.createCommonParams());
    }

    @Override
    public void onError(Throwable t) {
        t.toString();
    }
}
