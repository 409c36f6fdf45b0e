/*
 * Copies status, gift id and dialog title URL from an activity response and returns the copied
 * gift id from getGiftId. A null response throws on the first field read.
 */
package app.activity.config;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

public class ActivityStatus implements GiftIdProvider{
    public int status;
    public String giftId;
    public String dialogTitleUrl;

    public ActivityStatus(VCProto.ActivityResponse info) {
        String id = info.id;
        status = info.status;
        giftId = info.giftId;
        dialogTitleUrl = info.dialogTitleUrl;
    }

    @Override
    public String getGiftId() {
        return giftId;
    }
}
