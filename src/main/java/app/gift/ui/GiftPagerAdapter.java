/*
 * Pages through prop categories, with one GiftFragment per category. For each position it keeps
 * only active props, sorts them by ascending priority and splits them into pages of ONE_PAGE_PROP.
 * It passes those pages, the source flag and the gift id to the fragment through its arguments.
 * The caller fills categories, propStore and fromSource before pages are requested. Because
 * getItemPosition returns POSITION_NONE, notifyDataSetChanged rebuilds every page from the current
 * categories.
 */
package app.gift.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.main.core.module.util.ChatHelper;
import app.dialog2.ItemClickListener;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GiftPagerAdapter extends FragmentStatePagerAdapter {
    public ItemClickListener<VCProto.VPBProp> propStore;
    /**
     * Read each time getItem runs, so a change affects only pages built afterward.
     */
    public boolean fromSource = false;
    public String userGiftId;

    public GiftPagerAdapter(Context context, FragmentManager fragmentManager, String userGiftId) {
        super(fragmentManager);
        this.userGiftId = userGiftId;
    }

    public List<VCProto.PropCategory> categories = new ArrayList<>();

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Out-of-range positions and null categories both give an empty title.
        if (position >= 0 && position < categories.size()) {
            VCProto.PropCategory category = categories.get(position);
            if (category != null) {
                return category.categoryName;
            }
        }
        return "";
    }

    /**
     * 每位的道具栏位数目
     */
    private static final int ONE_PAGE_PROP = 4 * 2;

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        if (position >= 0 && position < categories.size()) {
            VCProto.PropCategory category = categories.get(position);
            List<VCProto.VPBProp> temp = new ArrayList<>();
            if (category != null) {
                // category.vpbProps must be non-null. Inactive props are dropped here and never
                // reach a page.
                for (VCProto.VPBProp p : category.vpbProps) {
                    if (p.isActive) {
                        temp.add(p);
                    }
                }
            }
            // Sorting comes after filtering and before chunking, so priority order runs across
            // page boundaries, not just within each page.
            Collections.sort(temp, new PriorityComparator());
            List<List<VCProto.VPBProp>> data = ChatHelper.chunkList(temp, ONE_PAGE_PROP);
            boolean source = fromSource;
            String giftId = userGiftId;
            fragment = new GiftFragment();
            Bundle bundle = new Bundle();
            // The chunked list is stored through a cast to Serializable, so the list returned by
            // chunkList must be serializable for the bundle to be saved.
            bundle.putSerializable("extra_data", (Serializable) data);
            bundle.putBoolean("source", source);
            bundle.putString("user_gift_Id", giftId);
            fragment.setArguments(bundle);
        }
        // The listener goes onto the fragment field directly instead of into the bundle.
        if (fragment != null) {
            ((GiftFragment) fragment).propStore = propStore;
        }
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // called on notifyDataSetChanged()
        return POSITION_NONE;
    }

    public class PriorityComparator implements Comparator<VCProto.VPBProp> {
        @Override
        public int compare(VCProto.VPBProp o1, VCProto.VPBProp o2) {
            // Ascending priority: with priorities 3 and 1 the result is 2, so the prop with
            // priority 1 sorts first.
            return o1.priority - o2.priority;
        }
    }
}
