package com.android.app.quanmama.bean;

import com.qq.e.ads.nativ.NativeExpressADView;

/**
 * A loaded native ad view and the list position it goes to; show marks it as placed in the list.
 */
public class ListNativeAdModle {

	private final int position;
	private final NativeExpressADView nativeExpressADView;
	private boolean show;

	public ListNativeAdModle(int position, NativeExpressADView nativeExpressADView) {
		this.position = position;
		this.nativeExpressADView = nativeExpressADView;
	}

	public int getPosition() {
		return position;
	}

	public NativeExpressADView getNativeExpressADView() {
		return nativeExpressADView;
	}

	public boolean isShow() {
		return show;
	}

	public void setShow(boolean show) {
		this.show = show;
	}
}
