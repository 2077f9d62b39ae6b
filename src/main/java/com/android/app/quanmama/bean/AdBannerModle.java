/*
 * Pairs a list of banner models with a Bundle of extra values.
 */
package com.android.app.quanmama.bean;

import android.os.Bundle;

import java.util.List;

public class AdBannerModle {
	
	public List<BannerModle> mModles;
	
	public Bundle mBundle;

}
