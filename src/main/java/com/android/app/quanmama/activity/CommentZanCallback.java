/*
 * Handles a like on a comment. It reports the like through rateComment and stores the joined ids
 * under "comment_CacheZan". When the row is a RelativeLayout whose icon is an ImageView, it also
 * records the comment id, swaps in the liked icon and plays a bounce on the icon plus a rise on
 * the tv_add_one label. The row then stops taking clicks.
 */
package com.android.app.quanmama.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.app.quanmama.R;
import com.android.app.quanmama.adapter.CommentAdapter2;
import com.android.app.quanmama.bean.CommentModle;
import com.android.app.quanmama.utils.CacheUtils;

class CommentZanCallback implements CommentAdapter2.ZanListener {
    final QuanYouHuiDetailActivity activity;

    CommentZanCallback(QuanYouHuiDetailActivity activity) {
        this.activity = activity;
    }

    public void itemZan(View view, CommentModle comment) {
        QuanYouHuiDetailActivity.rateComment(activity, comment.getComment_id(), true);
        // The cache entry is the article id followed directly by the comment id, so article 12
        // with comment 345 is stored as "12345".
        CacheUtils.addCollection(activity, "comment_CacheZan", (new StringBuilder()).append(comment.getArticle_id()).append(comment.getComment_id()).toString());
        if (view instanceof RelativeLayout) {
            View zanIcon = view.findViewById(R.id.iv_zan);
            final View tvAddOne = view.findViewById(R.id.tv_add_one);
            if (zanIcon instanceof ImageView) {
                activity.clickedIds.add(comment.getComment_id());
                ((ImageView) zanIcon).setImageResource(R.drawable.comment_zaned);
                tvAddOne.setVisibility(View.VISIBLE);
                AnimatorSet animatorSet = new AnimatorSet();
                // Both scale tracks run 1.0, 1.2, 1.0, 1.1, 1.0 together over 800 ms, a double
                // bounce that ends at normal size.
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(zanIcon, "scaleX", new float[]{
                        1.0F, 1.2F, 1.0F, 1.1F, 1.0F
                });
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(zanIcon, "scaleY", new float[]{
                        1.0F, 1.2F, 1.0F, 1.1F, 1.0F
                });
                // The label moves 30 px upward over 600 ms; ZanAddOneAnimatorListener is attached
                // after start and is given the label view.
                final ObjectAnimator anim = ObjectAnimator.ofFloat(tvAddOne, "translationY", new float[]{
                        0.0F, -30F
                });
                anim.setDuration(600L);
                animatorSet.setDuration(800L);
                animatorSet.play(scaleXAnimator).with(scaleYAnimator);
                animatorSet.start();
                anim.start();
                anim.addListener(new ZanAddOneAnimatorListener(this, tvAddOne));
            }
            // Clickability is turned off for any RelativeLayout row, even one without an ImageView
            // icon, so the same row can't send a second like.
            view.setClickable(false);
        }
    }

}
