/*
 * Binds search-result items into RecyclerView rows using one of two layouts, picked by the
 * vertical flag when each holder is created. onCreate inflates the layout and builds a holder
 * whose constructor fills its view fields through bindViews; onBind then hands each item to
 * bindData, which branches on the holder's type. For rows of the first layout that are flagged for
 * a third-party ad, bindData reuses an ad view found in nativeAdModles by row position. When no
 * entry matches, it starts a new express-ad request through loadNativeAd.
 */
package com.android.app.quanmama.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.App;
import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.ListNativeAdModle;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.utils.glide.GlideLoader;
import com.android.app.quanmama.utils.ScreenUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.view.ImageNetView;
import com.bumptech.glide.request.RequestOptions;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;

public class SearchResultAdapter extends BaseRecyclerAdapter<YouHuiListModle> {
    private Context context;
    private int imageWidth;
    private boolean vertical = true;
    /**
     * Glide request options, defaulting to GlideLoader.getGlideOptions(false), exposed to callers
     * through getOptions and setOptions.
     */
    private RequestOptions options = GlideLoader.getGlideOptions(false);

    public RequestOptions getOptions() {
        return options;
    }

    public SearchResultAdapter(Context context) {
        this.context = context;
        imageWidth = context.getResources().getDimensionPixelOffset(R.dimen.right_image_width);
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {

        // vertical is read only here, at holder creation, so rows that already exist keep their
        // layout after setVertical changes the flag.
        if (vertical) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_youhui, parent, false);
            return new YouHuiViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_faxian, parent, false);
            return new FaXianViewHolder(view);
        }

    }

    public void setOptions(RequestOptions options) {
        this.options = options;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    /**
     * Holder for the item_youhui layout, which holds the list fields plus the native ad container
     * and the frame that receives the express ad view.
     */
    class YouHuiViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlItem;
        ImageNetView leftImage;
        TextView title;
        TextView viceTitle;
        TextView commentCount;
        ImageView tagIcon;
        ImageView countOverIcon;
        TextView readCount;
        TextView shangText;
        ImageNetView shangIcon;
        LinearLayout nativeAdContainer;
        FrameLayout nativeAdFrame;

        public YouHuiViewHolder(View itemView) {
            super(itemView);
            bindViews(this, itemView);
        }
    }

    /**
     * Holder for the item_faxian layout, which adds a store name and a time field.
     */
    class FaXianViewHolder extends RecyclerView.ViewHolder {

        ImageNetView leftImage;
        TextView title;
        TextView viceTitle;
        TextView commentCount;

        TextView storeName;

        TextView time;

        public FaXianViewHolder(View itemView) {
            super(itemView);
            bindViews(this, itemView);
        }
    }

    /**
     * Fills holder fields by runtime type; both layouts share the ids for image, title, vice title
     * and the pinglun text. A holder of any other type gets no fields set.
     */
    private void bindViews(RecyclerView.ViewHolder viewHolder, View view) {


        if (viewHolder instanceof YouHuiViewHolder) {
            YouHuiViewHolder viewHolder1 = (YouHuiViewHolder) viewHolder;
            viewHolder1.rlItem = view.findViewById(R.id.rl_list_item);
            viewHolder1.leftImage = view.findViewById(R.id.zdm_item_left_image);
            viewHolder1.title = view.findViewById(R.id.zdm_item_title);
            viewHolder1.viceTitle = view.findViewById(R.id.zdm_item_vicetitle);
            viewHolder1.commentCount = view.findViewById(R.id.zdm_item_pinglun);
            viewHolder1.countOverIcon = view.findViewById(R.id.iv_quan_count_over);
            viewHolder1.tagIcon = view.findViewById(R.id.iv_tag_show);
            viewHolder1.readCount = view.findViewById(R.id.zdm_item_read_count);
            viewHolder1.shangText = view.findViewById(R.id.zdm_item_shang);
            viewHolder1.shangIcon = view.findViewById(R.id.zdm_item_shang_icon);
            viewHolder1.nativeAdContainer = view.findViewById(R.id.ll_native_ad);
            viewHolder1.nativeAdFrame = view.findViewById(R.id.fl_native_ad);

        } else if (viewHolder instanceof FaXianViewHolder) {
            FaXianViewHolder viewHolder1 = (FaXianViewHolder) viewHolder;
            viewHolder1.leftImage = view.findViewById(R.id.zdm_item_left_image);
            viewHolder1.title = view.findViewById(R.id.zdm_item_title);
            viewHolder1.viceTitle = view.findViewById(R.id.zdm_item_vicetitle);
            viewHolder1.commentCount = view.findViewById(R.id.zdm_item_pinglun);
            viewHolder1.storeName = view.findViewById(R.id.zdm_item_storename);
            viewHolder1.time = view.findViewById(R.id.zdm_item_time);

        }


    }

    /**
     * realPosition is passed on as the position that keys the native ad lookup in bindData.
     */
    @Override
    public void onBind(final RecyclerView.ViewHolder viewHolder, final int realPosition, final YouHuiListModle data) {
        bindData(viewHolder, data, realPosition);
    }

    private void bindData(RecyclerView.ViewHolder viewHolder, final YouHuiListModle listModle, final int position) {


        if (viewHolder instanceof YouHuiViewHolder) {
            YouHuiViewHolder viewHolder1 = (YouHuiViewHolder) viewHolder;
            //加载广告

            if ("1".equals(listModle.getArticle_thirdad_flag())) {
                viewHolder1.nativeAdContainer.setVisibility(View.VISIBLE);
                ListNativeAdModle adModle = null;
                // Linear search for the first cached ad entry whose position equals this row's;
                // for row 5 with entries at positions 2 and 5, the second entry is chosen.
                for (ListNativeAdModle modle : nativeAdModles) {
                    if (position == modle.getPosition()) {
                        adModle = modle;
                        break;
                    }
                }
                if (adModle == null) {
                    //重新加载广告
                    viewHolder1.nativeAdFrame.removeAllViews();
                    loadNativeAd(viewHolder1, position);
                } else {//首次已经加载过广告 则判断是否广告关闭

                    // A cached entry whose isShow is false hides the whole ad container for this
                    // row.
                    if (!adModle.isShow()) {
                        viewHolder1.nativeAdContainer.setVisibility(View.GONE);    //隐藏广告
                    } else {
                        //显示广告
                        viewHolder1.nativeAdContainer.setVisibility(View.VISIBLE);
                        // A View can have only one parent, and addView throws
                        // IllegalStateException when it already has one. The cached ad view is
                        // therefore detached from whatever frame still holds it, often a holder
                        // recycled for another row, by clearing that parent.
                        if (adModle.getNativeExpressADView().getParent() != null) {

                            ((ViewGroup) adModle.getNativeExpressADView().getParent()).removeAllViews();
                        }

                        // The frame is cleared first so it holds at most the one ad view added
                        // next.
                        if (viewHolder1.nativeAdFrame.getChildCount() > 0) {
                            viewHolder1.nativeAdFrame.removeAllViews();
                        }
                        viewHolder1.nativeAdFrame.addView(adModle.getNativeExpressADView());
                    }
                }

            } else {
                viewHolder1.nativeAdContainer.setVisibility(View.GONE);
            }


            // With no picture URL the image is hidden, so the row collapses to text only.
            if (!StringUtils.isEmpty(listModle.getArticle_pic())) {
                viewHolder1.leftImage.setVisibility(View.VISIBLE);
                viewHolder1.leftImage.setImageNetUrlWithDefaultHold(listModle.getArticle_pic());
            } else {
                viewHolder1.leftImage.setVisibility(View.GONE);
            }

            // The short title is preferred; the full title is the fallback when the short one is
            // empty.
            if (StringUtils.isEmpty(listModle.getArticle_simpletitle())) {
                viewHolder1.title.setText(listModle.getArticle_title());
            } else {
                viewHolder1.title.setText(listModle.getArticle_simpletitle());
            }
            // For a sponsored row, the read-count field shows the ad label and the tag, shang,
            // comment and sold-out indicators are all hidden.
            if ("1".equals(listModle.getArticle_flag())) {//显示广告
                viewHolder1.readCount.setText("广告");
                viewHolder1.shangText.setVisibility(View.GONE);
                viewHolder1.shangIcon.setVisibility(View.GONE);
                viewHolder1.commentCount.setVisibility(View.GONE);
                viewHolder1.tagIcon.setVisibility(View.GONE);
                viewHolder1.countOverIcon.setVisibility(View.GONE);
            } else {
                //处理TAG
                if ("1".equals(listModle.getArticle_tag_show())) {
                    viewHolder1.tagIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder1.tagIcon.setVisibility(View.GONE);
                }
                viewHolder1.readCount.setText(listModle.getArticle_read_count_str());
                // The mall name fills the comment-count view; when it is empty, the text is
                // cleared and both shang views are hidden.
                if (!StringUtils.isEmpty(listModle.getArticle_mall())) {
                    viewHolder1.commentCount.setVisibility(View.VISIBLE);
                    viewHolder1.commentCount.setText(listModle.getArticle_mall());

                    // A second mall icon replaces the shang text with an image. INVISIBLE keeps
                    // the text's space so the row layout does not shift.
                    String icon2 = listModle.getArticle_mall_icon2();
                    if (StringUtils.isEmpty(icon2)) {
                        viewHolder1.shangText.setVisibility(View.VISIBLE);
                        viewHolder1.shangIcon.setVisibility(View.GONE);

                    } else {
                        viewHolder1.shangText.setVisibility(View.INVISIBLE);
                        viewHolder1.shangIcon.setVisibility(View.VISIBLE);
                        viewHolder1.shangIcon.setImageNetUrlForGlideWithDefaultHold(icon2);


                    }
                } else {
                    viewHolder1.commentCount.setText("");
                    viewHolder1.shangText.setVisibility(View.GONE);
                    viewHolder1.shangIcon.setVisibility(View.GONE);
                }

                // The sold-out icon shows only when the remaining count parses to zero or less, as
                // decided by isCountOver.
                if (isCountOver(listModle.getArticle_remaincount())) {
                    //显示优惠券已抢光
                    viewHolder1.countOverIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder1.countOverIcon.setVisibility(View.GONE);
                }
            }

            // The vice title is set for sponsored and normal rows alike.
            viewHolder1.viceTitle.setText(listModle.getArticle_vicetitle());
        } else if (viewHolder instanceof FaXianViewHolder) {
            FaXianViewHolder viewHolder1 = (FaXianViewHolder) viewHolder;
            // Rows of this layout load the picture through the Glide variant, and put the
            // read-count string into the comment-count view.
            String url = listModle.getArticle_pic();
            if (!TextUtils.isEmpty(url)) {
                viewHolder1.leftImage.setVisibility(View.VISIBLE);
                viewHolder1.leftImage.setImageNetUrlForGlideWithDefaultHold(url);
            } else {
                viewHolder1.leftImage.setVisibility(View.GONE);
            }
            viewHolder1.storeName.setText(listModle.getArticle_mall());
            viewHolder1.time.setText(listModle.getArticle_format_date());
            viewHolder1.title.setText(listModle.getArticle_title());

            viewHolder1.viceTitle.setText(listModle.getArticle_vicetitle());
            viewHolder1.commentCount.setText(listModle.getArticle_read_count_str());
        }

    }

    /**
     * Requests one express ad sized to the full screen width with automatic height, using
     * App.ListNativeID. The listener is given this adapter, the holder and the row position.
     */
    private void loadNativeAd(YouHuiViewHolder holder, int position) {
        int width = ScreenUtils.getScreenWidth(context);
        NativeExpressAD nativeExpressAD = new NativeExpressAD(context, new ADSize(width, ADSize.AUTO_HEIGHT), App.ListNativeID, new SearchResultAdListener(this, holder, position));
        nativeExpressAD.loadAD(1);
    }

    /**
     * An empty count returns false. Otherwise the string is parsed: "0" or "-3" gives true and
     * "12" gives false. Text that does not parse, such as "abc" or " 5", throws
     * NumberFormatException, which is caught and gives false.
     */
    private boolean isCountOver(String count) {
        if (StringUtils.isEmpty(count)) {
            return false;
        } else {

            try {
                int countInt = Integer.parseInt(count);
                return countInt <= 0;
            } catch (Exception e) {
                return false;
            }
        }
    }
}
