package com.android.app.quanmama.adapter.messagecenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.adapter.ListBaseAdapter;
import com.android.app.quanmama.bean.MsgTypeModle;
import com.android.app.quanmama.utils.DateUtils;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.view.ImageNetView;
import com.android.chenye.image.ImageLoaderFacade;

/**
 * 消息列表适配器
 */

public class MsgListAdapter extends ListBaseAdapter<MsgTypeModle> {

    private Context context;

    static final class MsgHolder {
        ImageNetView icon;
        TextView unreadBadge;
        TextView date;
        TextView title;
        TextView subtitle;
        TextView viceTitle;//副标题或者摘要
    }

    private void initViews(MsgHolder holder, View convertView) {
        holder.icon = (ImageNetView) convertView.findViewById(R.id.iv_icon);
        holder.unreadBadge = (TextView) convertView.findViewById(R.id.v_new_flag);
        holder.date = (TextView) convertView.findViewById(R.id.tv_date);
        holder.title = (TextView) convertView.findViewById(R.id.tv_title);
        holder.subtitle = (TextView) convertView.findViewById(R.id.tv_subtitle);
        holder.viceTitle = (TextView) convertView.findViewById(R.id.tv_vice_title);
    }

    public static MsgListAdapter getInstance(Context context) {
        return new MsgListAdapter(context);
    }

    private MsgListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MsgHolder holder;
        if (convertView == null) {
            holder = new MsgHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_msg, null);
            initViews(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (MsgHolder) convertView.getTag();
        }
        bindData(holder, lists.get(position));
        return convertView;
    }

    private void bindData(MsgHolder holder, MsgTypeModle item) {
        holder.unreadBadge.setVisibility(View.GONE);
        String iconUrl = item.getIcon();
        if (!StringUtils.isEmpty(iconUrl)) {
            holder.icon.setVisibility(View.VISIBLE);
            ImageLoaderFacade.getWrapper().load(context, iconUrl, holder.icon);
        } else {
            holder.icon.setVisibility(View.GONE);
        }

        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) holder.title.getLayoutParams();
        RelativeLayout.LayoutParams subParams = (RelativeLayout.LayoutParams) holder.subtitle.getLayoutParams();
        if (!StringUtils.isEmpty(item.getSubSummary1())) {//有副标题
            holder.viceTitle.setVisibility(View.VISIBLE);
            holder.viceTitle.setText(item.getSubSummary1());
            titleParams.addRule(RelativeLayout.ABOVE, 0);
            subParams.setMargins(CommonUtils.dip2px(context, 15.0F), CommonUtils.dip2px(context, 5.0F), CommonUtils.dip2px(context, 10.0F), 0);
            subParams.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
            subParams.addRule(RelativeLayout.BELOW, R.id.tv_title);
        } else {//没有副标题
            holder.viceTitle.setVisibility(View.GONE);
            subParams.setMargins(CommonUtils.dip2px(context, 15.0F), CommonUtils.dip2px(context, 5.0F), CommonUtils.dip2px(context, 10.0F), 0);
            subParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.iv_icon);
            subParams.addRule(RelativeLayout.BELOW, 0);
            titleParams.addRule(RelativeLayout.ABOVE, R.id.tv_subtitle);
        }

        holder.title.setText(item.getName());
        holder.subtitle.setText(item.getSummary());
        if (item.getNotReadCount() != 0) {
            holder.unreadBadge.setVisibility(View.VISIBLE);
            if (item.getNotReadCount() > 99) {
                holder.unreadBadge.setText("99");
            } else {
                holder.unreadBadge.setText("" + item.getNotReadCount());
            }
        } else {
            holder.unreadBadge.setVisibility(View.GONE);
        }
        holder.date.setText(DateUtils.getShowDate(item.getLatestMessageDate()));
    }

    private void bindUnread(final TextView tvUnReadCount, Context context, MsgTypeModle localModle) {
        try {
            if (!StringUtils.isEmpty(localModle.getLatestMessageDate())) {
                String perSaveStr = PreferenceUtils.getString(context, "msg_look_time_prefix" + localModle.getType(), "");
                if (!StringUtils.isEmpty(perSaveStr)) {
                    if (perSaveStr.compareTo(localModle.getLatestMessageDate()) > 0) {//查看的最新时间大于消息时间,隐藏未读标志
                        tvUnReadCount.setVisibility(View.GONE);
                    } else {//显示未读
                        tvUnReadCount.setText(localModle.getNotReadCount() + "");
                        tvUnReadCount.setVisibility(View.VISIBLE);
                    }
                } else {//没有查看的记录
                    tvUnReadCount.setText(localModle.getNotReadCount() + "");
                    tvUnReadCount.setVisibility(View.VISIBLE);
                }
            } else {//无最新的时间,作为无消息处理
                tvUnReadCount.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            tvUnReadCount.setVisibility(View.GONE);
        }
    }
}
