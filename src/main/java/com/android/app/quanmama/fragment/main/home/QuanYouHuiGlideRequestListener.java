/*
 * Glide request listener for the header's middle image: a failed load swaps the image out for the
 * middle text, and a successful load changes nothing.
 */
package com.android.app.quanmama.fragment.main.home;

import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class QuanYouHuiGlideRequestListener implements RequestListener {
	final QuanYouHuiFragment fragment;

	QuanYouHuiGlideRequestListener(QuanYouHuiFragment fragment) {
		this.fragment = fragment;
	}

	@Override 
		public boolean onLoadFailed(@Nullable GlideException e,Object model,Target target,boolean isFirstResource) {
			// On failure the middle text takes the middle image's place.
			fragment.headMiddleText.setVisibility(View.VISIBLE);
			fragment.headMiddleImage.setVisibility(View.GONE);
			// Returning false lets Glide go on with its normal failure handling, such as showing
			// an error drawable.
			return false;
		}

	@Override 
		public boolean onResourceReady(Object resource,Object model,Target target,DataSource dataSource,boolean isFirstResource) {
			return false;
		}
}
