package com.android.app.quanmama;

import com.bumptech.glide.request.RequestOptions;

/**
 * The {@link RequestOptions} that {@link GlideRequests} stores.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
