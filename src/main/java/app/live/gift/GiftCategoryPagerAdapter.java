/*
 * Pages through gift categories, one fragment per PropGroup, each titled by its category name.
 * getItem packs the category's prop lists, the video flag and the user gift id into a bundle for a
 * new GiftWidgetFragment and hands it the click listener; fromVideo and listener are read only
 * there, so set them before pages are created.
 */
package app.live.gift;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.chat.item.PropGroup;
import app.dialog2.ItemClickListener;
import app.videocall.ui.GiftWidgetFragment;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GiftCategoryPagerAdapter extends FragmentStatePagerAdapter {
    public boolean fromVideo = false;
    public String userGiftId;
    public List<PropGroup> categories = new ArrayList<>();
    public ItemClickListener<VCProto.VPBProp> listener;

    public GiftCategoryPagerAdapter(FragmentManager fm, String userGiftId) {
        super(fm);
        this.userGiftId = userGiftId;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position >= 0 && position < categories.size()) {
            PropGroup item = categories.get(position);
            // A null entry or an out-of-range position gives an empty title instead of an
            // exception.
            return item != null ? item.category.categoryName : "";
        }
        return "";
    }

    @Override
    public Fragment getItem(int position) {
        GiftWidgetFragment fragment = null;
        if (position >= 0 && position < categories.size()) {
            // Copied into an ArrayList so the bundle can hold it through putSerializable.
            ArrayList<List<VCProto.VPBProp>> props = new ArrayList<>(categories.get(position).props);
            fragment = new GiftWidgetFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_data", props);
            bundle.putBoolean("source", fromVideo);
            bundle.putString("user_gift_Id", userGiftId);
            fragment.setArguments(bundle);
        }
        if (fragment != null) {
            fragment.props = listener;
        }
        // Null for a position outside categories.
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every fragment is dropped and rebuilt on notifyDataSetChanged, so a replaced categories
        // list always shows.
        return POSITION_NONE;
    }
}
