package com.taltevel.ads.formats;

/**
 * Denotes the type of ad.
 */

public enum AdType {

	/**
	 * Denotes App Install ad type.
	 */
	AppInstall("app", 1),

	/**
	 * Denotes Content ad type.
	 */
	Content("content", 2);

	private final String adType;

	/**
	 * A public field that shadows Enum.ordinal(); it holds 1 or 2, not the declaration index 0 or
	 * 1.
	 */
	public final int ordinal;

	private AdType(String adType, Integer ordinal) {
		this.adType = adType;
		this.ordinal = ordinal;
	}

	@Override
	public String toString() {
		return adType;
	}
}
