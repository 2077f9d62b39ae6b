/*
 * Renders category name rows, styled from each model's selected flag. A selected row gets red
 * text, a white background and a visible marker. Other rows get black text on the divider_new
 * colour with the marker gone. Selection lives only in the models, so changing it means updating
 * them and notifying the adapter.
 */
package com.android.app.quanmama.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.CategoryItemModle;
import com.android.app.quanmama.utils.glide.GlideLoader;

public class CategoryTitleAdapter extends BaseRecyclerAdapter<CategoryItemModle> {
    private Context context;
    private com.bumptech.glide.request.RequestOptions glideOptions = GlideLoader.getGlideOptions(false);

    public com.bumptech.glide.request.RequestOptions getOptions() {
        return glideOptions;
    }

    private CategoryTitleAdapter(Context context) {
        this.context = context;
    }

    /**
     * The constructor is private, so this factory is the only way to create an instance.
     */
    public static CategoryTitleAdapter getInstance(Context context) {
        return new CategoryTitleAdapter(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_category_left, parent, false);

        return new ViewHolder(view);
    }

    public void setOptions(com.bumptech.glide.request.RequestOptions options) {
        this.glideOptions = options;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        View selectTagView;
        RelativeLayout backgroundLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            bindViews(CategoryTitleAdapter.ViewHolder.this, itemView);
        }
    }
    private void bindViews(CategoryTitleAdapter.ViewHolder viewHolder, View itemView) {
        viewHolder.nameView = (TextView) itemView.findViewById(R.id.tv_category_name);
        viewHolder.selectTagView = itemView.findViewById(R.id.v_select_tag);
        viewHolder.backgroundLayout = (RelativeLayout) itemView.findViewById(R.id.rl_bg);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int realPosition, CategoryItemModle modle) {
        // Header and footer holders are not of this type and are skipped.
        if (viewHolder instanceof ViewHolder) {
            bindData((ViewHolder) viewHolder, modle);
        }
    }
    private void bindData(ViewHolder viewHolder, CategoryItemModle modle) {
        viewHolder.nameView.setText(modle.getName());

        // Both branches set text colour, background and marker, so a recycled row never keeps the
        // previous row's selection style.
        if (modle.isSelected()) {
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.red));
            viewHolder.backgroundLayout.setBackgroundResource(R.color.white);
            viewHolder.selectTagView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.black));
            viewHolder.backgroundLayout.setBackgroundResource(R.color.divider_new);
            viewHolder.selectTagView.setVisibility(View.GONE);
        }
    }
}
