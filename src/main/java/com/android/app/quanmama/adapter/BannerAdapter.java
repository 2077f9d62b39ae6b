/*
 * Supplies banner rows to an ItemDataSource consumer: makeView inflates the row layout and
 * bindView fills it from a BannerModle, whose banner_postModel JSON string is parsed into a
 * YouHuiListModle for the article fields. Clicks on a bound row go through
 * BannerOrderClickListener back to the orderListener given at construction. getItem wraps the
 * position with modulo, so positions past the end of the list map back into it.
 */
package com.android.app.quanmama.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.callback.ItemDataSource;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.view.ImageNetView;
import com.android.chenye.image.ImageLoaderFacade;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerAdapter implements ItemDataSource<BannerModle> {

    private Context context;
    /**
     * Package-private so BannerOrderClickListener can read it; when it is null, row clicks do
     * nothing.
     */
    OrderClickListener<BannerModle> orderListener;


    public BannerAdapter(Context context, List<BannerModle> banners, OrderClickListener<BannerModle> orderListener) {
        this.context = context;
        this.banners = banners;
        this.orderListener = orderListener;
    }

    private List<BannerModle> banners;

    @Override
    public int getCount() {
        // A null list counts as zero items.
        return banners != null ? banners.size() : 0;
    }

    @Override
    public View makeView() {
        // Inflated with a null parent, so layout_ attributes on the layout's root element are not
        // applied.
        return LayoutInflater.from(context).inflate(R.layout.item_hot_recent_order_detail, null);
    }


    @Override
    public void bindView(View view, BannerModle data) {

        // With no data or no JSON, nothing is set, and the view keeps any text, images and click
        // listener from an earlier bind.
        if (data == null)
            return;
        String jsonString = data.getBanner_postModel();
        if (TextUtils.isEmpty(jsonString)) {
            return;
        }
        // A malformed JSON string throws at construction, before any view is touched, and the
        // empty catch leaves the row unbound.
        try {
            JSONObject json = new JSONObject(jsonString);
            YouHuiListModle youHuiListModle = JsonUtil.jsonObjectToBean(json, YouHuiListModle.class);
            ImageNetView inv_statue = (ImageNetView) view.findViewById(R.id.inv_statue);
            ImageNetView inv_order = (ImageNetView) view.findViewById(R.id.inv_order);
            TextView tv_order_title = (TextView) view.findViewById(R.id.tv_order_title);
            TextView tv_fanli_tip = (TextView) view.findViewById(R.id.tv_fanli_tip);
            TextView tv_fanli_tip1 = (TextView) view.findViewById(R.id.tv_fanli_tip1);

            TextView tv_order_date = (TextView) view.findViewById(R.id.tv_order_date);
            TextView tv_order_comment = (TextView) view.findViewById(R.id.tv_order_comment);
            TextView tv_order_fanli = (TextView) view.findViewById(R.id.tv_order_fanli);
            tv_order_title.setText(data.getBanner_title());
            tv_fanli_tip.setText(youHuiListModle.getArticle_title());
            tv_fanli_tip1.setText(youHuiListModle.getArticle_price_unit());
            tv_order_comment.setText(data.getBanner_vicetitle());
            tv_order_date.setText(youHuiListModle.getArticle_begintime());
            tv_order_fanli.setText(youHuiListModle.getArticle_price());
            // A 5dp radius in pixels is used for all four corners of the banner image.
            int dp5 = CommonUtils.dip2px(context, 5.0F);
            float radius = dp5;
            ImageLoaderFacade.getWrapper().loadRound(context, data.getBanner_pic(), radius, radius, radius, radius, inv_order);
            inv_statue.setImageNetUrl(youHuiListModle.getArticle_pic());
            // The listener captures this data item, so a click reports the banner the row was last
            // bound to.
            view.setOnClickListener(new BannerOrderClickListener(this, data));

        } catch (JSONException e) {
        }


    }

    @Override
    public BannerModle getItem(int position) {

        // A null list or a negative position yields null instead of an item.
        if (banners == null) return null;
        if (position < 0) return null;

        // Example: with 3 banners, position 7 gives 7 % 3 = 1, the second banner.
        return banners.get(position % banners.size());
    }

    /**
     * Receives the banner of a clicked row.
     */
    public interface OrderClickListener<T> {
        void onOrderClick(T item);
    }
}
