package com.android.app.quanmama.activity;

import android.content.DialogInterface;
import android.view.View;

import com.android.app.quanmama.R;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.StringUtils;

/**
 * Runs when the comment input dialog closes. It tidies up reply state, the keyboard and the emoji
 * panel.
 */
class CommentDialogDismissListener implements DialogInterface.OnDismissListener
{
    private final QuanYouHuiDetailActivity activity;

    CommentDialogDismissListener(final QuanYouHuiDetailActivity ctx)
    {
        activity=ctx;
    }

    public void onDismiss(DialogInterface dialogInterface)
    {
        // Only when the user left the input empty while a reply target was set: the hint and the
        // target are put back to their defaults.
        if (StringUtils.isEmpty(activity.commentInput.getText().toString()) && !StringUtils.isEmpty(activity.replyTargetId))
        {
            activity.commentInput.setText("");
            activity.commentInput.setHint(activity.getResources().getString(R.string.reply_hint));

            // In child-comment mode the target goes back to the parent comment's id; otherwise it
            // is cleared to "".
            if (activity.isChildComment)
                activity.replyTargetId = activity.childComment.getComment_id();
            else
                activity.replyTargetId = "";
        }

        // Always hides the soft keyboard and the emoji panel, whatever the input holds.
        CommonUtils.hideSoftInput(activity.commentInput, activity);

        if (activity.emojiContainer.getVisibility() == View.VISIBLE)
            activity.emojiContainer.setVisibility(View.GONE);
    }
}
