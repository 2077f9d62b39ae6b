/*
 * Shows a parent comment with either a depth number or a show-all-comments link. When the comment
 * runs longer than four lines, it collapses to four lines with a spread/shrink toggle. Lines are
 * counted in onLayout once per new text or toggle click, guarded by laidOut. The actual collapse
 * or expand is posted as a runnable that flips between the collapsed and expanded states. setDesc
 * starts each text as expanded, so the first layout of a long text collapses it.
 */
package com.android.app.quanmama.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.quanmama.R;

/**
 * 描述： 可以收缩的TextView
 */

public class CollapsibleTextView extends LinearLayout implements View.OnClickListener {

    /**
     * 收缩行数
     */
    private static final int MAX_COLLAPSED_LINES = 4;

    /**
     * 默认状态
     */
    private static final int STATE_NONE = 0;

    /**
     * 收起状态
     */
    private static final int STATE_COLLAPSED = 1;

    /**
     * 展开状态
     */
    private static final int STATE_EXPANDED = 2;

    /**
     * False means the next layout pass must recount lines. It is set back to true as soon as that
     * pass starts, so the count runs only once.
     */
    private boolean laidOut;

    /**
     * 描述控件
     */
    private TextView parentCommentView;

    /**
     * 展开和收起控件
     */
    private TextView toggleView;

    /**
     * 层级控件
     */
    private TextView depthView;
    private FrameLayout depthContainer;
    private TextView showAllCommentsView;

    /**
     * 状态
     */
    private int state;

    /**
     * 展开文字
     */
    private String spreadText;

    /**
     * 收起文字
     */
    private String shrinkText;

    private ShowAllCommentsListener listener;

    public interface ShowAllCommentsListener {
        void showAllComments();
    }

    public void setShowAllCommentsCallBack(ShowAllCommentsListener listener) {
        this.listener = listener;
    }

    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spreadText = context.getString(R.string.spread);
        shrinkText = context.getString(R.string.shrinkup);
        // Inflates the comment layout directly into this view, which becomes its parent.
        View view = inflate(context, R.layout.item_parent_comment, this);
        view.setPadding(0, -1, 0, 0);
        depthContainer = (FrameLayout) view.findViewById(R.id.fl_comment_text);
        depthView = (TextView) view.findViewById(R.id.tv_depth);
        parentCommentView = (TextView) view.findViewById(R.id.tv_parent_comment);
        toggleView = (TextView) view.findViewById(R.id.tv_show_more);
        toggleView.setOnClickListener(this);
        showAllCommentsView = (TextView) view.findViewById(R.id.tv_comment_show_more);
        showAllCommentsView.setOnClickListener(this);
    }

    public TextView getCommentView() {
        if (parentCommentView != null) {
            return parentCommentView;
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_show_more:
                // Clearing laidOut makes the next layout post the toggle runnable again, which
                // flips between collapsed and expanded.
                laidOut = false;
                requestLayout();
                break;

            case R.id.tv_comment_show_more:
                if (listener != null) {
                    listener.showAllComments();
                }
                break;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!laidOut) {
            laidOut = true;
            int lineCount = parentCommentView.getLineCount();
            // Short text needs no toggle. The line limit is set above its line count, so the whole
            // comment shows.
            if (lineCount <= MAX_COLLAPSED_LINES) {

                state = STATE_NONE;
                toggleView.setVisibility(GONE);
                parentCommentView.setMaxLines(MAX_COLLAPSED_LINES + 1);
            } else {
                // Posted rather than applied here, so the change to maxLines and to the toggle
                // happens after the current layout pass.
                post(new ToggleExpandRunnable());
            }
        }
    }

    public void setDepth(String depth) {
        // A depth that is not numeric throws NumberFormatException.
        int level = Integer.valueOf(depth);
        // A positive depth shows the number. Zero shows the show-all-comments link instead, and a
        // negative depth shows the container with no number.
        if (level > 0) {
            depthView.setText(depth);
            depthView.setVisibility(VISIBLE);
            depthContainer.setVisibility(VISIBLE);
            showAllCommentsView.setVisibility(GONE);
        } else if (level == 0) {
            depthView.setVisibility(GONE);
            depthContainer.setVisibility(GONE);
            showAllCommentsView.setVisibility(VISIBLE);
        } else {
            depthView.setVisibility(GONE);
            depthContainer.setVisibility(VISIBLE);
            showAllCommentsView.setVisibility(GONE);
        }
    }

    public final void setDesc(CharSequence desc) {
        laidOut = false;
        parentCommentView.setText(desc);
        // Marked expanded so that the runnable, if the text proves long, collapses it to four
        // lines.
        state = STATE_EXPANDED;
        requestLayout();
    }

    class ToggleExpandRunnable implements Runnable {

        @Override
        public void run() {
            // In STATE_NONE neither branch runs, so short comments never get a toggle.
            if (state == STATE_EXPANDED) {
                parentCommentView.setMaxLines(MAX_COLLAPSED_LINES);
                toggleView.setVisibility(VISIBLE);
                toggleView.setText(spreadText);
                state = STATE_COLLAPSED;
            } else if (state == STATE_COLLAPSED) {
                parentCommentView.setMaxLines(Integer.MAX_VALUE);
                toggleView.setVisibility(VISIBLE);
                toggleView.setText(shrinkText);
                state = STATE_EXPANDED;
            }
        }
    }
}
