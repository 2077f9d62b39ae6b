/*
 * Fills a list of YouHuiListModle deals, reusing row views through an ItemViewHolder kept in each
 * view's tag. Each bind sets the selection icon, an optional native ad slot, the title color from
 * one-day read history, the picture, the title, a mall label and a sold-out icon. In selection
 * mode the state of each bound row is reported to the ItemSelectListener, and leaving selection
 * mode clears the row's flag. Ad views are looked up by position in the inherited nativeAdModles
 * list, and a load is started when none is found.
 */
package com.android.app.quanmama.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.app.quanmama.App;
import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.ListNativeAdModle;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.utils.ScreenUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.TimedRecordUtils;
import com.android.app.quanmama.view.ImageNetView;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;

public class YouHuiListAdapter3 extends ListBaseAdapter<YouHuiListModle> {

    private Context context;

    /**
     * Pixel size read from R.dimen.right_image_width in the boolean constructor; the listener
     * constructor leaves it at 0.
     */
    private int rightImageWidth;

    /**
     * Receives the selection state on every bind while showSelectBtn is true, so it must be
     * non-null before selection mode is switched on.
     */
    private ItemSelectListener selectListener;

    private boolean showSelectBtn = false;

    public static YouHuiListAdapter3 getInstance(Context context) {
        return new YouHuiListAdapter3(context);
    }

    public static YouHuiListAdapter3 getInstance(Context context, boolean showSelectBtn) {
        return new YouHuiListAdapter3(context, showSelectBtn);
    }

    public static YouHuiListAdapter3 getInstance(Context context, ItemSelectListener listener) {
        return new YouHuiListAdapter3(context, listener);
    }

    /**
     * Sets only the context and listener; showSelectBtn starts false.
     */
    private YouHuiListAdapter3(Context context, ItemSelectListener listener) {
        this.context = context;
        this.selectListener = listener;
    }

    private YouHuiListAdapter3(Context context) {
        this(context, false);
    }

    /**
     * Reads the right image width in pixels from resources.
     */
    private YouHuiListAdapter3(Context context, boolean showSelectBtn) {
        super();
        this.context = context;
        rightImageWidth = context.getResources().getDimensionPixelOffset(R.dimen.right_image_width);
    }

    public boolean isShowSelectBtn() {
        return showSelectBtn;
    }

    /**
     * notifyDataSetChanged rebinds the rows so the select icons appear or disappear and, when
     * turned off, row selection flags are cleared.
     */
    public void setShowSelectBtn(boolean showSelectBtn) {
        this.showSelectBtn = showSelectBtn;
        notifyDataSetChanged();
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
        // Row ids are plain positions, so they do not follow an item when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder itemViewHolder;
        // A new row is inflated and its views are looked up once; a recycled row gets its holder
        // back from the tag.
        if (convertView == null) {
            itemViewHolder = new ItemViewHolder();
            @SuppressLint("InflateParams") View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_youhui, parent, false);
            findItemViews(itemViewHolder, view);
            view.setTag(itemViewHolder);
            convertView = view;
        } else {
            itemViewHolder = (ItemViewHolder) convertView.getTag();
        }
        YouHuiListModle data = lists.get(position);
        bindItem(itemViewHolder, data, position);
        return convertView;
    }

    private void findItemViews(ItemViewHolder holder, View view) {
        holder.root = (RelativeLayout) view.findViewById(R.id.rl_list_item);
        holder.leftImage = (ImageNetView) view.findViewById(R.id.zdm_item_left_image);
        holder.titleText = (TextView) view.findViewById(R.id.zdm_item_title);
        holder.viceTitleText = (TextView) view.findViewById(R.id.zdm_item_vicetitle);
        holder.commentText = (TextView) view.findViewById(R.id.zdm_item_pinglun);
        holder.quanCountOverIcon = (ImageView) view.findViewById(R.id.iv_quan_count_over);
        holder.tagIcon = (ImageView) view.findViewById(R.id.iv_tag_show);
        holder.readCountText = (TextView) view.findViewById(R.id.zdm_item_read_count);
        holder.shangText = (TextView) view.findViewById(R.id.zdm_item_shang);
        holder.shangIcon = (ImageNetView) view.findViewById(R.id.zdm_item_shang_icon);
        holder.nativeAdLayout = (LinearLayout) view.findViewById(R.id.ll_native_ad);
        holder.nativeAdFrame = (FrameLayout) view.findViewById(R.id.fl_native_ad);
        holder.selectIcon = (ImageView) view.findViewById(R.id.iv_select);
    }

    private void bindItem(ItemViewHolder holder, YouHuiListModle data, int position) {
        // The listener is told the current state of each bound row, so it hears about a row again
        // each time that row is bound.
        if (showSelectBtn) {
            holder.selectIcon.setVisibility(View.VISIBLE);
            if (data.isCurrentSelectStatus()) {
                holder.selectIcon.setImageResource(R.mipmap.edit_selected);

            } else {
                holder.selectIcon.setImageResource(R.mipmap.edit_unselected);

            }
            selectListener.changeYouHuiListItem(data, data.isCurrentSelectStatus());
        } else {
            // Outside selection mode the model's flag is cleared, so bound rows start unselected
            // when selection mode is switched back on.
            data.setCurrentSelectStatus(false);
            holder.selectIcon.setVisibility(View.GONE);
        }
        // Rows flagged '1' in article_thirdad_flag host a native ad, and the cache is searched
        // linearly for an entry whose position matches this row.
        if ("1".equals(data.getArticle_thirdad_flag())) {
            holder.nativeAdLayout.setVisibility(View.VISIBLE);
            ListNativeAdModle listNativeAdModle = null;
            for (ListNativeAdModle temp : nativeAdModles) {
                if (position == temp.getPosition()) {
                    listNativeAdModle = temp;
                    break;
                }
            }
            // With no cached ad for this position, the frame is emptied so a recycled row shows no
            // stale ad, and then a load is started for it.
            if (listNativeAdModle == null) {
                holder.nativeAdFrame.removeAllViews();
                loadNativeAd(holder, position);
            } else {
                if (listNativeAdModle.isShow()) {
                    holder.nativeAdLayout.setVisibility(View.VISIBLE);
                    // A view can have only one parent and addView throws if it still has one, so
                    // the ad view is first removed from the row that showed it before.
                    if (listNativeAdModle.getNativeExpressADView().getParent() != null) {
                        ((ViewGroup) listNativeAdModle.getNativeExpressADView().getParent()).removeAllViews();
                    }
                    if (holder.nativeAdFrame.getChildCount() > 0) {
                        holder.nativeAdFrame.removeAllViews();
                    }
                    holder.nativeAdFrame.addView(listNativeAdModle.getNativeExpressADView());
                } else {
                    // A cached ad marked as not shown hides the whole slot.
                    holder.nativeAdLayout.setVisibility(View.GONE);
                }
            }
        } else {
            holder.nativeAdLayout.setVisibility(View.GONE);
        }
        // Rows read within the last day, according to save_zdm_history keyed by article id, use
        // the checked title color.
        if (TimedRecordUtils.isContainValueForOneDay(context, "save_zdm_history", data.getArticle_id())) {
            holder.titleText.setTextColor(context.getResources().getColor(R.color.list_check_title_color));
        } else {
            holder.titleText.setTextColor(context.getResources().getColor(R.color.item_title));
        }
        String imgUrl = data.getArticle_pic();
        if (!StringUtils.isEmpty(imgUrl)) {
            holder.leftImage.setVisibility(View.VISIBLE);
            holder.leftImage.setImageNetUrlWithDefaultHold(imgUrl);
        } else {
            holder.leftImage.setVisibility(View.GONE);
        }
        // The simple title is used when present, with the full title as the fallback.
        if (StringUtils.isEmpty(data.getArticle_simpletitle())) {
            holder.titleText.setText(data.getArticle_title());
        } else {
            holder.titleText.setText(data.getArticle_simpletitle());
        }
        // article_flag '1' marks the row as an ad: the read-count label shows the ad label text
        // and the other badges are hidden.
        if ("1".equals(data.getArticle_flag())) {
            holder.readCountText.setText("广告");
            holder.shangText.setVisibility(View.GONE);
            holder.shangIcon.setVisibility(View.GONE);
            holder.commentText.setVisibility(View.GONE);
            holder.tagIcon.setVisibility(View.GONE);
            holder.quanCountOverIcon.setVisibility(View.GONE);
        } else {
            if ("1".equals(data.getArticle_tag_show())) {
                holder.tagIcon.setVisibility(View.VISIBLE);
            } else {
                holder.tagIcon.setVisibility(View.GONE);
            }
            holder.commentText.setVisibility(View.VISIBLE);
            holder.readCountText.setText(data.getArticle_read_count_str());
            if (!StringUtils.isEmpty(data.getArticle_mall())) {
                holder.commentText.setText(data.getArticle_mall());

                String shangIconUrl = data.getArticle_mall_icon2();
                // Without a mall icon URL the text label is shown; with one, the icon replaces it
                // and the label turns INVISIBLE so its space is kept.
                if (StringUtils.isEmpty(shangIconUrl)) {
                    holder.shangText.setVisibility(View.VISIBLE);
                    holder.shangIcon.setVisibility(View.GONE);
                } else {
                    holder.shangText.setVisibility(View.INVISIBLE);
                    holder.shangIcon.setVisibility(View.VISIBLE);
                    holder.shangIcon.setImageNetUrlWithDefaultHold(shangIconUrl, glideOptions);
                }
            } else {
                holder.commentText.setText("");
                holder.shangText.setVisibility(View.GONE);
                holder.shangIcon.setVisibility(View.GONE);
            }
            // The sold-out icon is shown when the remaining count parses to zero or less.
            if (isCountZero(data.getArticle_remaincount())) {
                holder.quanCountOverIcon.setVisibility(View.VISIBLE);
            } else {
                holder.quanCountOverIcon.setVisibility(View.GONE);
            }
        }

        holder.viceTitleText.setText(data.getArticle_vicetitle());
    }

    private void loadNativeAd(final ItemViewHolder holder, final int position) {
        // Requests one ad sized to the screen width for this row, handing the adapter, holder and
        // position to AdListAdapterListener.
        NativeExpressAD adManager = new NativeExpressAD(context, new ADSize(ScreenUtils.getScreenWidth(context), -2),
                App.ListNativeID, new AdListAdapterListener(this, holder, position));
        adManager.loadAD(1);
    }

    /**
     * Returns true only for a count that parses to zero or less: '0' and '-1' give true, while
     * '3', 'abc' or an empty string give false.
     */
    private boolean isCountZero(String count) {
        if (StringUtils.isEmpty(count)) {
            return false;
        }
        int countInt;
        try {
            countInt = Integer.parseInt(count);
        } catch (Exception e) {
            return false;
        }
        if (countInt <= 0) {
            return true;
        }

        return false;
    }

    /**
     * Stored in each row view's tag by getView so that recycled rows skip findViewById.
     */
    static final class ItemViewHolder {
        RelativeLayout root;
        ImageNetView leftImage;
        ImageView quanCountOverIcon;
        ImageView tagIcon;
        TextView titleText;
        TextView viceTitleText;
        TextView commentText;
        TextView readCountText;
        TextView shangText;
        ImageNetView shangIcon;
        LinearLayout nativeAdLayout;
        FrameLayout nativeAdFrame;
        ImageView selectIcon;
    }

    /**
     * Called from bindItem with a row's model and its current selection flag while the select
     * button is shown.
     */
    public interface ItemSelectListener {
        void changeYouHuiListItem(YouHuiListModle entity, boolean isCheck);
    }
}
