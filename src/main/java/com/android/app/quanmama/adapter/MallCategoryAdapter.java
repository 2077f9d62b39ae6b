/*
 * Recycler adapter for mall category cards, each bound from a BannerModle. A holder finds its six
 * views when it is created. Binding sets the circular icon and the title, shows the flag and
 * version texts only when they are non-empty, and reads two optional keys from the banner's
 * parameter map: "tips", a JSON object turned into a nested BannerModle for a clickable corner
 * tip, and "btnTitle" for the button label. Each optional view is set GONE when its data is
 * absent, so a recycled holder does not keep the previous row's content.
 */
package com.android.app.quanmama.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.view.ImageNetView;

import java.util.HashMap;

import org.json.JSONObject;

public class MallCategoryAdapter extends BaseRecyclerAdapter<BannerModle> {
    /**
     * Used both to inflate item views and to reach the assets holding the version font.
     */
    Context context;

    private MallCategoryAdapter(Context context) {
        this.context = context;
    }

    public static MallCategoryAdapter getInstance(Context context) {
        return new MallCategoryAdapter(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_mall_category, parent, false);
        return new CategoryViewHolder(itemView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holderParam, int position, BannerModle dataParam) {
        if (holderParam instanceof CategoryViewHolder) {
            final CategoryViewHolder holder = (CategoryViewHolder) holderParam;
            bindData(holder, dataParam);
        }

    }


    /**
     *初始化view
     */
    private void initViews(CategoryViewHolder holder, View view) {
        holder.icon = (ImageNetView) view.findViewById(R.id.inv_mall_icon);
        holder.titleText = view.findViewById(R.id.tv_mall_title);
        holder.contentText= view.findViewById(R.id.tv_mall_content);
        holder.contentNumText = view.findViewById(R.id.tv_mall_content_num);
        holder.btnText = view.findViewById(R.id.tv_mall_btn);
        holder.rightBottomTipText = view.findViewById(R.id.tv_right_bottom_tip);
    }

    /**
     * 绑定数据
     */
    private void bindData(CategoryViewHolder holder, BannerModle dataParam){
        holder.icon.setCircleImage(dataParam.getBanner_pic());
        holder.titleText.setText(dataParam.getBanner_title());
        // Flag and version are toggled separately, so either one can appear without the other.
        if (!StringUtils.isEmpty(dataParam.getBanner_flag())){
            holder.contentText.setText(dataParam.getBanner_flag());
            holder.contentText.setVisibility(View.VISIBLE);
        }else{
            holder.contentText.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(dataParam.getBanner_version())){
            holder.contentNumText.setText(dataParam.getBanner_version());
            // The typeface is loaded from assets on every bind that has a version; it is not
            // cached.
            holder.contentNumText.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/bold.otf"));
            holder.contentNumText.setVisibility(View.VISIBLE);
        }else{
            holder.contentNumText.setVisibility(View.GONE);
        }

        // The same map serves both keys below; parsing of "tips" is inside the try, but the
        // btnTitle lookup after it is not.
        HashMap<String,String> bannerParam = dataParam.getBannerParams();
        try {
            // The "tips" value is parsed into its own BannerModle; the tip shows that nested
            // banner's title, and its click listener gets the nested banner rather than the outer
            // one.
            if (bannerParam.containsKey("tips") ) {
                JSONObject jsonObject = new JSONObject(bannerParam.get("tips"));
                final BannerModle bannerModle =  JsonUtil.jsonObjectToBean(jsonObject,BannerModle.class);
                holder.rightBottomTipText.setText(bannerModle.getBanner_title());

                holder.rightBottomTipText.setOnClickListener(new MallCategoryClickListener(this, bannerModle));
                holder.rightBottomTipText.setVisibility(View.VISIBLE);
            }else{
                holder.rightBottomTipText.setVisibility(View.GONE);
            }
        }catch (Exception e){
            holder.rightBottomTipText.setVisibility(View.GONE);
        }

        // The button is shown only when the key exists; its text is the raw map value.
        if (bannerParam.containsKey("btnTitle")){
            holder.btnText.setText((CharSequence)bannerParam.get("btnTitle"));
            holder.btnText.setVisibility(View.VISIBLE);
        }else{
            holder.btnText.setVisibility(View.GONE);
        }
    }
    class CategoryViewHolder extends RecyclerView.ViewHolder{
        private ImageNetView icon;
        private TextView titleText;
        private TextView contentText;
        private TextView contentNumText;
        private TextView btnText;
        private TextView rightBottomTipText;

        public CategoryViewHolder(View viewParam) {
            super(viewParam);
            initViews(CategoryViewHolder.this, viewParam);
        }
    }
}
