/*
 * A RecyclerView adapter, built on BaseRecyclerAdapter, that lists hot topics from BannerModle
 * data. getDataCount caps the rows at showNum until showUp is set, so the list can fold and
 * unfold. onCreate inflates a row whose HotTopicViewHolder finds its views in its own constructor.
 * onBind then passes the row's model to bindBanner, which styles the title and a tag. The tag is
 * shown as an image when banner_pic is an http(s) URL and as styled text otherwise, with colors
 * read from the JSON in banner_params.
 */
package com.android.app.quanmama.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.view.ImageNetView;

public class HotTopicRecycleViewAdapter extends BaseRecyclerAdapter<BannerModle> {
    private boolean showUp = false;//是否全部显示
    private int showNum=4;//未全部显示时的数量
    private Context context;

    /**
     * The constructor is private, so instances come only from getInstance.
     */
    private HotTopicRecycleViewAdapter(Context context){
        this.context = context;
    }
    public static HotTopicRecycleViewAdapter getInstance(Context context){
        return new HotTopicRecycleViewAdapter(context);
    }

    public int getShowNum() {
        return showNum;
    }

    public boolean isShowUp() {
        return showUp;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_hot_topics_new, parent, false);
        return new HotTopicViewHolder(rootView);
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }

    /**
     * Does not refresh the list. The new count takes effect on the next notify.
     */
    public void setShowUp(boolean showUp) {
        this.showUp = showUp;
    }

    @Override
    protected int getDataCount() {
        // With 10 items and showNum 4, the count is 4 while showUp is false and 10 once it is
        // true. With 3 items, the count is 3 either way.
        if(getmDatas().size()>showNum&&!showUp){
            return showNum;
        }else{
            return getmDatas().size();
        }
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int realPosition, BannerModle realData) {
        // Holders of any other type are left unbound.
        if (holder instanceof HotTopicViewHolder) {
            bindBanner((HotTopicViewHolder)holder, realData);
        }
    }

    private void bindViews(HotTopicViewHolder holder, View rootView) {
        holder.signText = (TextView) rootView.findViewById(R.id.tv_hot_topic_sign);
        holder.titleText = (TextView)rootView.findViewById(R.id.tv_hot_topic_title);
        holder.flagImage = (ImageNetView)rootView.findViewById(R.id.inv_hot_topic_flag);
    }
    /**
     * 设置热门话题项的数据
     *
     * @param holder
     * @param modle
     */
    private void bindBanner(HotTopicViewHolder holder, BannerModle modle) {
        if (modle != null) {
            //1 文字信息的设置
            //1.1 颜色的设置
            String titleColor = JsonUtil.getWantedValueByJsonStr(modle.getBanner_params(), "titleColor");
            // titleColor must be a string that Color.parseColor accepts, such as "#FF5500". When
            // it is absent, the text color is not reset, so a recycled row keeps its earlier
            // color.
            if (!StringUtils.isEmpty(titleColor)) {
                holder.titleText.setTextColor(Color.parseColor(titleColor));
            }
            //1.2 标题文字
            holder.titleText.setText(modle.getBanner_title());

            //2 标签信息的设置
            String tag = modle.getBanner_pic();
            if (!StringUtils.isEmpty(tag)) {
                //2.1 判断是url还是文字
                if (tag.startsWith("http://") || tag.startsWith("https://")) {
                    //2.2 url进行赋值显示
                    holder.flagImage.setImageNetUrl(tag);
                    holder.signText.setVisibility(View.GONE);
                    holder.flagImage.setVisibility(View.VISIBLE);
                } else {
                    //2.3 是文本则进行设置
                    //2.3.1 背景的设置
                    GradientDrawable background = (GradientDrawable) holder.signText.getBackground().mutate();
                    String preColor = JsonUtil.getWantedValueByJsonStr(modle.getBanner_params(), "preColor");
                    if (!StringUtils.isEmpty(preColor)) {
                        // preColor fills the tag; the white default is set explicitly so a
                        // recycled row loses an earlier fill.
                        background.setColor(Color.parseColor(preColor));
                    } else {
                        background.setColor(context.getResources().getColor(R.color.white));
                    }
                    //2.3.2 边框的设置
                    String borderColor = JsonUtil.getWantedValueByJsonStr(modle.getBanner_params(), "preBorderColor");
                    // A 0.8dp stroke is converted to pixels. It is set when a border color is
                    // given and cleared otherwise.
                    if (!StringUtils.isEmpty(borderColor)) {
                        background.setStroke(CommonUtils.dip2px(context, 0.8f), Color.parseColor(borderColor));
                    } else {
                        background.setStroke(0, Color.TRANSPARENT);
                    }
                    //2.3.3 字体颜色
                    String preTextColor = JsonUtil.getWantedValueByJsonStr(modle.getBanner_params(), "preTitleColor");
                    if (!StringUtils.isEmpty(preTextColor)) {
                        holder.signText.setTextColor(Color.parseColor(preTextColor));
                    } else {
                        // Falls back to the main color so a recycled row drops an earlier
                        // preTitleColor.
                        holder.signText.setTextColor(context.getResources().getColor(R.color.main_color));
                    }
                    holder.signText.setText(tag);
                    holder.signText.setVisibility(View.VISIBLE);
                    holder.flagImage.setVisibility(View.GONE);
                }
            } else {
                // An empty banner_pic hides both the image and the text tag.
                holder.signText.setVisibility(View.GONE);
                holder.flagImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * An inner class, not a static one, so its constructor can call the adapter's bindViews to
     * fill its fields.
     */
    class HotTopicViewHolder extends RecyclerView.ViewHolder{

        TextView signText;
        TextView titleText;
        ImageNetView flagImage;

        public HotTopicViewHolder(View itemView) {
            super(itemView);
            bindViews(this,itemView);
        }
    }
}
