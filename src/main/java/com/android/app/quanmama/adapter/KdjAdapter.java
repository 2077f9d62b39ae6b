/*
 * Shows one store background image per row of a RecyclerView, from a list of SearchMallModle
 * items. getInstance creates the adapter, onCreate inflates a row whose holder finds its image
 * view in its constructor, and onBind hands matching holders to bindData. One RequestOptions
 * instance, center-crop by default, is used for every row and can be swapped with setOptions.
 */
package com.android.app.quanmama.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.SearchMallModle;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.glide.GlideLoader;
import com.android.app.quanmama.view.ImageNetView;
import com.bumptech.glide.request.RequestOptions;

public class KdjAdapter extends BaseRecyclerAdapter<SearchMallModle> {

    private Context context;
    /**
     * Center-crop options, since the store image fills the whole row background.
     */
    private RequestOptions options = GlideLoader
            .getGlideOptionsWithCenterCrop(false);

    private KdjAdapter(Context context) {
    	super();
        this.context = context;
    }

    public static KdjAdapter getInstance(Context context) {
        return new KdjAdapter(context);
    }

    public RequestOptions getOptions() {
		return options;
	}

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_kfc_store, parent, false);
		return new KdjItemHolder(view);

    }

    public void setOptions(RequestOptions options) {
		this.options = options;
	}

	class KdjItemHolder extends RecyclerView.ViewHolder {
        ImageNetView image;
        public KdjItemHolder(View view) {
            super(view);
            // Views are looked up once per holder here; onBind only sets data.
            bindViews(this, view);
        }
    }

    private void bindViews(KdjItemHolder holder, View view) {
        holder.image = (ImageNetView) view.findViewById(R.id.iv_bg);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, SearchMallModle data) {
        if (holder instanceof KdjItemHolder) {
            bindData((KdjItemHolder) holder, data);
        }
    }

    private void bindData(KdjItemHolder holder, SearchMallModle item) {
        String background_img = item.getBackground_img();
        // An empty URL leaves the image view untouched, so a recycled holder keeps whatever image
        // it last displayed.
        if (!StringUtils.isEmpty(background_img)) {
            holder.image.setImageNetUrlWithDefaultHoldFroCenterCrop(background_img, options);
        }
    }
}
