package app.activity.entry;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

/**
 * Main entry assets and the activity and result page URLs, copied out of the response.
 */
public class MainEntryInfo {
    public String entryIcon;
    public String entryImage;
    public String activityPageUrl;
    public String resultPageUrl;
    public String activityPageTitle;

    public MainEntryInfo(VCProto.ActivityResponse resp) {
        VCProto.MainEntryInfo mainEntryInfo = resp.mainEntryInfo;
        entryIcon = mainEntryInfo.entryIcon;
        entryImage = mainEntryInfo.entryImage;
        activityPageUrl = mainEntryInfo.activityPageUrl;
        resultPageUrl = mainEntryInfo.resultPageUrl;
        activityPageTitle = mainEntryInfo.activityPageTitle;
    }
}
