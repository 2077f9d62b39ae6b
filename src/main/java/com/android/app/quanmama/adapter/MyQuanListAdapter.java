package com.android.app.quanmama.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.view.ImageNetView;

public class MyQuanListAdapter extends ListBaseAdapter<YouHuiListModle> {

    private Context context;
    private int rightImageWidth;

    /**
     * The constructor is private; instances come only from getInstance.
     */
    @SuppressWarnings("unused")

    private MyQuanListAdapter(Context context) {
        this.context = context;
        rightImageWidth = context.getResources().getDimensionPixelOffset(R.dimen.right_image_width);
    }

    private void findViews(CouponHolder holder, View convertView) {
        holder.cover = (ImageNetView) convertView.findViewById(R.id.zdm_item_left_image);
        holder.expiredBadge = (ImageView) convertView.findViewById(R.id.iv_quan_time_out);
        holder.storeName = (TextView) convertView.findViewById(R.id.zdm_item_storename);
        holder.time = (TextView) convertView.findViewById(R.id.zdm_item_time);
        holder.title = (TextView) convertView.findViewById(R.id.zdm_item_title);
        holder.subtitle = (TextView) convertView.findViewById(R.id.zdm_item_vicetitle);
        holder.lockLabel = (TextView) convertView.findViewById(R.id.tv_quan_lock);
    }

    public static MyQuanListAdapter getInstance(Context context) {
        return new MyQuanListAdapter(context);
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
        CouponHolder holder = null;
        if (convertView == null) {
            holder = new CouponHolder();
            // Inflated with a null parent, so layout params on the item's root element are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_quan, null, false);
            findViews(holder, convertView);

            convertView.setTag(holder);
        } else {
            holder = (CouponHolder) convertView.getTag();
        }
        // Binds on every call, since a recycled view still shows the previous item's data.
        BindView(holder, lists.get(position));
        return convertView;
    }


    private void BindView(CouponHolder holder, YouHuiListModle item) {
        String pic = item.getArticle_pic();
        // Hides the cover when there is no picture; otherwise it loads with the default
        // placeholder.
        if (!StringUtils.isEmpty(pic)) {
            holder.cover.setVisibility(View.VISIBLE);
            holder.cover.setImageNetUrlWithDefaultHold(pic);
        } else {
            holder.cover.setVisibility(View.GONE);
        }

        String mallName = "商家: " + item.getArticle_mall();
        String endTime = "有效期至: " + item.getArticle_endtime();


        holder.storeName.setText(mallName);
        holder.time.setText(endTime);

        // Only the exact string "1" marks the coupon as expired. Null or any other value shows the
        // lock label instead. The two views are mutually exclusive and both are set on every bind.
        if ("1".equals(item.getArticle_is_timeout())) {
            holder.expiredBadge.setVisibility(View.VISIBLE);
            holder.lockLabel.setVisibility(View.GONE);
        } else {
            holder.expiredBadge.setVisibility(View.GONE);
            holder.lockLabel.setVisibility(View.VISIBLE);
        }

        holder.title.setText(item.getArticle_simpletitle());

        String detail = "兑换码: " + item.getArticle_coupon_code();

        holder.subtitle.setText(detail);

    }


    /**
     * Cached in the row's tag so views are looked up once per inflated row.
     */
    static final class CouponHolder {
        ImageNetView cover;
        TextView storeName;
        TextView time;
        TextView title;
        TextView subtitle;
        TextView lockLabel;
        ImageView expiredBadge;
    }

}
