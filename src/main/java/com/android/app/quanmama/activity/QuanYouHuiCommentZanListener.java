/*
 * Handles a like tap on a comment in QuanYouHuiDetailActivity. With a network, it records the
 * comment id, sends the rating, caches the like, raises the shown support count by one and plays
 * the like animation. Without a network it only shows a toast. After a successful tap the row ll
 * is made unclickable.
 */
package com.android.app.quanmama.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.utils.CacheUtils;
import com.android.app.quanmama.utils.StringUtils;

class QuanYouHuiCommentZanListener implements View.OnClickListener {
    final RelativeLayout ll;
    final ImageView zanImage;
    final TextView zanText;
    final QuanYouHuiDetailActivity activity;

    QuanYouHuiCommentZanListener(QuanYouHuiDetailActivity quanYouHuiDetailActivity, TextView textView, ImageView imageView, RelativeLayout relativeLayout) {
        this.activity = quanYouHuiDetailActivity;
        this.zanText = textView;
        this.zanImage = imageView;
        this.ll = relativeLayout;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.hasNetWork()) {
            this.activity.clickedIds.add(this.activity.childComment.getComment_id());
            QuanYouHuiDetailActivity.rateComment(this.activity, this.activity.childComment.getComment_id(), true);
            // The cache key joins the article id and the comment id as strings; for example,
            // article "12" and comment "34" give "1234".
            CacheUtils.addCollection(this.activity, "comment_CacheZan", this.activity.childComment.getArticle_id() + this.activity.childComment.getComment_id());
            try {
                // An empty count is read as 0, so the first like shows 1. A count that is not a
                // number throws and is ignored here, which leaves the text as it was while the
                // rest of the method still runs.
                String supportCount = StringUtils.isEmpty(this.activity.childComment.getSupport_count()) ? "0" : this.activity.childComment.getSupport_count();
                this.activity.childComment.setSupport_count(String.valueOf((Integer.valueOf(supportCount).intValue() + 1) + ""));
                this.zanText.setText(this.activity.childComment.getSupport_count());
                this.zanText.setTextColor(this.activity.getResources().getColor(R.color.main_color));
            } catch (Exception e) {
            }
            View plusOne = this.activity.headerView.findViewById(R.id.tv_add_one);
            this.zanImage.setImageResource(R.drawable.comment_zaned);
            // The +1 view rises 30 px over 600 ms while the icon pulses for 800 ms.
            plusOne.setVisibility(View.VISIBLE);
            AnimatorSet animator = new AnimatorSet();
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(this.zanImage, "scaleX", 1.0f, 1.2f, 1.0f, 1.1f, 1.0f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(this.zanImage, "scaleY", 1.0f, 1.2f, 1.0f, 1.1f, 1.0f);
            ObjectAnimator llStartAnim = ObjectAnimator.ofFloat(plusOne, "translationY", 0.0f, -30.0f);
            llStartAnim.setDuration(600L);
            animator.setDuration(800L);
            animator.play(scaleX).with(scaleY);
            animator.start();
            llStartAnim.start();
            // The listener is added after start() is called, and ZanAddOneAnimatorListener
            // receives the +1 view.
            llStartAnim.addListener(new ZanAddOneAnimatorListener(this, plusOne));
            // Blocks further taps on this row, so the same comment cannot be liked again from it.
            this.ll.setClickable(false);
            return;
        }
        this.activity.showShortToast("网络连接异常");
    }
}
