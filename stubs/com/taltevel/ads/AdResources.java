package com.taltevel.ads;

import com.live.veegopro.chat.R;

/** Stand-in for the ad SDK (Virgo ads) class of this name: its ad server cannot be reached here, so it serves no ad. The SDK's own resources, here small layouts of the app (res/layout/ad_*.xml). */
public final class AdResources {
    public static final class layout {
        public static final int insert_layout = R.layout.ad_insert_layout;
        public static final int inset_ad_layout = R.layout.ad_inset_ad_layout;
        public static final int interstitial_ad_tips = R.layout.ad_interstitial_ad_tips;
    }

    public static final class id {
        public static final int ad_root = R.id.ad_root;
        public static final int btn_delete = R.id.btn_delete;
        public static final int middle_ad_name = R.id.middle_ad_name;
        public static final int middle_ad_desc = R.id.middle_ad_desc;
        public static final int middle_ad_action = R.id.middle_ad_action;
        public static final int skin_rec = R.id.skin_rec;
        public static final int middle_ad_cover = R.id.middle_ad_cover;
        public static final int inset_top_line = R.id.inset_top_line;
        public static final int app_exit_interstitial_ad_tips = R.id.app_exit_interstitial_ad_tips;
    }
}
