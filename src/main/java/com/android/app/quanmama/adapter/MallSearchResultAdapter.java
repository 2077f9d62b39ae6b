/*
 * Recycler adapter for mall search results, each showing a banner title and an optional content
 * line. Holders inflate item_mall_search_result and look up their two text views in the
 * constructor. Binding builds the content line from the banner's flag and version fields.
 */
package com.android.app.quanmama.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.utils.StringUtils;

public class MallSearchResultAdapter extends BaseRecyclerAdapter<BannerModle> {
    private Context context;

    /**
     * The constructor is public, so instances can be built directly as well as through
     * getInstance.
     */
    public MallSearchResultAdapter(Context context) {
        this.context = context;
    }

    public static MallSearchResultAdapter getInstance(Context context) {
        return new MallSearchResultAdapter(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_mall_search_result,parent,false);
        return new SearchResultViewHolder(itemView);
    }

    /**
     *初始化view
     */
    private void initViews(SearchResultViewHolder holder, View view) {
        holder.titleText = view.findViewById(R.id.tv_title);
        holder.contentText = view.findViewById(R.id.tv_content);
    }
    @Override
    public void onBind(RecyclerView.ViewHolder holderParam, int position, BannerModle dataParam) {
        if (holderParam instanceof SearchResultViewHolder) {
            bindData((SearchResultViewHolder)holderParam, dataParam);
        }
    }

    private void bindData(SearchResultViewHolder holder, BannerModle dataParam){
        holder.titleText.setText(dataParam.getBanner_title());

        // Whether the content line shows depends only on the flag, so an empty flag hides it even
        // when a version exists. With flag "A" and version "1", the text is "A1" with no
        // separator; with only a flag, the text is the flag alone.
        if (!StringUtils.isEmpty(dataParam.getBanner_flag())){
            holder.contentText.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(dataParam.getBanner_version())){
                holder.contentText.setText(dataParam.getBanner_flag()+dataParam.getBanner_version());
            }else{
                holder.contentText.setText(dataParam.getBanner_flag());
            }
        }else{
            // GONE removes the line's space, so a title-only row collapses to one line.
            holder.contentText.setVisibility(View.GONE);
        }
    }

    private class SearchResultViewHolder extends RecyclerView.ViewHolder{
        private TextView titleText,contentText;
        public SearchResultViewHolder(View view) {
            super(view);
            initViews(SearchResultViewHolder.this, view);
        }
    }

}
