/*
 * Text watcher for the comment box that colours the send text blue once the input has at least 2
 * characters and gray below that. Only afterTextChanged does any work.
 */
package com.android.app.quanmama.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.android.app.quanmama.R;

class RefreshListCommentTextWatcher implements TextWatcher
{
    private final RefreshListActivity activity;

    RefreshListCommentTextWatcher(final RefreshListActivity ctx)
    {
        activity=ctx;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // The two checks are complementary, so exactly one colour applies. For example, "a"
        // (length 1) turns gray, "ab" (length 2) turns blue, and empty input stays gray.
        if (s.length() >= 2)//changed the sendButton's status
            activity.sendCommentText.setTextColor(activity.getResources().getColor(R.color.comment_post_color_blue));
        if (s.length() < 2)
            activity.sendCommentText.setTextColor(activity.getResources().getColor(R.color.comment_post_color_gray));
    }
}
