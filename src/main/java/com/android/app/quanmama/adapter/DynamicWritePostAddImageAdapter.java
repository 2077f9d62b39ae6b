/*
 * Shows the images picked for a new dynamic post as square thumbnails, each with a cancel icon. A
 * cancel click is handled by a DynamicImageDeleteListener built from this adapter, the item's
 * position and its model. A host registers a DelImageActionListener through setDelImageAction.
 */
package com.android.app.quanmama.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.bean.DynamicAddImagesModle;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.StringUtils;

/**
 * 发布动态添加图片列表
 */
public class DynamicWritePostAddImageAdapter extends BaseRecyclerAdapter<DynamicAddImagesModle> {
    private Context context;
    /**
     * Package-private, so other classes in this package can read it directly.
     */
    DelImageActionListener delImageAction;

    private DynamicWritePostAddImageAdapter(Context context){
        this.context = context;
    }

    public static DynamicWritePostAddImageAdapter getInstance(Context context) {
        return new DynamicWritePostAddImageAdapter(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the inflater does not apply the item root's layout_
        // attributes from XML.
        View view = LayoutInflater.from(context).inflate(R.layout.item_post_image,null);
        return new AddImageViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, DynamicAddImagesModle bean) {
        if (holder instanceof AddImageViewHolder) {
            bindItem((AddImageViewHolder) holder, position, bean);
        }
    }

    public void setDelImageAction(DelImageActionListener delImageAction){
        this.delImageAction = delImageAction;
    }

    private void bindViews(AddImageViewHolder holder, View view) {
        holder.image = (ImageView) view.findViewById(R.id.iv_post_img);
        holder.cancel = (ImageView) view.findViewById(R.id.iv_cancel);
    }


    private void bindItem(final AddImageViewHolder viewHolder, final int position, final DynamicAddImagesModle modle) {
        // Rows whose model has no bitmap are skipped, and their views are left as they were.
        if (modle.getBitmap() != null) {
            // The size is set only when the context is a BaseActivity: each side is a fifth of the
            // window width, so a 1080 px window gives 216 by 216.
            if(context instanceof BaseActivity){
                ViewGroup.LayoutParams layoutParams = viewHolder.image.getLayoutParams();
                layoutParams.height = layoutParams.width = CommonUtils.getWinWidth((BaseActivity) context)/5;
                viewHolder.image.setLayoutParams(layoutParams);
            }
            // An entry with a bitmap but no path is shown without the cancel icon; with a path,
            // the icon is visible.
            if (StringUtils.isEmpty(modle.getPath())) {
                viewHolder.image.setImageBitmap(modle.getBitmap());
                viewHolder.cancel.setVisibility(View.GONE);
            } else {
                viewHolder.image.setImageBitmap(modle.getBitmap());
                viewHolder.cancel.setVisibility(View.VISIBLE);
            }
            // The position is captured at bind time and passed to the delete listener together
            // with the model.
            viewHolder.cancel.setOnClickListener(new DynamicImageDeleteListener(DynamicWritePostAddImageAdapter.this,position,modle));
        }
    }

    /**
     * Callback that receives the clicked view, the item's position and its model.
     */
    public interface DelImageActionListener{
        void itemDel(View view, int position, DynamicAddImagesModle images);
    }

    class AddImageViewHolder extends RecyclerView.ViewHolder{
        ImageView image;
        ImageView cancel;

        public AddImageViewHolder(View itemView) {
            super(itemView);
            bindViews(this, itemView);
        }
    }
}
