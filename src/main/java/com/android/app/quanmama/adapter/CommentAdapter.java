/*
 * Renders comment rows for a list view by binding each CommentModle to a recycled item_comment
 * layout. getView inflates or reuses a view and calls bindComment. Inside bindComment, the mode
 * flags isMyDynamic, isMySend and isMyReceive decide whether the post title, like button, author
 * line and quoted-parent list appear. Comment text becomes a span where bracketed tokens found in
 * an emoji table become inline images; the table is loaded from assets when the adapter is built.
 * Like taps go through CommentZanClickListener to the ZanListener the caller registers with
 * setZanAction.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.bean.CommentModle;
import com.android.app.quanmama.bean.EmojiModle;
import com.android.app.quanmama.utils.CacheUtils;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.view.ImageNetView;
import com.android.app.quanmama.view.MyListView;
import com.android.app.quanmama.view.RotateTextView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

public class CommentAdapter extends ListBaseAdapter<CommentModle> {

    Context context;
    ZanListener zanListener;
    /**
     * Mode flags are read on every bind, so a change only affects rows bound after it. isMyDynamic
     * hides the like button and sends title taps to dynamic detail instead of article detail.
     */
    public boolean isMyDynamic = false;
    public boolean isMySend = false;
    /**
     * In receive mode only the first quoted parent is shown, and the post title is visible and
     * clickable.
     */
    public boolean isMyReceive = false;
    /**
     * Entries pair a bracketed token (value) with the number used in its asset file name (key).
     */
    private List<EmojiModle> emojiList;

    /**
     * Scans the table linearly and returns the path for the first entry whose value equals the
     * token. For example, an entry with key "12" gives "emoji/png/f12.png". Returns null when
     * nothing matches, and the caller then leaves the token as plain text.
     */
    private String emojiAssetPath(String emojiText) {
        int size = emojiList.size();
        for (int i = 0; i < size; i++) {
            if (emojiList.get(i).getValue().equals(emojiText)) {
                return "emoji/png/f" + emojiList.get(i).getKey() + ".png";
            }
        }
        return null;
    }

    /**
     * Construction is only possible through getInstance. Each new adapter reads and parses the
     * emoji asset on the calling thread.
     */
    private CommentAdapter(Context context) {
        this.context = context;
        // 初始化emoji表情
        loadEmojis(context);
    }

    public static CommentAdapter getInstance(Context context) {
        return new CommentAdapter(context);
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
        // The id is just the position, so ids do not stay with a comment when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The first use of a row inflates the layout and caches the looked-up children in a tag.
        // Later uses reuse that tag, so bindComment must reset every view it touches.
        if (convertView == null) {
            holder = new ViewHolder();
            // Because it is inflated with a null parent, the layout params on the XML root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment, null);
            bindViews(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // isMyReceive and isMySend are passed in as arguments, while isMyDynamic is read from the
        // field inside bindComment.
        bindComment(holder, lists.get(position), isMyReceive, isMySend);
        return convertView;
    }

    public void setZanAction(ZanListener zanListener) {
        this.zanListener = zanListener;
    }

    /**
     * Called after CommentZanClickListener has updated the local count, with the tapped view and
     * the liked comment.
     */
    public interface ZanListener {
        void itemZan(View view, CommentModle commentModle);
    }

    /**
     * Looks each child up once per inflated view. flagLayout and dashangText rely on the generic
     * findViewById to get their types without a cast.
     */
    private void bindViews(ViewHolder holder, View view) {
        holder.head = (ImageNetView) view.findViewById(R.id.iv_comment_head);
        holder.zanCount = (TextView) view.findViewById(R.id.tv_zan);
        holder.zanIcon = (ImageView) view.findViewById(R.id.iv_zan);
        holder.zanLayout = (RelativeLayout) view.findViewById(R.id.rl_comment_zan);
        holder.floorText = (TextView) view.findViewById(R.id.tv_floor);
        holder.authorText = (TextView) view.findViewById(R.id.tv_comment_author);
        holder.dateText = (TextView) view.findViewById(R.id.tv_format_date);
        holder.contentText = (TextView) view.findViewById(R.id.tv_comment_content);
        holder.supportText = (TextView) view.findViewById(R.id.tv_support_count);
        holder.titleText = (TextView) view.findViewById(R.id.tv_post_title);
        holder.parentList = (MyListView) view.findViewById(R.id.lv_parent_data);
        holder.flagLayout = view.findViewById(R.id.rl_ds);
        holder.dashangText = view.findViewById(R.id.rtv_dashang);
    }

    static final class ViewHolder {
        TextView zanCount;
        ImageView zanIcon;
        RelativeLayout zanLayout;
        TextView floorText;
        ImageNetView head;
        TextView authorText;
        TextView dateText;
        TextView contentText;
        TextView supportText;
        TextView titleText;
        MyListView parentList;
        RelativeLayout flagLayout;
        RotateTextView dashangText;
    }

    /**
     * Casts the context to BaseActivity without checking, so the adapter must be built with a
     * BaseActivity for title taps to work.
     */
    void openDetail(String articleId) {
        if (isMyDynamic) {
            ((BaseActivity) context).skipToDynamicDetail(articleId, null);
        } else {
            ((BaseActivity) context).skipToDetail(articleId, null);
        }
    }

    private void bindComment(ViewHolder holder, CommentModle modle, boolean isMyReceive,
                             boolean isSend) {
        // An empty avatar URL loads nothing, so a recycled row keeps the image of the comment it
        // showed before.
        String head_url = modle.getHead();
        if (!StringUtils.isEmpty(head_url)) {
            holder.head.setImageNetUrlWithDefaultHold(head_url, glideOptions);
        }
        holder.floorText.setVisibility(View.GONE);
        if (isMyReceive || isSend) {
            holder.titleText.setVisibility(View.VISIBLE);
            holder.titleText.setText(modle.getPost_title());
            // A new listener is attached on each bind so the tap targets the comment currently in
            // this row.
            holder.titleText.setOnClickListener(new CommentDetailClickListener(this, holder, modle));
        } else {
            holder.titleText.setVisibility(View.GONE);
        }
        // The like button only appears in plain listing mode, where all three flags are false.
        if (!isMyReceive && !isSend && !isMyDynamic) {
            String zanCountStr = modle.getSupport_count();
            // An empty or non-numeric count makes Integer.valueOf throw here, whereas the click
            // listener treats an empty count as 0.
            int zanCount = Integer.valueOf(zanCountStr);
            if (zanCount > 0) {
                holder.zanCount.setText(zanCountStr);
            } else {
                holder.zanCount.setText("赞");
            }
            // The liked state is cached under the article id followed directly by the comment id;
            // for example, article "7" and comment "45" give the key "745".
            if (CacheUtils.isSaved((BaseActivity) context,
                    "comment_CacheZan", modle.getArticle_id()
                            + modle.getComment_id())) {
                // Already-liked rows are highlighted and have their click listener cleared.
                holder.zanLayout.setOnClickListener(null);
                holder.zanIcon.setImageResource(R.drawable.comment_zaned);
                holder.zanCount.setTextColor(context.getResources().getColor(R.color.main_color));
            } else {
                holder.zanIcon.setImageResource(R.drawable.comment_zan);
                holder.zanCount.setTextColor(context.getResources().getColor(R.color.gray));
                holder.zanLayout.setOnClickListener(new CommentZanClickListener(this, modle, holder));
            }
        } else {
            // INVISIBLE hides the like area but keeps its space in the row layout.
            holder.zanLayout.setVisibility(View.INVISIBLE);
        }
        if (isSend) {
            // A parent id of "0" marks a top-level comment. Any other value is a reply, which
            // names the author of the first entry in parent_data, or shows an empty label when
            // there is none.
            if ("0".equals(modle.getComment_parentid())) {
                // 是除嵌套回复以外发表的评论
                holder.authorText.setText("发表评论：");
            } else {
                // 除嵌套回复以外的回复
                LinkedList<CommentModle> parents = modle.getParent_data();
                if (parents != null && parents.size() != 0) {
                    holder.authorText.setText("评论" + modle.getParent_data().get(0).getComment_author() + "说：");
                } else {
                    holder.authorText.setText("");
                }
            }
        } else {
            holder.authorText.setText(modle.getComment_author());
        }
        holder.dateText.setText(modle.getFormat_date_client());
        SpannableStringBuilder builder = buildEmojiText(modle.getComment_content());
        holder.contentText.setText(builder);
        // Sent comments skip the parent list. In receive mode the list is cut to the first parent;
        // otherwise it is reversed and numbered.
        if (!isSend) {
            LinkedList<CommentModle> parents = modle.getParent_data();
            if (isMyReceive)
                parents = takeFirstParent(parents);
            else
                parents = numberReplies(parents);
            bindParentList(holder, parents);
        }
        // An empty flag hides the badge. Otherwise the flag text is drawn rotated by -11 degrees
        // inside the badge layout.
        if (StringUtils.isEmpty(modle.getFlag())) {
            holder.flagLayout.setVisibility(View.GONE);
        } else {
            holder.dashangText.setText(modle.getFlag());
            holder.dashangText.setDegrees(-11);
            holder.flagLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the parents in reverse order, with depth set to 1, 2 … n. For example, [A,B,C]
     * becomes [C(1),B(2),A(3)]. The depth is written onto the shared CommentModle objects
     * themselves. A null or empty input returns null.
     */
    private LinkedList<CommentModle> numberReplies(LinkedList<CommentModle> parents) {
        LinkedList<CommentModle> revertParents = null;
        if (parents != null) {
            int parentNum = parents.size();
            if (parentNum > 0) {
                revertParents = new LinkedList<CommentModle>();

                for (int i = 1; i <= parentNum; i++) {
                    CommentModle action = parents.get(parentNum - i);
                    action.setDepth(i + "");
                    revertParents.add(action);
                }
            }
        }
        return revertParents;
    }

    /**
     * Gives each bind a fresh ParentCommentAdapter. With more than four parents, only the first
     * two, a placeholder with depth "0" and the last one are shown, and the full list is handed
     * over as allData; for example, six parents show [p0,p1,dot,p5]. Four or fewer are shown as
     * they are, with allData set to null. A null or empty list hides the view.
     */
    private void bindParentList(ViewHolder holder, LinkedList<CommentModle> parents) {
        if (parents != null) {
            int parentSize = parents.size();
            if (parentSize > 0) {
                holder.parentList.setVisibility(View.VISIBLE);
                ParentCommentAdapter adapter = new ParentCommentAdapter(context);

                if (parentSize > 4) {
                    LinkedList<CommentModle> convertParent = new LinkedList<CommentModle>();
                    convertParent.add(parents.get(0));
                    convertParent.add(parents.get(1));
                    CommentModle dot = new CommentModle();
                    dot.setDepth("0");
                    convertParent.add(dot);
                    convertParent.add(parents.getLast());
                    adapter.setData(convertParent);
                    adapter.setAllData(parents);
                } else {
                    adapter.setData(parents);
                    adapter.setAllData(null);
                }
                holder.parentList.setAdapter(adapter);
            } else {
                holder.parentList.setVisibility(View.GONE);
            }
        } else {
            holder.parentList.setVisibility(View.GONE);
        }
    }

    /**
     * Returns a one-element list holding the first parent, with its depth set to "-1" on the
     * shared object. Returns null when there are no parents.
     */
    private LinkedList<CommentModle> takeFirstParent(LinkedList<CommentModle> parents) {
        LinkedList<CommentModle> revertParents = null;
        if (parents != null && parents.size() > 0) {
            revertParents = new LinkedList<CommentModle>();
            CommentModle action = parents.get(0);
            action.setDepth("-1");
            revertParents.add(action);
        }
        return revertParents;
    }

    /**
     * The pattern matches any bracketed run that contains no closing bracket, such as "[abc]".
     * Each match that has an asset is decoded into an ImageSpan covering exactly the match. Tokens
     * not in the table stay as text. An exception on one token is printed and the loop moves on to
     * the next match.
     */
    private SpannableStringBuilder buildEmojiText(String commentContent) {
        SpannableStringBuilder builder = new SpannableStringBuilder(commentContent);
        Pattern pattern = Pattern.compile("\\[[^\\]]+\\]");
        Matcher matcher = pattern.matcher(commentContent);
        while (matcher.find()) {
            String emojiText = matcher.group();
            try {
                String assetPath = emojiAssetPath(emojiText);
                if (assetPath == null) {
                    continue;
                }
                InputStream in = context.getAssets().open(assetPath);
                ImageSpan imageSpan;
                try {
                    imageSpan = new ImageSpan(context, BitmapFactory.decodeStream(in));
                } finally {
                    in.close();
                }
                builder.setSpan(imageSpan, matcher.start(), matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return builder;
    }

    /**
     * Starts from an empty list so that lookups never meet a null list. A missing asset leaves it
     * empty, and parse errors are only printed.
     */
    private void loadEmojis(Context context) {
        try {
            emojiList = new ArrayList<EmojiModle>();
            String emojis = CommonUtils.getFileFromAssets(context, "emoji/emoji.txt");
            if (emojis != null) {
                emojiList = JsonUtil.jsonArrayToBeanList(new JSONArray(emojis), emojiList,
                        EmojiModle.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
