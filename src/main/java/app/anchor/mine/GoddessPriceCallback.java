/*
 * Receives the price-options response for the video chat price screen and builds its list. Each
 * offered price becomes an Integer item, shown through a new adapter that uses the activity's
 * PriceItemBinder in a vertical list. The adapter is stored on the activity so a later price
 * change can refresh it.
 */
package app.anchor.mine;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.ToolbarListBinding;
import com.galtavik.happy.ui.widgets.adapter.BaseRecyclerAdapter;
import app.util2.Callback;

import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.galtavik.happy.module.mine.GoddessVideoChatPriceSettingActivity;

import java.util.ArrayList;

public class GoddessPriceCallback implements Callback {
    public final GoddessVideoChatPriceSettingActivity activity;

    public GoddessPriceCallback(GoddessVideoChatPriceSettingActivity goddessVideoChatPriceSettingActivity) {
        this.activity = goddessVideoChatPriceSettingActivity;
    }


    @Override
    public void onResult(Object obj) {
        VeegoProto.VeegoInfoResponse veegoInfoResponse = (VeegoProto.VeegoInfoResponse) obj;
        // The progress is dismissed before the null check, so a null response still clears it
        // while leaving the list as it was.
        this.activity.dismissProgress();
        if (veegoInfoResponse != null) {
            int[] iArr = veegoInfoResponse.goddessVideoChatPrices;
            ArrayList<Object> arrayList = new ArrayList<>();
            // Prices are boxed so the adapter routes them to the binder registered for Integer.
            for (int price : iArr) {
                arrayList.add(Integer.valueOf(price));
            }
            GoddessVideoChatPriceSettingActivity goddessVideoChatPriceSettingActivity =
                    this.activity;
            // Each response replaces any previous adapter with a new one.
            goddessVideoChatPriceSettingActivity.priceAdapter = new BaseRecyclerAdapter(arrayList);
            this.activity.priceAdapter.register(Integer.class, this.activity.new PriceItemBinder(null));
            ((ToolbarListBinding) this.activity.binding).itemList.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false));
            ((ToolbarListBinding) this.activity.binding).itemList.setAdapter(this.activity.priceAdapter);
        }
    }
}
