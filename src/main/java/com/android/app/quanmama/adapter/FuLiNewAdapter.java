/*
 * Binds a welfare list that mixes two row kinds: title rows, for items whose article flag is "-1",
 * and normal deal rows, which may also hold a third-party native ad. getNormalViewType picks the
 * view type from each item. onCreate inflates the matching layout, and the holder constructor
 * looks up its child views through bindHolder. onBind then sends the holder to the title binder or
 * the deal binder according to its class. Deal rows whose ad flag is "1" reuse an ad already
 * loaded for their real position from nativeAdModles, or request a new one through loadNativeAd,
 * whose listener receives this adapter, the holder and the position.
 */
package com.android.app.quanmama.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.App;
import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.ListNativeAdModle;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.utils.ScreenUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.view.ImageNetView;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;

/**
 * 福利列表适配器
 *
 */
public class FuLiNewAdapter extends BaseRecyclerAdapter<YouHuiListModle> {

    /**
     * Used to inflate every row layout and to resolve the subtitle colour and the screen width for
     * ads.
     */
    private Context context;

    /**
     * Stored by setFuLiMoreClick and null until that is called.
     */
    FuLiNewAdapter.OnMoreClickListener moreClickListener;

    /**
     * Default row type, a deal item; onCreate and bindHolder also fall back to it for any unknown
     * type.
     */
    private static final int VIEW_TYPE_NORMAL = 1;
    /**
     * Title row type, returned by getNormalViewType for items whose article flag is "-1".
     */
    private static final int VIEW_TYPE_FULI = 2;

    /**
     * The title row holds only a title and a "more" button; both are filled once, when the holder
     * is constructed.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView moreButton;

        public TitleViewHolder(View view) {
            super(view);
            // The views are looked up here, once per holder, so binding a recycled holder only
            // sets values and never searches the layout again.
            bindHolder(this, view, VIEW_TYPE_FULI);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;

        ///////////////////////////////////////////////////////////////////////////
        // 图片。
        ///////////////////////////////////////////////////////////////////////////
        ImageNetView image;

        /**
         * 标题。
         */
        TextView title;

        /**
         * 副标题。
         */
        TextView subtitle;

        /**
         * 商城名称。
         */
        TextView commentCount;

        /**
         * 无图片时的布局。
         */
        RelativeLayout noImageLayout;

        /**
         * 阅读数量。
         */
        TextView readCount;


        ///////////////////////////////////////////////////////////////////////////
        // 商家返现信息的文字和小图标。
        ///////////////////////////////////////////////////////////////////////////

        TextView rewardCount;

        /**
         * Shown in place of rewardCount when the item has a second mall icon URL.
         */
        ImageNetView rewardIcon;

        ///////////////////////////////////////////////////////////////////////////
        // 原生广点通广告
        ///////////////////////////////////////////////////////////////////////////

        FrameLayout nativeAdContainer;
        /**
         * The ad is shown or hidden as a whole through this layout, while the ad view itself is
         * placed into nativeAdContainer.
         */
        LinearLayout nativeAdLayout;

        public ItemViewHolder(View view) {
            super(view);
            // The deal layout is looked up once per holder, including the ad container views used
            // by bindYouHuiItem.
            bindHolder(this, view, VIEW_TYPE_NORMAL);
        }
    }

    /**
     * The constructor is private, so instances come only from getInstance.
     */
    private FuLiNewAdapter(Context context) {
        this.context = context;
    }

    public static FuLiNewAdapter getInstance(Context context) {
        // Each call builds a new adapter; no instance is shared between callers.
        return new FuLiNewAdapter(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder viewHolder;
        View view;
        // Only VIEW_TYPE_FULI gets the title layout; any other type gets the deal item layout and
        // an ItemViewHolder.
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                view = LayoutInflater.from(context).inflate(R.layout.item_youhui, viewGroup, false);
                viewHolder = new FuLiNewAdapter.ItemViewHolder(view);
                break;
            case VIEW_TYPE_FULI:
                view = LayoutInflater.from(context).inflate(R.layout.item_fuli, null);
                viewHolder = new FuLiNewAdapter.TitleViewHolder(view);
                break;
            default:
                view = LayoutInflater.from(context).inflate(R.layout.item_youhui, viewGroup, false);
                viewHolder = new FuLiNewAdapter.ItemViewHolder(view);
                break;
        }
        return viewHolder;
    }

    public void setFuLiMoreClick(OnMoreClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int realPosition, YouHuiListModle data) {
        // Dispatch is done by holder class, not by view type, inside bindItem.
        bindItem(viewHolder, data, realPosition);

    }

    @Override
    protected int getNormalViewType(int position) {
        // With a null or empty list the lookup is skipped and the base class decides the type.
        if (getmDatas() != null && getmDatas().size() > 0) {
            YouHuiListModle yhModel;
            yhModel = getmDatas().get(position);
            // 文章标记为 -1 时显示福利标题。
            if (yhModel != null) {
                // The "-1" on the left of the comparison keeps a null flag from throwing; such
                // items become normal rows.
                if ("-1".equals(yhModel.getArticle_flag())) {
                    return VIEW_TYPE_FULI;
                }
            }
        }
        // Every item that is not a title, including a null item, gets the base class's view type.
        return super.getNormalViewType(position);
    }

    /**
     * 根据view type绑定不同的控件。
     */
    private void bindHolder(RecyclerView.ViewHolder holder, View view, int viewType) {
        // The view type given here is fixed by the holder class that calls it, not read from the
        // data.
        switch (viewType) {
            case VIEW_TYPE_FULI:
                bindFuLiViews(holder, view);
                break;

            case VIEW_TYPE_NORMAL:
                // 优惠列表。
                bindYouHuiItemViews(holder, view);
                break;
            default:
                // 优惠列表。
                bindYouHuiItemViews(holder, view);
                break;
        }
    }

    /**
     * 绑定福利标题的控件。
     */
    private void bindFuLiViews(RecyclerView.ViewHolder holder, View view) {

        // The cast holds because only TitleViewHolder passes VIEW_TYPE_FULI.
        FuLiNewAdapter.TitleViewHolder fuLiHolder = (FuLiNewAdapter.TitleViewHolder) holder;
        fuLiHolder.title = (TextView) view.findViewById(R.id.tv_fuli_title);
        fuLiHolder.moreButton = (TextView) view.findViewById(R.id.tv_fuli_more);
    }

    /**
     * 绑定优惠列表item的控件。
     */
    private void bindYouHuiItemViews(RecyclerView.ViewHolder holder, View view) {

        // The cast holds because only ItemViewHolder passes VIEW_TYPE_NORMAL, and the default
        // branch is reached only with other values.
        FuLiNewAdapter.ItemViewHolder itemHolder = (FuLiNewAdapter.ItemViewHolder) holder;
        // 优惠信息布局。
        itemHolder.container = (RelativeLayout) view.findViewById(R.id.rl_list_item);
        // 左侧图片。
        itemHolder.image = (ImageNetView) view.findViewById(R.id.zdm_item_left_image);
        // 标题。
        itemHolder.title = (TextView) view.findViewById(R.id.zdm_item_title);
        // 副标题。
        itemHolder.subtitle = (TextView) view.findViewById(R.id.zdm_item_vicetitle);
        // 商城名称。
        itemHolder.commentCount = (TextView) view.findViewById(R.id.zdm_item_pinglun);
        // “没有图片”的布局。
        itemHolder.noImageLayout = (RelativeLayout) view.findViewById(R.id.rl_no_image);

        // 文章的浏览量。
        itemHolder.readCount = (TextView) view.findViewById(R.id.zdm_item_read_count);

        // 返现文字和小图标。
        itemHolder.rewardCount = (TextView) view.findViewById(R.id.zdm_item_shang);
        // The reward text and icon are looked up together because bindYouHuiItem shows one of them
        // at a time.
        itemHolder.rewardIcon = (ImageNetView) view.findViewById(R.id.zdm_item_shang_icon);

        // The container receives the ad view, and the layout around it controls whether the ad
        // area is visible.
        itemHolder.nativeAdContainer = (FrameLayout) view.findViewById(R.id.fl_native_ad);
        itemHolder.nativeAdLayout = (LinearLayout) view.findViewById(R.id.ll_native_ad);
    }

    /**
     * Callback shape for the "more" button of a title row, passing the clicked view and that row's
     * item.
     */
    public interface OnMoreClickListener {

        void onClick(View view, YouHuiListModle model);
    }

    /**
     * 绑定优惠信息item。
     */
    private void bindItem(RecyclerView.ViewHolder viewHolder, YouHuiListModle data, int realPosition) {
        // A holder of any other class is left as it is, without being bound.
        if (viewHolder instanceof FuLiNewAdapter.ItemViewHolder) {
            bindYouHuiItem((FuLiNewAdapter.ItemViewHolder) viewHolder, data, realPosition);

        } else if (viewHolder instanceof FuLiNewAdapter.TitleViewHolder) {
            bindTitleItem((FuLiNewAdapter.TitleViewHolder) viewHolder, data);
        }
    }

    /**
     * 绑定福利标题。
     */
    private void bindTitleItem(TitleViewHolder titleHolder, YouHuiListModle data) {
        // A title row shows the item's full article title.
        titleHolder.title.setText(data.getArticle_title());
        // A new listener is built on every bind, carrying this row's item, so a recycled title
        // holder never keeps the previous row's data.
        titleHolder.moreButton.setOnClickListener(new FuLiItemClickListener(this, data));
    }

    /**
     * 绑定优惠列表item。
     */
    private void bindYouHuiItem(FuLiNewAdapter.ItemViewHolder itemHolder,
                                YouHuiListModle data, int realPosition) {

        ///////////////////////////////////////////////////////////////////////////
        // 广点通广告
        ///////////////////////////////////////////////////////////////////////////
        if ("1".equals(data.getArticle_thirdad_flag())) {
            // Loaded ads are matched by realPosition, so a row keeps the same ad when it is
            // rebound after scrolling.
            itemHolder.nativeAdLayout.setVisibility(View.VISIBLE);

            // Stays null unless a loaded ad has this row's real position; the scan stops at the
            // first match.
            ListNativeAdModle nativeAdModle= null;

            // 查找该位置已加载的广告。
            for (ListNativeAdModle tempAdModle : nativeAdModles) {
                if (realPosition == tempAdModle.getPosition()) {
                    nativeAdModle = tempAdModle;
                    break;
                }
            }

            // 该位置还没有广告，去拉取一条。
            if (null == nativeAdModle) {
                // The container is emptied first, so a recycled holder does not show the previous
                // row's ad while the new one loads.
                itemHolder.nativeAdContainer.removeAllViews();
                // The request is asynchronous; its listener is given the holder and this position.
                loadNativeAd(itemHolder, realPosition);
            }

            // 优惠列表中有定位对应的广告
            else {
                // 广告不显示。
                if (!nativeAdModle.isShow()) {
                    // An ad already marked as not shown keeps its row's ad area hidden on every
                    // later bind.
                    itemHolder.nativeAdLayout.setVisibility(View.GONE);
                } else {
                    // An ad view can have only one parent, so it is removed from any earlier
                    // container before being added here.
                    itemHolder.nativeAdLayout.setVisibility(View.VISIBLE);
                    // 避免广告View在未从父容器中移除就被添加到另一个容器
                    if (null != nativeAdModle.getNativeExpressADView().getParent()) {
                        ((ViewGroup) nativeAdModle.getNativeExpressADView().getParent()).removeAllViews();
                    }
                    // 避免重复添加
                    if (itemHolder.nativeAdContainer.getChildCount() > 0) {
                        // Clears a view left from an earlier bind so that the container holds a
                        // single ad.
                        itemHolder.nativeAdContainer.removeAllViews();
                    }
                    // The same stored ad view is moved between holders, so a row keeps its ad when
                    // it is bound again after scrolling.
                    itemHolder.nativeAdContainer.addView(nativeAdModle.getNativeExpressADView());
                }
            }
        } else {
            // Rows without the ad flag hide the ad area, which a recycled holder may have shown
            // for another row.
            itemHolder.nativeAdLayout.setVisibility(View.GONE);
        }

        String pic = data.getArticle_pic();
        // An empty picture URL hides the image instead of leaving the previous row's picture in
        // place.
        if (!StringUtils.isEmpty(pic)) {
            itemHolder.image.setVisibility(View.VISIBLE);
            itemHolder.image.setImageNetUrlWithDefaultHold(pic);
        } else {
            itemHolder.image.setVisibility(View.GONE);
        }

        // 显示商家名称。
        if (!StringUtils.isEmpty(data.getArticle_mall())) {
            // The mall name goes into the view named commentCount.
            itemHolder.commentCount.setText(data.getArticle_mall());

            String rebate_mall = data.getArticle_mall_icon2();

            // True when there is no second mall icon URL; in that case the reward text is shown
            // instead of the icon.
            boolean bCanUse = StringUtils.isEmpty(rebate_mall);

            if (bCanUse) {

                itemHolder.rewardCount.setVisibility(View.VISIBLE);
                itemHolder.rewardIcon.setVisibility(View.GONE);
            } else {

                // INVISIBLE hides the reward text but keeps its space in the layout, while the
                // icon shows the URL, for example a mall that has an icon URL.
                itemHolder.rewardCount.setVisibility(View.INVISIBLE);
                itemHolder.rewardIcon.setVisibility(View.VISIBLE);
                itemHolder.rewardIcon.setImageNetUrlWithDefaultHold(rebate_mall);
            }
        } else {
            // With no mall name, the name is cleared and both reward views are hidden, so nothing
            // stays from a recycled row.
            itemHolder.commentCount.setText("");
            itemHolder.rewardCount.setVisibility(View.GONE);
            itemHolder.rewardIcon.setVisibility(View.GONE);
        }

        itemHolder.readCount.setText(data.getArticle_read_count_str());

        // 获取数据。
        final String articleSimpleTitle = data.getArticle_simpletitle();

        // The simple title is preferred, and the full article title is used when the simple title
        // is empty.
        if (StringUtils.isEmpty(articleSimpleTitle)) {

            itemHolder.title.setText(data.getArticle_title());
        } else {
            itemHolder.title.setText(data.getArticle_simpletitle());
        }

        // Visibility and colour are set on every bind, so a recycled holder always has a visible
        // subtitle in the main colour.
        itemHolder.subtitle.setVisibility(View.VISIBLE);
        itemHolder.subtitle.setTextColor(context.getResources().getColor(R.color.main_color));
        itemHolder.subtitle.setText(data.getArticle_vicetitle());
    }

    private void loadNativeAd(final ItemViewHolder itemHolder, final int position) {
        // The ad is sized to the screen width with a wrap-content height; its listener receives
        // this adapter, the holder and the row's position.
        NativeExpressAD nativeExpressAD = new NativeExpressAD(context, new ADSize(ScreenUtils.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT),
                App.ListNativeID, new FuLiNativeAdListener(this, itemHolder, position));
        // Asks for a single ad for this row.
        nativeExpressAD.loadAD(1);


    }
}
