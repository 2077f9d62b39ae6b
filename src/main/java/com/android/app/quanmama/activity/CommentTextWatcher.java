package com.android.app.quanmama.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.android.app.quanmama.R;

/**
 * Colors the send button by input length.
 */
class CommentTextWatcher implements TextWatcher
{
    private final QuanYouHuiDetailActivity activity;

    CommentTextWatcher(QuanYouHuiDetailActivity ctx)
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
        // Any text at all, even one character, turns it blue. Only an empty input turns it gray.
        if (s.length() > 0)//changed the sendButton's status
            activity.sendButton.setTextColor(activity.getResources().getColor(R.color.comment_post_color_blue));
        if (s.length() <= 0)
            activity.sendButton.setTextColor(activity.getResources().getColor(R.color.comment_post_color_gray));
    }
}
