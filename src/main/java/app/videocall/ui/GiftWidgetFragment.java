/*
 * Fragment that shows prop groups in a pager with a page indicator. onCreateView takes the user
 * gift id, an optional source flag and an optional serialized group list from its arguments, and
 * builds a GiftPageAdapter around the props listener. The props field is read only here, so it
 * must be set before the view is created.
 */
package app.videocall.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.databinding.IndicatorPagerBinding;
import app.dialog2.ItemClickListener;
import app.live.gift.GiftPageAdapter;
import app.util2.AppUtils;

import androidx.databinding.DataBindingUtil;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

import java.util.List;

public class GiftWidgetFragment extends Fragment {
    public GiftPageAdapter adapter;
    public IndicatorPagerBinding binding;

    public ItemClickListener<VCProto.VPBProp> props;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.video_widgets_fragment, null, false);
        String userGiftId = getArguments().getString("user_gift_Id");
        // The source flag is false when the arguments are null or lack the key.
        adapter = new GiftPageAdapter(getActivity(), props, (getArguments() == null || !getArguments().containsKey("source")) ? false : getArguments().getBoolean("source", false), userGiftId);
        List data = (List) getArguments().getSerializable("extra_data");
        // When extra_data is present, it replaces the adapter's groups rather than merging with
        // them.
        if (data != null) {
            adapter.groups.clear();
            adapter.groups.addAll(data);
            adapter.refresh();
        }
        // The pager is full width and fixed at 212 dp tall.
        LinearLayout.LayoutParams pagerLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dipToPx(MiApp.instance, 212));
        binding.viewPager.setLayoutParams(pagerLayoutParams);
        binding.viewPager.setAdapter(adapter);
        binding.indicator.setViewPager(binding.viewPager);
        binding.viewPager.setCurrentItem(0);
        binding.indicator.getDataSetObserver().onChanged();
        return binding.getRoot();
    }

}
