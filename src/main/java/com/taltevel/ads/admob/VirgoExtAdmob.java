/*
 * Declares which ad source codes this extension handles, hands out an AdmobAdapterCreator for each
 * of them and a source-specific controller for three of them, and returns null for any other code;
 * init passes setup to AdmobInitializer.
 */
package com.taltevel.ads.admob;

import android.content.Context;

import com.taltevel.ads.ext.AdNetworkAdapterCreator;
import com.taltevel.ads.ext.IVirgoExt;
import com.taltevel.ads.ext.VNativeAdController;

public class VirgoExtAdmob implements IVirgoExt {
	   /**
	    * Must list the same codes as the cases in getAdNetworkAdapterCreator.
	    */
	   static int[] sources = {12, 4, 10, 11, 15};
	
	@Override
	public void init(Context context) {
		AdmobInitializer.init(context);
	}

	@Override
	public int[] supportedSources() {
		return sources;
	}

	@Override
	public AdNetworkAdapterCreator getAdNetworkAdapterCreator(int source) {
        switch (source) {
            case 12:
			case 4:
			case 10:
			case 11:
			case 15:
                return new AdmobAdapterCreator();
            default:
                break;
        }
        return null;
	}

	@Override
	public VNativeAdController getVNativeAdController(int source) {
		// Sources 11 and 15 get an adapter creator but no controller, so this returns null for
		// them.
		switch (source) {
		case 12:
			return new AdmobNativeAd.AdmobNativeController();
			
		case 4:
			return new AdmobBannerAd.AdmobBannerController();
			
		case 10:
            return new AdmobExpressAd.AdmobExpressController();

		default:
			break;
		}
		return null;
	}
}
