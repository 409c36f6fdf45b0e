/*
 * Copies the main entry's fields from the response; resp.mainEntryInfo must be non-null or the
 * constructor throws.
 */
package app.activity.entry;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

public class MainEntryInfo {
    public String entryIconUrl;
    public String firstShowIconUrl;
    public String pageUrl;
    public String resultPageUrl;
    public String pageParam;

    public MainEntryInfo(VCProto.ActivityResponse resp) {
        VCProto.MainEntryInfo mainEntryInfo = resp.mainEntryInfo;
        entryIconUrl = mainEntryInfo.entryIcon;
        // Filled from entryImage, not entryIcon.
        firstShowIconUrl = mainEntryInfo.entryImage;
        pageUrl = mainEntryInfo.activityPageUrl;
        resultPageUrl = mainEntryInfo.resultPageUrl;
        // Holds the page title from the response.
        pageParam = mainEntryInfo.activityPageTitle;
    }
}
