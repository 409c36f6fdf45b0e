/*
 * Paged API callback for MiTopFansActivity: the first page (offset 0) replaces the list, later
 * pages append, and the response index becomes the offset for the next page. hasMore toggles
 * load-more, and a failure turns it off and passes null to setData or addData.
 */
package app.anchor.mine;

import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.mine.MiTopFansActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TopFansListCallback implements ApiCallback {
    public final MiTopFansActivity activity;

    public TopFansListCallback(MiTopFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        VCProto.RankResponse response = (VCProto.RankResponse) o;
        activity.binding.recyclerView.setLoadMoreEnabled(response.hasMore);
        VCProto.UserVCard[] fans = response.topFans;
        List<VCProto.UserVCard> infoList = new ArrayList<>();
        infoList.addAll(Arrays.asList(fans));
        if (activity.offset == 0) {
            activity.binding.recyclerView.setData(infoList);
        } else {
            activity.binding.recyclerView.addData(infoList);
        }
        // Stored after the data is shown, so the offset check above uses the value from before
        // this page; e.g. a page at offset 0 with index 20 replaces the list and the next page
        // appends.
        activity.offset = response.index;
    }

    @Override
    public void onFail(String s) {
        activity.binding.recyclerView.setLoadMoreEnabled(false);
        if (activity.offset == 0) {
            activity.binding.recyclerView.setData(null);
        } else {
            activity.binding.recyclerView.addData(null);
        }
    }
}
