package com.android.app.quanmama.adapter.messagecenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.MsgTypeModle;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.view.ImageNetView;
import com.android.chenye.image.ImageLoaderFacade;

/**
 * 图片型消息适配器
 */

public class ImageMsgAdapter extends BaseMsgAdapter {

    private Context context;

    private ImageMsgAdapter(Context context) {
        this.context = context;
    }

    class ImageHolder extends BaseHolder {
        ImageNetView icon;
        TextView date;
        TextView title;
        TextView content;
    }

    private void initViews(ImageHolder holder, View convertView) {
        holder.icon = (ImageNetView) convertView.findViewById(R.id.iv_image);
        holder.date = (TextView) convertView.findViewById(R.id.tv_date);
        holder.title = (TextView) convertView.findViewById(R.id.tv_title);
        holder.content = (TextView) convertView.findViewById(R.id.tv_content);
    }

    public static ImageMsgAdapter getInstance(Context context) {
        return new ImageMsgAdapter(context);
    }


    @Override
    public View createConvertView() {
        return LayoutInflater.from(context).inflate(R.layout.item_msg_show1, null);
    }

    @Override
    public BaseHolder createViewHolder() {
        return new ImageHolder();
    }

    @Override
    public void initItemView(BaseHolder holder, View convertView) {
        if (holder instanceof ImageHolder) {
            initViews((ImageHolder) holder, convertView);
        }
    }

    @Override
    public void setTexts(BaseHolder holder, MsgTypeModle modle) {
        if (holder instanceof ImageHolder) {
            bindData((ImageHolder) holder, modle);
        }
    }

    private void bindData(ImageHolder holder, MsgTypeModle modle) {
        String iconUrl = modle.getIcon();
        if (!StringUtils.isEmpty(iconUrl)) {
            holder.icon.setVisibility(View.VISIBLE);
            ImageLoaderFacade.getWrapper().load(context, iconUrl, holder.icon);
        } else {
            holder.icon.setVisibility(View.GONE);
        }
        holder.date.setText(getShowDate(modle.getLatestMessageDate()));
        holder.title.setText(modle.getName());
        if (StringUtils.isEmpty(modle.getSummary())) {
            holder.content.setVisibility(View.GONE);
        } else {
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(modle.getSummary());
        }
    }
}
