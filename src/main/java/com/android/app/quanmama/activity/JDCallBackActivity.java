/*
 * Finishes itself as soon as it is created, so launching it leaves no screen open.
 */
package com.android.app.quanmama.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * 京东回调使用的Activity，创建后直接finish
 */
public class JDCallBackActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}

}
