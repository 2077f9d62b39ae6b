package com.android.app.quanmama.activity;

import android.view.View;

/**
 * Focus change on the comment input.
 */
class CommentFocusChangeListener implements View.OnFocusChangeListener
{
    private final QuanYouHuiDetailActivity activity;

    CommentFocusChangeListener(QuanYouHuiDetailActivity ctx)
    {
        activity=ctx;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        // Runs on both gaining and losing focus, so the emoji panel is hidden either way.
        activity.emojiContainer.setVisibility(View.GONE); //获取焦点的时候，表情面板不见，等待键盘处理
    }
}
