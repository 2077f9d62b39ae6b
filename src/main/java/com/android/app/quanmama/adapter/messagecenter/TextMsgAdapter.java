package com.android.app.quanmama.adapter.messagecenter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.MsgTypeModle;
import com.android.app.quanmama.utils.StringUtils;

/**
 * 文本型消息适配器
 */

public class TextMsgAdapter extends BaseMsgAdapter {
    private Context context;

    private TextMsgAdapter(Context context) {
        this.context = context;
    }

    class TextHolder extends BaseHolder {
        TextView date;
        TextView title;
        TextView content;
    }

    private void initViews(TextHolder holder, View convertView) {
        holder.date = (TextView) convertView.findViewById(R.id.tv_date);
        holder.title = (TextView) convertView.findViewById(R.id.tv_title);
        holder.content = (TextView) convertView.findViewById(R.id.tv_content);
    }

    public static TextMsgAdapter getInstance(Context context) {
        return new TextMsgAdapter(context);
    }


    @Override
    public View createConvertView() {
        return LayoutInflater.from(context).inflate(R.layout.item_msg_show2, null);
    }

    @Override
    public BaseHolder createViewHolder() {
        return new TextHolder();
    }

    @Override
    public void initItemView(BaseHolder holder, View convertView) {
        if (holder instanceof TextHolder) {
            initViews((TextHolder) holder, convertView);
        }
    }

    @Override
    public void setTexts(BaseHolder holder, MsgTypeModle modle) {
        if (holder instanceof TextHolder) {
            bindData((TextHolder) holder, modle);
        }
    }

    private void bindData(TextHolder holder, MsgTypeModle modle) {
        holder.title.setText(modle.getName());
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // 设置红色字体
        ForegroundColorSpan redColorSpan = new ForegroundColorSpan(Color.parseColor("#F4436D"));
        if (!StringUtils.isEmpty(modle.getSubSummary1())) {//三块,左中右
            ssb.append(modle.getSubSummary1());
            if (!StringUtils.isEmpty(modle.getSubSummaryAmount())) {
                ssb.append(modle.getSubSummaryAmount());
                ssb.setSpan(redColorSpan, modle.getSubSummary1().length(), modle.getSubSummary1().length() + modle.getSubSummaryAmount().length(), 0);
            }
            if (!StringUtils.isEmpty(modle.getSubSummary2())) {
                ssb.append(modle.getSubSummary2());
            }
        } else {//两块,左右
            if (!StringUtils.isEmpty(modle.getSubSummaryAmount())) {
                ssb.append(modle.getSubSummaryAmount());
                ssb.setSpan(redColorSpan, 0, modle.getSubSummaryAmount().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (!StringUtils.isEmpty(modle.getSubSummary2())) {
                ssb.append(modle.getSubSummary2());
            }
        }
        if (ssb.length() == 0) {
            holder.content.setVisibility(View.GONE);
        } else {
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(ssb);
        }
        holder.date.setText(getShowDate(modle.getLatestMessageDate()));
    }
}
