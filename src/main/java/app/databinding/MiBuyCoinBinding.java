/*
 * Drives a panel of four options: which option is highlighted follows count, and the texts and
 * check icons follow bound strings and a selected flag. Each setter stores its value, sets one
 * dirty bit, notifies its property id and requests a rebind. executeBindings takes a snapshot of
 * the bits, clears them under the lock and updates only the views whose masks intersect them.
 * Clicks go through ItemClickListener instances that call onItemClick with a fixed index, and
 * onItemClick reads user at click time.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.billing.ui.coin.MiBuyCoinActivity;

import app.match.overlay.MatchFilterDialog;
import app.ui.listener.ItemClickListener;
import com.galtavik.happy.support.mvvm.bindingadapter.TextBindingAdapter;

/**
 * Acts as the click callback itself, so each listener created in the constructor routes back here
 * with its own index.
 */
public class MiBuyCoinBinding extends ProfileBinding implements ItemClickListener.ItemClickCallback {

    public static final SparseIntArray viewIdMap;

    public final FrameLayout rootFrame;

    public final ImageView checkIconA;

    public final ImageView checkIconB;

    public final ImageView guideIconLeft;

    public final ImageView guideIconRight;

    public final ImageView goddessIcon;

    public final LinearLayout goddessContainer;

    public final LinearLayout priceContainer;

    public final TextView goddessPriceText;

    public final TextView labelText;

    public final TextView priceText;

    public final TextView subtitleText;

    /**
     * perfSample1 to perfSample5 are created once in the constructor and attached on a full
     * rebind. Each one carries the index that onItemClick switches on.
     */
    public final View.OnClickListener perfSample1;

    public final View.OnClickListener perfSample2;

    public final View.OnClickListener perfSample3;

    public final View.OnClickListener perfSample4;

    public final View.OnClickListener perfSample5;

    // Bits 0x1..0x40 track the bound variables, 0x80 a full rebind.
    public long dirtyFlags;

    public MiBuyCoinBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 20, null, viewIdMap));
    }

    // The views are mapped once and handed in here.
    private MiBuyCoinBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(
                dataBindingComponent,
                root,
                0,
                (LinearLayout) bindings[3],
                (ImageView) bindings[19],
                (LinearLayout) bindings[9],
                (TextView) bindings[17],
                (TextView) bindings[16],
                (TextView) bindings[15],
                (TextView) bindings[14],
                (View) bindings[18]
        );

        // invalidateAll at the end of the constructor replaces this with 0x80, so the first pass
        // takes the full-rebind path.
        dirtyFlags = -1L;

        rootLayout.setTag(null);
        contentLayout.setTag(null);

        rootFrame = (FrameLayout) bindings[0];
        rootFrame.setTag(null);

        priceContainer = (LinearLayout) bindings[1];
        priceContainer.setTag(null);

        priceText = (TextView) bindings[10];
        priceText.setTag(null);

        checkIconA = (ImageView) bindings[11];
        checkIconA.setTag(null);

        checkIconB = (ImageView) bindings[12];
        checkIconB.setTag(null);

        labelText = (TextView) bindings[13];
        labelText.setTag(null);

        guideIconLeft = (ImageView) bindings[2];
        guideIconLeft.setTag(null);

        subtitleText = (TextView) bindings[4];
        subtitleText.setTag(null);

        guideIconRight = (ImageView) bindings[5];
        guideIconRight.setTag(null);

        goddessContainer = (LinearLayout) bindings[6];
        goddessContainer.setTag(null);

        goddessPriceText = (TextView) bindings[7];
        goddessPriceText.setTag(null);

        goddessIcon = (ImageView) bindings[8];
        goddessIcon.setTag(null);

        fourthText.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The index given to each listener selects the action, not its field name: perfSample5
        // carries 1 while perfSample1 carries 2.
        perfSample1 = new ItemClickListener(this, 2);
        perfSample2 = new ItemClickListener(this, 3);
        perfSample3 = new ItemClickListener(this, 4);
        perfSample4 = new ItemClickListener(this, 5);
        perfSample5 = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long time0;
        synchronized (this) {
            time0 = dirtyFlags;
            dirtyFlags = 0L;
        }

        // priceText later shows the title field through this local, and subtitleText shows the
        // name field through the local called title.
        String name = title;
        String s3 = subtitle;
        int size = count;
        String title = this.name;
        String s4 = avatarUrl;
        boolean n3 = selected;

        int goddessIconVis = 0;
        int guideLeftVis = 0;
        Drawable goddessBg = null;
        int checkAVis = 0;
        Drawable rootBg = null;
        Drawable contentBg = null;
        Drawable priceBg = null;
        int guideRightVis = 0;
        boolean fourthNum = false;

        // Mask 196 is count (4), selected (64) or a full rebind (128). Mask 132 limits the
        // drawable and visibility work to passes where count or a full rebind is pending.
        if ((time0 & 196L) != 0) {
            if ((time0 & 132L) != 0) {
                // At most one option is highlighted: count 0 highlights rootLayout, 1
                // goddessContainer, 2 priceContainer and 3 contentLayout. The highlighted option
                // gets the pink rounded drawable and the others get the transparent one. For count
                // 5 all four stay transparent.
                boolean firstNum = size == 1;
                boolean select2_1 = size == 0;
                boolean zero = size == 2;

                if ((time0 & 132L) != 0)
                    time0 |= (firstNum ? 0x200L : 0x100L) | (firstNum ? 0x80000L : 0x40000L);
                if ((time0 & 132L) != 0)
                    time0 |= (select2_1 ? 0x8000L : 0x4000L) | (select2_1 ? 0x200000L : 0x100000L);
                if ((time0 & 132L) != 0)
                    time0 |= (zero ? 0x20000L : 0x10000L) | (zero ? 0x800000L : 0x400000L);

                goddessBg = firstNum
                        ? AppCompatResources.getDrawable(goddessContainer.getContext(), R.drawable.bg_pink_1fe54966_corn20)
                        : AppCompatResources.getDrawable(goddessContainer.getContext(), R.drawable.bg_transparent_corn20);
                // Visibility 4 is View.INVISIBLE, so hidden icons keep their space. Count 1 shows
                // goddessIcon, count 0 shows guideIconRight and count 2 shows guideIconLeft.
                goddessIconVis = firstNum ? 0 : 4;
                rootBg = select2_1
                        ? AppCompatResources.getDrawable(rootLayout.getContext(), R.drawable.bg_pink_1fe54966_corn20)
                        : AppCompatResources.getDrawable(rootLayout.getContext(), R.drawable.bg_transparent_corn20);
                guideRightVis = select2_1 ? 0 : 4;
                guideLeftVis = zero ? 0 : 4;
                priceBg = zero
                        ? AppCompatResources.getDrawable(priceContainer.getContext(), R.drawable.bg_pink_1fe54966_corn20)
                        : AppCompatResources.getDrawable(priceContainer.getContext(), R.drawable.bg_transparent_corn20);
            }

            // Computed on every 196 pass, not only 132, because checkIconA also has to be
            // recomputed when only selected changes.
            fourthNum = size == 3;

            if ((time0 & 132L) != 0)
                time0 |= fourthNum ? 0x800L : 0x400L;
            // Bit 0x1000000 marks that count is not 3. It must be set here, before the block at
            // 426 tests it, or iconVisC would stay 0 and checkIconA would be visible for every
            // count.
            if ((time0 & 196L) != 0)
                time0 |= fourthNum ? 0x2000000L : 0x1000000L;
            if ((time0 & 132L) != 0)
                contentBg = fourthNum
                        ? AppCompatResources.getDrawable(contentLayout.getContext(), R.drawable.bg_pink_1fe54966_corn20)
                        : AppCompatResources.getDrawable(contentLayout.getContext(), R.drawable.bg_transparent_corn20);
        }

        int iconVisB = 0;
        int iconVisC = 0;

        // Mask 192 is selected or a full rebind. checkIconB is GONE (8) when selected and VISIBLE
        // (0) otherwise.
        if ((time0 & 192L) != 0) {
            if ((time0 & 16777216L) != 0)
                time0 |= n3 ? 0x2000L : 0x1000L;
            if ((time0 & 192L) != 0)
                time0 |= n3 ? 0x8000000L : 0x4000000L;

            iconVisB = n3 ? 8 : 0;
        }

        if ((time0 & 16777216L) != 0) {
            if ((time0 & 16777216L) != 0)
                time0 |= n3 ? 0x2000L : 0x1000L;
            if ((time0 & 192L) != 0)
                time0 |= n3 ? 0x8000000L : 0x4000000L;

            // When count is not 3, checkIconA follows selected the other way round: INVISIBLE (4)
            // when selected, GONE (8) when not.
            iconVisC = n3 ? 4 : 8;
        }

        // Example: count 3 gives 0, so checkIconA is visible. Count 1 gives 4 with selected true
        // and 8 with selected false.
        if ((time0 & 196L) != 0)
            checkAVis = fourthNum ? 0 : iconVisC;

        if ((time0 & 132L) != 0) {
            ViewBindingAdapter.setBackground(rootLayout, rootBg);
            ViewBindingAdapter.setBackground(contentLayout, contentBg);
            ViewBindingAdapter.setBackground(priceContainer, priceBg);
            guideIconLeft.setVisibility(guideLeftVis);
            guideIconRight.setVisibility(guideRightVis);
            ViewBindingAdapter.setBackground(goddessContainer, goddessBg);
            goddessIcon.setVisibility(goddessIconVis);
        }

        // Listeners only need attaching on a full rebind, because they read user when clicked, not
        // when bound. The indexes are rootLayout 2, contentLayout 4, priceContainer 1,
        // goddessContainer 3 and fourthText 5.
        if ((time0 & 128L) != 0) {

            rootLayout.setOnClickListener(perfSample1);
            contentLayout.setOnClickListener(perfSample3);
            priceContainer.setOnClickListener(perfSample5);
            goddessContainer.setOnClickListener(perfSample2);
            fourthText.setOnClickListener(perfSample4);
        }

        // Each text view is updated on a full rebind or on its own variable's bit: 32 for title, 2
        // for subtitle, 8 for name and 1 for avatarUrl.
        if ((time0 & 160L) != 0) {

            TextBindingAdapter.setText(priceText, name);
        }

        if ((time0 & 196L) != 0)
            checkIconA.setVisibility(checkAVis);
        if ((time0 & 192L) != 0)
            checkIconB.setVisibility(iconVisB);
        if ((time0 & 130L) != 0) {

            TextBindingAdapter.setText(labelText, s3);
        }
        if ((time0 & 136L) != 0) {

            TextBindingAdapter.setText(subtitleText, title);
        }

        if ((time0 & 129L) != 0) {

            TextBindingAdapter.setText(goddessPriceText, s4);
        }
    }

    /**
     * Indexes 1 to 4 pass a value to user.selectGender, and index 5 opens MiBuyCoinActivity with
     * "filter". A null user or an unknown index does nothing. The values line up with the
     * highlight: rootLayout, highlighted at count 0, sends index 2, which selects 0.
     * contentLayout, highlighted at count 3, sends index 4, which selects 3.
     */
    @Override
    public final void onItemClick(int index, View v) {
        boolean condition = false;

        switch (index) {
            case 1:
                condition = user != null;
                if (condition) user.selectGender(2);
                break;

            case 2:
                condition = user != null;
                if (condition) user.selectGender(0);
                break;

            case 3:
                condition = user != null;
                if (condition) user.selectGender(1);
                break;

            case 4:
                condition = user != null;
                if (condition) user.selectGender(3);
                break;

            case 5:
                condition = user != null;
                if (condition) MiBuyCoinActivity.start(user.context, "filter");
                break;
        }
    }

    @Override
    public void setName(String name) {
        this.name = name;
        synchronized (this) {
            dirtyFlags |= 8L;
        }

        notifyPropertyChanged(17);
        requestRebind();
    }

    /**
     * Each id maps to one setter, and an id not listed returns false without changing state. A
     * wrong value type throws ClassCastException, and a null for count or selected throws on
     * unboxing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (47 == variableId) {
            setAvatarUrl((String) variable);
        } else if (8 == variableId) {
            setSubtitle((String) variable);
        } else if (67 == variableId) {
            setCount((Integer) variable);
        } else if (17 == variableId) {
            setName((String) variable);
        } else if (24 == variableId) {
            setUser((MatchFilterDialog) variable);
        } else if (22 == variableId) {
            setTitle((String) variable);
        } else if (37 != variableId) {
            return false;
        } else {
            setSelected((Boolean) variable);
        }

        return true;
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= 2L;
        }

        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public void setAvatarUrl(String name) {
        this.avatarUrl = name;
        synchronized (this) {
            dirtyFlags |= 1L;
        }

        notifyPropertyChanged(47);
        requestRebind();
    }

    @Override
    public void setUser(MatchFilterDialog user) {
        this.user = user;
        synchronized (this) {
            // No mask in executeBindings includes bit 16, so a new user changes no view; the click
            // handlers pick it up the next time they run.
            dirtyFlags |= 16L;
        }

        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean onFieldChange(int index, Object obj, int field) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops pending variable bits. Every mask that guards a
            // view update includes 0x80, so those updates still run.
            dirtyFlags = 128L;
        }

        requestRebind();
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized (this) {
            dirtyFlags |= 64L;
        }

        notifyPropertyChanged(37);
        requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 32L;
        }

        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    public void setCount(int count) {
        // Bit 4 feeds both the highlight block and the visibility of checkIconA.
        this.count = count;
        synchronized (this) {
            dirtyFlags |= 4L;
        }

        notifyPropertyChanged(67);
        requestRebind();
    }

    static {
        viewIdMap = new SparseIntArray();
        // Slots 15 to 19 that come from view ids; the lower slots come from layout tags.
        viewIdMap.put(R.id.rtl_tv_price, 15);
        viewIdMap.put(R.id.rtl_tv_male_price, 16);
        viewIdMap.put(R.id.rtl_tv_goddess_price, 17);
        viewIdMap.put(R.id.v_godness_line, 18);
        viewIdMap.put(R.id.iv_female_guide, 19);
    }
}
