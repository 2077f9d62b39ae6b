/*
 * Shows a comment's parent chain as collapsible lines made of the author, a colon and the content,
 * with bracketed emoji tokens drawn as images from assets. The displayed list is the one passed to
 * setData, which must be set before the list view asks for its count; setAllData stores a fuller
 * list kept aside. When a row's CollapsibleTextView calls back through showAllComments, the
 * adapter swaps to the full list if it holds more than 4 items and then refreshes.
 */
package com.android.app.quanmama.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.CommentModle;
import com.android.app.quanmama.bean.EmojiModle;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.view.CollapsibleTextView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

/**
 * 评论列表父布局内容适配器
 */
public class ParentCommentAdapter extends BaseAdapter implements CollapsibleTextView.ShowAllCommentsListener {


    private Context context;
    /**
     * List currently displayed; null until setData is called.
     */
    private List<CommentModle> comments;
    private List<EmojiModle> emojis;
    /**
     * Full list that showAllComments swaps in.
     */
    private List<CommentModle> allComments;

    public ParentCommentAdapter(Context context) {
        this.context = context;
        loadEmojis(context);
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentModle modle = comments.get(position);
        ParentViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_parent_comment_list, null);
            holder = new ParentViewHolder();
            holder.contentView = (CollapsibleTextView) convertView.findViewById(R.id.ctv_parent_comment);
            convertView.setTag(holder);
        } else {
            holder = (ParentViewHolder) convertView.getTag();

        }
        // The callback and depth are set on every bind because rows are recycled across items.
        holder.contentView.setShowAllCommentsCallBack(this);
        holder.contentView.setDepth(modle.getDepth());

        String name = modle.getComment_author();
        // A null author produces an empty line.
        if (name != null) {
            String content = name + ": " + modle.getComment_content();

            SpannableStringBuilder ssb = buildEmojiText(content);

            // Gray starts at name length + 1, so for "Ann" and "hi" the text "Ann: hi" is gray
            // from index 4, which leaves the name and colon in the default color; the inclusive
            // end also colors any text appended later.
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gray)), name.length() + 1, content.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.contentView.setDesc(ssb);
        } else {
            holder.contentView.setDesc(new SpannableStringBuilder(""));
        }
        return convertView;
    }

    static class ParentViewHolder {
        CollapsibleTextView contentView;
    }

    /**
     * Only stores the list; nothing changes on screen until showAllComments switches to it.
     */
    public void setAllData(List<CommentModle> comments) {
        this.allComments = comments;
    }

    /**
     * Does not notify; callers refresh the list themselves.
     */
    public void setData(List<CommentModle> comments) {
        this.comments = comments;
    }

    @Override
    public void showAllComments() {
        // Switches only when the full list has more than 4 items: 5 items switch, while 4 leave
        // the current list in place.
        if(allComments != null && allComments.size() > 4){
            setData(allComments);
            notifyDataSetChanged();
        }
    }

    /**
     * Same emoji rendering as in the comment list: each bracketed token with a table entry is
     * replaced by an image span over the token, and lookup or asset failures are logged per token.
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
                    InputStream in = context.getAssets().open(png);
                    try {
                        ssb.setSpan(new ImageSpan(context, BitmapFactory.decodeStream(in)), m.start(),
                                m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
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
     * The first matching value wins; null means the token stays plain text.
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
     * Starts from an empty list, so a failed read or parse leaves lookups returning null.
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
