/*
 * API callback for AnchorMeFragment that shows up to three top-fan avatars from a rank response; a
 * null or empty list, or a failure, leaves the current avatars unchanged.
 */
package app.anchor.mine;

import app.databinding.UserProfileBinding2;

import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

public class TopFansCallback implements ApiCallback {
    public final AnchorMeFragment owner;

    public TopFansCallback(AnchorMeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object response) {
        VCProto.RankResponse rankResponse = (VCProto.RankResponse) response;
        VCProto.UserVCard[] avatars = rankResponse.topFans;
        if (avatars == null || avatars.length == 0) {
            return;
        }
        // Caps the count at three in server order: 5 fans give 3 URLs, 2 fans give 2.
        int size = avatars.length < 3 ? avatars.length : 3;
        String[] avatarUrls = new String[size];
        for (int i = 0; i < size; i++) {
            avatarUrls[i] = avatars[i].avatarUrl;
        }
        ((UserProfileBinding2) owner.binding).topFans.setData(avatarUrls);
    }

    @Override
    public void onFail(String error) {

    }
}
