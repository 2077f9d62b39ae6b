/*
 * Binds a list of comments into rows that show an avatar, a like count and user level, an author
 * line, emoji-rendered text, a reward badge, a reply label and a nested list of child replies, and
 * places native express ads into selected rows. getView reuses a row holder and hands each item to
 * bindItem, which reads the public mode flags and the allComment/childComment settings. A row
 * becomes an ad row either from its own third-party flag or from a position list that is read from
 * preferences when rows are inflated, so setAllComment or setChildComment must be called before
 * the list creates its first rows. An ad already loaded for a position is looked up in
 * nativeAdModles and reused; otherwise a new load is started. Clicks for likes, expanding, replies
 * and child rows are delegated to listener objects that are given this adapter.
 */
package com.android.app.quanmama.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.app.quanmama.App;
import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.bean.CommentModle;
import com.android.app.quanmama.bean.EmojiModle;
import com.android.app.quanmama.bean.ListNativeAdModle;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.CacheUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.utils.ScreenUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.view.ImageNetView;
import com.android.app.quanmama.view.MyListView;
import com.android.app.quanmama.view.RotateTextView;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

/**
 * 新版评论列表
 */
public class CommentAdapter2 extends ListBaseAdapter<CommentModle> {

    Context context;
    private List<EmojiModle> emojis;
    private boolean childComment = false;
    private boolean allComment = false;
    boolean adFlag = false;

    int skipChildSign = 6;

    /**
     * Row positions, as decimal strings, that should host an ad; null until a mode supplies a
     * non-empty list. Refilled on each row inflation from the preference chosen by the current
     * mode.
     */
    private String adPositions[] = null;
    ZanListener zanAction;
    /**
     * Mode flags set by the owner. isMyReceive and isMySend are passed into bindItem, and
     * isMyDynamic is read there directly. Any of the three hides the like area and the level icon.
     */
    public boolean isMyDynamic, isMySend, isMyReceive;

    /**
     * Private, so instances come only from getInstance; the emoji table is read from assets here.
     */
    private CommentAdapter2(Context context) {
        this.context = context;
        loadEmojis(context);
    }

    /**
     * Returns a new adapter on every call, not a shared one.
     */
    public static CommentAdapter2 getInstance(Context context) {
        return new CommentAdapter2(context);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public int getCount() {
        return lists.size();
    }


    /**
     * Level badges indexed by numeric user level 0 to 6; bindItem clamps higher levels to the last
     * entry.
     */
    private static final int[] userLevelImgs = new int[]{R.drawable.iv0, R.drawable.iv1, R.drawable.iv2, R.drawable.iv3,
            R.drawable.iv4, R.drawable.iv5, R.drawable.iv6};

    public static int[] getUserLevelImgs() {
        return userLevelImgs;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder;
        if (convertView == null) {
            holder = new CommentViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_new, null);
            // Holder fields and the ad position list are resolved only when a row is inflated;
            // recycled rows keep both.
            bindViews(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }

        // The receive and send flags are passed explicitly; the other mode flags are read from
        // fields inside bindItem.
        bindItem(holder, lists.get(position), isMyReceive, isMySend, position);
        return convertView;
    }

    public boolean isAllComment() {
        return allComment;
    }

    public void setAllComment(boolean allComment) {
        this.allComment = allComment;
    }

    public void setSkipChildSign(int skipChildSign) {
        this.skipChildSign = skipChildSign;
    }

    public boolean isChildComment() {
        return childComment;
    }

    public void setChildComment(boolean childComment) {
        this.childComment = childComment;
    }

    public int getSkipChildSign() {
        return skipChildSign;
    }

    public void setZanAction(ZanListener zanAction) {
        this.zanAction = zanAction;
    }

    /**
     * Caches a row's child views, plus a footer view that bindItem creates lazily and reuses
     * across binds of the same row.
     */
    static final class CommentViewHolder {
        RelativeLayout rootLayout;
        ImageNetView avatarView;
        TextView zanCountView;
        RelativeLayout zanLayout;
        ImageView zanIcon;
        ImageView levelIcon;
        TextView authorView;
        TextView dateView;
        TextView contentView;
        RelativeLayout rewardLayout;
        RotateTextView rewardView;
        TextView replyView;
        MyListView childListView;
        TextView showAllView;

        LinearLayout adLayout;
        FrameLayout adContainer;
        View footerView;
    }

    /**
     * 视图绑定
     *
     * @param holder
     * @param view
     */
    private void bindViews(CommentViewHolder holder, View view) {
        holder.rootLayout = (RelativeLayout) view.findViewById(R.id.rl_list_item);
        holder.avatarView = (ImageNetView) view.findViewById(R.id.iv_comment_head);
        holder.zanCountView = (TextView) view.findViewById(R.id.tv_zan);
        holder.zanIcon = (ImageView) view.findViewById(R.id.iv_zan);
        holder.levelIcon = (ImageView) view.findViewById(R.id.iv_user_level);
        holder.zanLayout = (RelativeLayout) view.findViewById(R.id.rl_comment_zan);
        holder.authorView = (TextView) view.findViewById(R.id.tv_comment_author);
        holder.dateView = (TextView) view.findViewById(R.id.tv_format_date);
        holder.contentView = (TextView) view.findViewById(R.id.tv_comment_content);
        holder.rewardLayout = (RelativeLayout) view.findViewById(R.id.rl_ds);
        holder.rewardView = (RotateTextView) view.findViewById(R.id.rtv_dashang);
        holder.replyView = (TextView) view.findViewById(R.id.tv_reply);
        holder.childListView = (MyListView) view.findViewById(R.id.mlv_child_list);
        holder.showAllView = (TextView) view.findViewById(R.id.tv_show_all_content);
        holder.adLayout = (LinearLayout) view.findViewById(R.id.ll_native_ad);
        holder.adContainer = (FrameLayout) view.findViewById(R.id.fl_native_ad);

        // allComment takes precedence over childComment; when neither is set, or the preference is
        // empty, adPositions keeps its earlier value (null at first).
        String adPoisition = null;
        if (allComment) {
            adPoisition = PreferenceUtils.getString(context, "comment_ad_location", "");
        } else if (childComment) {
            adPoisition = PreferenceUtils.getString(context, "comment_child_ad_location", "");
        }
        if (!StringUtils.isEmpty(adPoisition)) {
            // For example, "3,8" yields {"3","8"}, marking rows 3 and 8; bindItem compares the
            // entries as exact strings.
            adPositions = adPoisition.split(",");
        }
    }

    /**
     * 视图数据绑定
     *
     * @param holder
     * @param modle
     * @param isReceive
     * @param isSend
     * @param position
     */
    private void bindItem(CommentViewHolder holder, final CommentModle modle, boolean isReceive, boolean isSend, int position) {
        // A row hosts an ad when the item carries the "1" third-party flag or its list position
        // appears in adPositions; for example, position 8 matches the entry "8".
        boolean isAd = false;

        if ("1".equals(modle.getArticle_thirdad_flag())) {
            isAd = true;
        } else {
            if (adPositions != null) {
                for (int i = 0; i < adPositions.length; i++) {
                    if (adPositions[i].equals("" + position)) {
                        isAd = true;
                        break;
                    }
                }
            }
        }
        if (isAd) {
            holder.adLayout.setVisibility(View.VISIBLE);
            ListNativeAdModle adModle = null;
            // Finds the ad already loaded for this exact position, if there is one.
            Iterator<ListNativeAdModle> it = nativeAdModles.iterator();
            while (it.hasNext()) {
                ListNativeAdModle adModle1 = it.next();
                if (position == adModle1.getPosition()) {
                    adModle = adModle1;
                    break;
                }
            }

            if (adModle == null) {
                // Clears any ad left in a recycled row before requesting a new one; the ad block
                // stays visible while the load is pending.
                holder.adContainer.removeAllViews();
                loadNativeAd(holder, position);
            } else {
                // A cached ad that is marked as not shown hides the whole ad block for this row.
                if (!adModle.isShow()) {
                    holder.adLayout.setVisibility(View.GONE);
                } else {
                    holder.adLayout.setVisibility(View.VISIBLE);
                    // A view can have only one parent, and another recycled row may still hold
                    // this ad, so it is detached from that parent before being added here; adding
                    // it while still attached would throw.
                    if (adModle.getNativeExpressADView().getParent() != null) {
                        ((ViewGroup) adModle.getNativeExpressADView().getParent()).removeAllViews();
                    }
                    if (holder.adContainer.getChildCount() > 0) {
                        holder.adContainer.removeAllViews();
                    }
                    holder.adContainer.addView(adModle.getNativeExpressADView());
                }
            }
        } else {
            // Non-ad rows always hide the block, so a row recycled from an ad row does not keep
            // showing it.
            holder.adLayout.setVisibility(View.GONE);
        }

        // An empty head URL falls back to the bundled round avatar; otherwise the image is loaded
        // with glideOptions.
        String img = modle.getHead();
        if (!StringUtils.isEmpty(img)) {
            holder.avatarView.setImageNetUrlWithDefaultHold(img, glideOptions);
        } else {
            holder.avatarView.setImageResource(R.drawable.default_avatar_circle);
        }
        // The like controls and level are hidden in the three personal modes and for items whose
        // isUser is "0"; INVISIBLE keeps their space in the layout.
        if (isReceive || isSend || isMyDynamic || ("0".equals(modle.getIsUser()))) {
            holder.zanLayout.setVisibility(View.INVISIBLE);
            holder.levelIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.zanLayout.setVisibility(View.VISIBLE);
            // support_count must parse as an integer here: "12" shows the number, while "0" or a
            // negative count shows the fixed like label instead.
            String support_count = modle.getSupport_count();
            if (Integer.valueOf(support_count) > 0) {
                holder.zanCountView.setText(support_count);
            } else {
                holder.zanCountView.setText("赞");
            }

            if (modle.isZaned()) {
                holder.zanLayout.setClickable(false);
            } else {
                holder.zanLayout.setClickable(true);
            }

            String level = modle.getUserlevel();
            if (StringUtils.isEmpty(level)) {
                holder.levelIcon.setVisibility(View.INVISIBLE);
            } else {
                holder.levelIcon.setVisibility(View.VISIBLE);

                // The level text is parsed and clamped to the last badge, so "9" shows index 6; a
                // non-number or a negative value ends in the catch and hides the icon.
                try {
                    int level0 = Integer.parseInt(level);

                    if (level0 > userLevelImgs.length - 1) {
                        level0 = userLevelImgs.length - 1;
                    }
                    holder.levelIcon.setImageResource(userLevelImgs[level0]);
                } catch (Exception e) {
                    holder.levelIcon.setVisibility(View.INVISIBLE);
                }
            }

            // Liked state comes from a local cache keyed by the article id followed by the comment
            // id, so article "12" and comment "3" give "123". A liked row shows the filled icon in
            // the main color and drops its click listener. The context must be a BaseActivity for
            // this cast.
            if (CacheUtils.isSaved((BaseActivity) context, "comment_CacheZan", modle.getArticle_id() + modle.getComment_id())) {
                holder.zanIcon.setImageResource(R.drawable.comment_zaned);
                holder.zanCountView.setTextColor(context.getResources().getColor(R.color.main_color));
                holder.zanLayout.setOnClickListener(null);
            } else {
                holder.zanIcon.setImageResource(R.drawable.comment_zan);
                holder.zanCountView.setTextColor(context.getResources().getColor(R.color.gray));

                // Each bind creates a fresh listener holding this adapter, the item and the
                // holder, so a recycled row never acts on a previous item.
                holder.zanLayout.setOnClickListener(new SupportClickListener(this, modle, holder));
            }
        }

        // In sent mode the author line describes the action: a fixed label when the parent id is
        // "0", otherwise a label built from the first parent's author, or empty when no parent
        // data came with the item.
        if (isSend) {
            if ("0".equals(modle.getComment_parentid())) {
                holder.authorView.setText("发表评论：");
            } else {
                LinkedList<CommentModle> pcs = modle.getParent_data();
                if (pcs != null && pcs.size() != 0) {
                    holder.authorView.setText("评论" + modle.getParent_data().get(0).getComment_author() + "说：");
                } else {
                    holder.authorView.setText("");
                }
            }
        } else {
            holder.authorView.setText(modle.getComment_author());
        }
        holder.dateView.setText(modle.getFormat_date_client());

        SpannableStringBuilder ssb = buildEmojiText(modle.getComment_content());

        // Rows are recycled, so the line limit and the expand link are reset before the new text
        // is set and its lines are counted.
        holder.contentView.setMaxLines(Integer.MAX_VALUE);
        holder.showAllView.setVisibility(View.GONE);
        holder.contentView.setText(ssb);
        // Only the main list collapses long text: more than 4 lines are cut to 4 and the expand
        // link is shown.
        if (!allComment && !childComment && holder.contentView.getLineCount() > 4) {
            holder.contentView.setMaxLines(4);
            holder.showAllView.setVisibility(View.VISIBLE);
            holder.showAllView.setText("查看全文");
        }
        // The expand listener is attached to every row, even when the link is hidden.
        holder.showAllView.setOnClickListener(new ExpandToggleListener(this, holder));
        // A non-empty flag is shown as a badge rotated by -11 degrees.
        if (StringUtils.isEmpty(modle.getFlag())) {
            holder.rewardLayout.setVisibility(View.GONE);
        } else {
            holder.rewardView.setText(modle.getFlag());
            holder.rewardView.setDegrees(-11);
            holder.rewardLayout.setVisibility(View.VISIBLE);
        }

        // Reply label: a non-zero count such as "5" is put before the reply string and gets the
        // shaped background; "0" or an empty count shows the plain string with no background.
        if (!StringUtils.isEmpty(modle.getReplyNum())) {
            if (!"0".equals(modle.getReplyNum())) {
                holder.replyView.setText(modle.getReplyNum() + context.getResources().getString(R.string.comment_reply));
                holder.replyView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.comment_reply_shape_style));
            } else {
                holder.replyView.setText(context.getResources().getString(R.string.comment_reply));
                holder.replyView.setBackgroundDrawable(null);
            }
        } else {
            holder.replyView.setText(context.getResources().getString(R.string.comment_reply));
            holder.replyView.setBackgroundDrawable(null);
        }
        // Items with isUser "0" keep the reply label's space but hide it.
        if ("0".equals(modle.getIsUser())) {
            holder.replyView.setVisibility(View.INVISIBLE);
        } else {
            holder.replyView.setVisibility(View.VISIBLE);
        }

        // Reply clicks are wired only in child-comment mode.
        if (childComment) {
            holder.replyView.setOnClickListener(new ReplyChildClickListener(this, modle));
        }
        List<CommentModle> child_datas = modle.getChild_data();
        // Each row holder has one footer, inflated once and then removed and re-added, so the
        // child list never carries more than one copy of it.
        if (holder.footerView == null) {
            holder.footerView = LayoutInflater.from(context).inflate(R.layout.item_all_comment_footer, null);
        }
        View footer = holder.footerView;
        if (holder.childListView.getFooterViewsCount() > 0) {
            holder.childListView.removeFooterView(footer);
        }
        if (child_datas != null && child_datas.size() > 0) {
            holder.childListView.setVisibility(View.VISIBLE);
            if (child_datas.size() > 0) {
                TextView footerView = (TextView) footer.findViewById(R.id.tv_show_all_comment);
                // The footer text embeds the reply count unless the count is "1", which gets the
                // generic wording.
                if (!"1".equals(modle.getReplyNum())) {
                    footerView.setText("查看全部" + modle.getReplyNum() + "条回复");
                } else {
                    footerView.setText("查看全部回复");
                }
                if (holder.childListView.getFooterViewsCount() == 0) {
                    holder.childListView.addFooterView(footer);
                }
            }
            // A new child adapter is built on every bind; constructing it also re-reads the emoji
            // asset into this adapter's emoji list.
            ChildCommentAdapter adapter = new ChildCommentAdapter(modle.getChild_data());
            holder.childListView.setAdapter(adapter);
        } else {
            holder.childListView.setVisibility(View.GONE);
        }

        // Child item clicks go to a listener bound to this parent item; it is set even when the
        // child list is hidden.
        holder.childListView.setOnItemClickListener(new ChildCommentClickListener(this, modle));
    }

    /**
     * Adapter for the nested replies of one comment; each row shows the author and emoji-rendered
     * content using the enclosing adapter's emoji helpers.
     */
    class ChildCommentAdapter extends BaseAdapter {
        List<CommentModle> childComments = new ArrayList<>();

        /**
         * Keeps the given list itself; getCount calls size() on it, so it must not be null.
         */
        public ChildCommentAdapter(List<CommentModle> childComments) {
            this.childComments = childComments;
            // Calls the enclosing adapter's loader, which replaces its emoji list with a freshly
            // parsed one.
            loadEmojis(context);
        }

        @Override
        public int getCount() {
            return childComments.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return childComments.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CommentModle modle = childComments.get(position);

            ChildViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_child_comment, null);
                holder = new ChildViewHolder();
                holder.authorView = (TextView) convertView.findViewById(R.id.tv_child_author);
                holder.contentView = (TextView) convertView.findViewById(R.id.tv_child_content);
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }
            holder.authorView.setText(modle.getComment_author());

            SpannableStringBuilder ssb = buildEmojiText(modle.getComment_content());

            holder.contentView.setText(ssb);
            return convertView;
        }

        class ChildViewHolder {
            TextView authorView;
            TextView contentView;
        }

        public List<CommentModle> getChildCommentModles() {
            return childComments;
        }

        /**
         * Swapping the list does not notify; the caller must call notifyDataSetChanged.
         */
        public void setChildCommentModles(List<CommentModle> childComments) {
            this.childComments = childComments;
        }
    }

    /**
     * 此处是点赞监听的接口
     */
    public interface ZanListener {
        void itemZan(View view, CommentModle modle);
    }

    /**
     * 加载广告
     *
     * @param holder
     * @param position
     */
    private void loadNativeAd(final CommentViewHolder holder, final int position) {
        // Requests an ad as wide as the screen.
        ADSize adSize = new ADSize(ScreenUtils.getScreenWidth(context), -2);
        // Load results arrive through NativeAdListener2, which is given this adapter, the row
        // holder and the position.
        NativeExpressAD nativeExpressAD = new NativeExpressAD(context, adSize, App.ListNativeID,
                new NativeAdListener2(this, holder, position));
        // Asks for a single ad.
        nativeExpressAD.loadAD(1);
    }


    /**
     * Turns bracketed tokens into inline images. Each match of an opening bracket, one or more
     * non-closing-bracket characters and a closing bracket is looked up in the emoji table, and
     * its PNG asset is decoded into an ImageSpan covering exactly the token. Tokens with no table
     * entry stay as text, and a failing asset read is logged and skipped so later tokens still
     * render. content must not be null.
     */
    private SpannableStringBuilder buildEmojiText(String content) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);

        Pattern pat = Pattern.compile("\\[[^\\]]+\\]");
        Matcher m = pat.matcher(content);
        while (m.find()) {
            String emoji = m.group();
            String png = null;
            try {
                png = getEmojiPath(emoji);

                if (png != null) {
                    // The stream is closed in finally, even when decoding or span creation throws.
                    InputStream in = context.getAssets().open(png);
                    try {
                        ssb.setSpan(
                                new ImageSpan(context, BitmapFactory.decodeStream(in)),
                                m.start(), m.end(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } finally {
                        in.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ssb;
    }

    /**
     * Linear scan in which the first entry whose value equals the token wins; for example, key
     * "12" yields "emoji/png/f12.png". Returns null when nothing matches.
     */
    private String getEmojiPath(String value) {
        for (int i = 0, size = emojis.size(); i < size; i++) {
            EmojiModle em = emojis.get(i);
            if (em.getValue().equals(value)) {
                return "emoji/png/f" + em.getKey() + ".png";
            }
        }
        return null;
    }

    /**
     * The list is reset to empty before parsing, so if reading or parsing throws, lookups find no
     * match instead of failing on a missing list.
     */
    private void loadEmojis(Context context) {
        try {
            emojis = new ArrayList<>();
            String emojiText = CommonUtils.getFileFromAssets(context, "emoji/emoji.txt");
            if (emojiText != null) {
                JSONArray ja = new JSONArray(emojiText);
                emojis = JsonUtil.jsonArrayToBeanList(ja, emojis, EmojiModle.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
