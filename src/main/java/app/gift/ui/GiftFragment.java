/*
 * Shows one category's props as swipeable pages with a page indicator. Its data comes from the
 * arguments bundle that GiftPagerAdapter fills: pages of props under extra_data, a boolean under
 * source and a gift id under user_gift_Id. These and the click listener go to a GiftPageAdapter.
 */
package app.gift.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.databinding.IndicatorPagerBinding2;
import app.dialog2.ItemClickListener;
import app.live.gift.GiftPageAdapter;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

import java.util.List;

public class GiftFragment extends Fragment {

    public GiftPageAdapter adapter;
    public IndicatorPagerBinding2 binding;
    /**
     * Set by GiftPagerAdapter.getItem after construction and not stored in the arguments bundle.
     */
    public ItemClickListener<VCProto.VPBProp> propStore;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_gift, null, false);

        // The fragment must be created with an arguments bundle, since getArguments is used here
        // without a null check.
        String userGiftId = getArguments().getString("user_gift_Id");

        adapter = new GiftPageAdapter(getActivity(), propStore, getFromSource(getArguments()), userGiftId);

        // Each inner list is one page of props. When present, it replaces the adapter's groups
        // before the adapter is attached.
        List<List<VCProto.VPBProp>> list = (List)getArguments().getSerializable("extra_data");
        if (list != null) {
            adapter.groups.clear();
            adapter.groups.addAll(list);
            adapter.notifyDataSetChanged();
        }

        binding.viewPager.setAdapter(adapter);

        //链接ViewPager
        binding.indicator.setViewPager(binding.viewPager);

        // The indicator is refreshed by hand after the adapter and first page are set, so it shows
        // the current page count.
        binding.viewPager.setCurrentItem(0);
        //手动更新
        binding.indicator.getDataSetObserver().onChanged();
        return binding.getRoot();
    }


    /**
     * Returns false when the bundle is null or has no source key, otherwise the stored flag.
     */
    private boolean getFromSource(Bundle args) {
        boolean fromSvga = false;
        if (args != null) {
            if (args.containsKey("source")) {
                fromSvga = args.getBoolean("source", false);
            }
        }
        return fromSvga;
    }



}
