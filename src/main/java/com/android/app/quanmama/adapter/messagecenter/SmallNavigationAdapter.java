package com.android.app.quanmama.adapter.messagecenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.bean.BannerModle;

public class SmallNavigationAdapter extends BaseRecyclerAdapter<BannerModle> {

    private Context context;
    private int currentSelectedItem = -1;//默认不选中

    public SmallNavigationAdapter(Context context) {
        this.context = context;
    }

    public int getCurrentSelectedItem() {
        return currentSelectedItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup viewGroup, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_taoka_small_navigation, viewGroup, false);
        return new NavHolder(convertView);
    }

    public void setCurrentSelectedItem(int currentSelectedItem) {
        this.currentSelectedItem = currentSelectedItem;
    }

    private void bindItem(NavHolder viewHolder, BannerModle bannerModle, int position) {
        if (currentSelectedItem == position) {
            viewHolder.label.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.taoka_small_navigation_selected_style));
            viewHolder.label.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            viewHolder.label.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.taoka_small_navigation_style));
            viewHolder.label.setTextColor(context.getResources().getColor(R.color.gray));
        }
        viewHolder.label.setText(bannerModle.getBanner_title());
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int realIndex, BannerModle bannerModle) {
        if (viewHolder instanceof NavHolder) {
            bindItem((NavHolder) viewHolder, bannerModle, realIndex);
        }
    }

    class NavHolder extends RecyclerView.ViewHolder {

        TextView label;

        public NavHolder(View itemView) {
            super(itemView);
            initViews(this, itemView);
        }

    }

    private void initViews(NavHolder viewHolder, View convertView) {
        viewHolder.label = (TextView) convertView.findViewById(R.id.tv_small_navigation);
    }

}
