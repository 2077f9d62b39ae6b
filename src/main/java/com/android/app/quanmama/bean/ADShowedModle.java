package com.android.app.quanmama.bean;

/**
 * An interstitial ad that was shown: its id and until when it must not show again.
 */
public class ADShowedModle extends BaseModle {

	private static final long serialVersionUID = 816508338396145730L;

	private String id;
	private long endTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	/** The entry of list for banner's article id, or null. */
	public static ADShowedModle getHasInList(java.util.List<ADShowedModle> list, BannerModle banner) {
		if (list != null && banner != null) {
			for (ADShowedModle modle : list) {
				if (modle.getId() != null && modle.getId().equals(banner.getArticle_id())) {
					return modle;
				}
			}
		}
		return null;
	}
}
