package com.android.app.quanmama.adapter.messagecenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.MsgTypeModle;
import com.android.app.quanmama.utils.DateUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.view.ImageNetView;

/**
 * 带图片的消息适配器
 */

public class IconMsgAdapter extends BaseMsgAdapter {

    private Context context;

    private IconMsgAdapter(Context context) {
        this.context = context;
    }

    class IconHolder extends BaseHolder {
        ImageNetView icon;
        View newFlag;
        TextView date;
        TextView title;
        TextView subtitle;
    }

    private void initViews(IconHolder holder, View convertView) {
        holder.icon = (ImageNetView) convertView.findViewById(R.id.iv_icon);
        holder.newFlag = convertView.findViewById(R.id.v_new_flag);
        holder.date = (TextView) convertView.findViewById(R.id.tv_date);
        holder.title = (TextView) convertView.findViewById(R.id.tv_title);
        holder.subtitle = (TextView) convertView.findViewById(R.id.tv_subtitle);
    }

    public static IconMsgAdapter getInstance(Context context) {
        return new IconMsgAdapter(context);
    }


    @Override
    public View createConvertView() {
        return LayoutInflater.from(context).inflate(R.layout.item_msg_show3, null);
    }

    @Override
    public BaseHolder createViewHolder() {
        return new IconHolder();
    }

    @Override
    public void initItemView(BaseHolder holder, View convertView) {
        if (holder instanceof IconHolder) {
            initViews((IconHolder) holder, convertView);
        }
    }

    @Override
    public void setTexts(BaseHolder holder, MsgTypeModle modle) {
        if (holder instanceof IconHolder) {
            bindData((IconHolder) holder, modle);
        }
    }

    private void bindData(IconHolder holder, MsgTypeModle modle) {
        holder.newFlag.setVisibility(View.GONE);
        holder.date.setText(DateUtils.getShowDate(modle.getLatestMessageDate()));
        String iconUrl = modle.getIcon();
        if (!StringUtils.isEmpty(iconUrl)) {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageNetUrlWithDefaultHold(iconUrl);
        } else {
            holder.icon.setVisibility(View.GONE);
        }
        holder.title.setText(modle.getName());
        if (StringUtils.isEmpty(modle.getSummary())) {
            holder.subtitle.setVisibility(View.GONE);
        } else {
            holder.subtitle.setVisibility(View.VISIBLE);
            holder.subtitle.setText(modle.getSummary());
        }
    }
}
