/*
 * Callback that receives progress as a current value out of a total.
 */
package com.android.app.quanmama.callback;

public interface ProgressListener {

	public void updateProgress(int current,int total);
}
