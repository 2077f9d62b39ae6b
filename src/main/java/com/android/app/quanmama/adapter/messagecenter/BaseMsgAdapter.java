package com.android.app.quanmama.adapter.messagecenter;

import android.view.View;
import android.view.ViewGroup;

import com.android.app.quanmama.adapter.ListBaseAdapter;
import com.android.app.quanmama.bean.MsgTypeModle;
import com.android.app.quanmama.utils.DateUtils;

/**
 * 消息公共适配器
 */

public abstract class BaseMsgAdapter extends ListBaseAdapter<MsgTypeModle> {

    public abstract View createConvertView();

    public abstract BaseHolder createViewHolder();

    public abstract void initItemView(BaseHolder viewHolder, View convertView);

    public abstract void setTexts(BaseHolder viewHolder, MsgTypeModle item);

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

    public abstract static class BaseHolder {
    }

    //判断今天日期和输入日期是否在今天、昨天、前天还是更前
    public String getShowDate(String targetDate) {
        if (!DateUtils.checkDateStr(targetDate)){
            return "";
        }
        if (DateUtils.isToday(targetDate.substring(0, 10))) {
            return targetDate.substring(11, 16);
        } else if (DateUtils.isSeveralDyasBefore(targetDate.substring(0, 10), 1)) {
            return "昨天"+ " " + targetDate.substring(11, 16);
        } else if (DateUtils.isSeveralDyasBefore(targetDate.substring(0, 10), 2)) {
            return "前天"+ " " + targetDate.substring(11, 16);
        } else {
            return DateUtils.getDayAllStr(targetDate);
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseHolder holder;
        if (convertView == null) {
            holder = createViewHolder();
            convertView = createConvertView();
            initItemView(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (BaseHolder) convertView.getTag();
        }
        setTexts(holder, lists.get(position));
        return convertView;
    }
}
