/*
 * Gift grid pager that carries what BaseGiftPagerAdapter reads while building each page: the item
 * click listener, the flag that chooses the video or message divider drawable, and the user gift
 * id passed to every GiftItemBinder.
 */
package app.live.gift;

import android.content.Context;

import app.dialog2.ItemClickListener;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

public class GiftPageAdapter extends BaseGiftPagerAdapter<VCProto.VPBProp> {
    public ItemClickListener<VCProto.VPBProp> itemListener;
    public boolean isVideo = false;
    public String userGiftId;

    public GiftPageAdapter(Context context, ItemClickListener<VCProto.VPBProp> itemListener, boolean isVideo, String userGiftId) {
        super(context);
        this.isVideo = isVideo;
        this.itemListener = itemListener;
        this.userGiftId = userGiftId;
    }

    /**
     * Rebuilds the pages after groups were replaced.
     */
    public void refresh() {
        notifyDataSetChanged();
    }
}
