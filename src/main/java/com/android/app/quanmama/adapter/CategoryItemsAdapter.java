/*
 * Binds each category menu model into a row in one of two forms: an image-only picture sized from
 * the screen width and pic_radio, or a title with an optional picture above a grid of search
 * entries. Instances come only from getInstance. setOptions swaps the Glide options used for both
 * pictures. Grid taps go to a CategoryItemClickListener built from this adapter and the row's
 * model.
 */
package com.android.app.quanmama.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.TaoKeSearchMenuModel;
import com.android.app.quanmama.utils.ScreenUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.glide.GlideLoader;
import com.android.app.quanmama.view.ImageNetView;
import com.android.app.quanmama.view.MyGridView;

public class CategoryItemsAdapter extends BaseRecyclerAdapter<TaoKeSearchMenuModel> {
    Activity activity;
    private com.bumptech.glide.request.RequestOptions glideOptions = GlideLoader.getGlideOptions(false);

    public com.bumptech.glide.request.RequestOptions getOptions() {
        return glideOptions;
    }

    private CategoryItemsAdapter(Activity activity) {
        this.activity = activity;
    }

    public static CategoryItemsAdapter getInstance(Activity activity) {
        return new CategoryItemsAdapter(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(activity).inflate(R.layout.item_category_items, parent, false);
        return new ViewHolder(view);
    }

    public void setOptions(com.bumptech.glide.request.RequestOptions options) {
        this.glideOptions = options;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int realPosition, TaoKeSearchMenuModel modle) {
        // Only this adapter's own holders are bound. Header and footer holders from the base class
        // are not of this type and are left untouched.
        if (viewHolder instanceof ViewHolder) {
            bindData((ViewHolder) viewHolder, modle);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layoutTitle;
        ImageNetView picView;
        TextView titleView;
        MyGridView gridView;
        ImageNetView onlyPicView;

        public ViewHolder(View itemView) {
            super(itemView);
            bindViews(ViewHolder.this, itemView);
        }
    }

    /**
     * Views are looked up once per holder from item_category_items. A missing id leaves its field
     * null, and bindData would then fail on it.
     */
    private void bindViews(ViewHolder viewHolder, View itemView) {
        viewHolder.layoutTitle = (LinearLayout) itemView.findViewById(R.id.ll_title);
        viewHolder.picView = (ImageNetView) itemView.findViewById(R.id.inv_pic);
        viewHolder.titleView = (TextView) itemView.findViewById(R.id.tv_title);
        viewHolder.gridView = (MyGridView) itemView.findViewById(R.id.gv_items);

        viewHolder.onlyPicView = (ImageNetView) itemView.findViewById(R.id.inv_only_pic);
    }

    private void bindData(ViewHolder viewHolder, TaoKeSearchMenuModel modle) {
        // Each branch sets the visibility of the image-only view, the title and the grid, so a
        // recycled row never keeps parts of the other form.
        if (modle.isOnlyShowImage()) {
            viewHolder.gridView.setVisibility(View.GONE);
            viewHolder.layoutTitle.setVisibility(View.GONE);
            // Image height is screen width divided by pic_radio: a 1080 px screen and ratio 2.5
            // give 432 px. A missing or non-numeric ratio falls back to wrap_content.
            int height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            try {
                double picRatio = Double.parseDouble(modle.getPic_radio());
                height = (int) (ScreenUtils.getScreenWidth(activity) / picRatio);
            } catch (Exception e) {

            }

            // Full width, with the computed or wrap_content height, replacing any layout params
            // the view had.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    height);
            viewHolder.onlyPicView.setLayoutParams(params);
            viewHolder.onlyPicView.setVisibility(View.VISIBLE);
            viewHolder.onlyPicView.setImageNetUrlWithDefaultHold(modle.getPic(), glideOptions);
        } else {
            viewHolder.onlyPicView.setVisibility(View.GONE);
            viewHolder.gridView.setVisibility(View.VISIBLE);
            viewHolder.layoutTitle.setVisibility(View.VISIBLE);
            // With an empty picture URL, picView is cleared so it does not keep whatever it
            // showed before.
            if (!StringUtils.isEmpty(modle.getPic())) {
                viewHolder.picView.setImageNetUrlWithDefaultHold(modle.getPic(), glideOptions);
            } else {
                com.bumptech.glide.Glide.with(activity).clear(viewHolder.picView);
            }

            viewHolder.titleView.setText(modle.getTitle());

            bindGrid(viewHolder.gridView, modle);
        }
    }

    private void bindGrid(MyGridView gridView, final TaoKeSearchMenuModel modle) {
        // Column count comes from columnNum. Text that does not parse falls back to 3, and the
        // next check also maps zero or negative values to 3. So "4" gives 4, and "" or "0" give 3.
        int column = 3;
        try {
            column = Integer.parseInt(modle.getColumnNum());
        } catch (Exception e) {

        }
        gridView.setNumColumns(column > 0 ? column : 3);
        gridView.setVerticalSpacing(0);
        gridView.setHorizontalSpacing(0);

        // A new grid adapter is built on every bind and filled with the model's search entries, so
        // grid contents never carry over between recycled rows.
        CategoryListAdapter adapter = CategoryListAdapter.getInstance(activity);
        adapter.appendList(modle.getSearchUrlModles());
        gridView.setAdapter(adapter);

        // The listener is replaced on every bind so taps resolve against this row's model.
        gridView.setOnItemClickListener(new CategoryItemClickListener(this, modle));
    }
}
