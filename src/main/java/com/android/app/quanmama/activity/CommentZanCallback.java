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

/**
 * Handles a like on a comment: reports it, caches it, then animates the row's icon and its add-one
 * view.
 */
class CommentZanCallback implements CommentAdapter2.ZanListener {
    final QuanYouHuiDetailActivity activity;

    CommentZanCallback(QuanYouHuiDetailActivity quanyouhuidetailactivity) {
        activity = quanyouhuidetailactivity;
    }

    public void itemZan(View view, CommentModle commentmodle) {
        QuanYouHuiDetailActivity.access$8100(activity, commentmodle.getComment_id(), true);
        // The key is the article id followed directly by the comment id, with no separator. For
        // example, article 12 and comment 3 give "123".
        CacheUtils.addCollection(activity, "comment_CacheZan", (new StringBuilder()).append(commentmodle.getArticle_id()).append(commentmodle.getComment_id()).toString());
        if (view instanceof RelativeLayout) {
            View view1 = view.findViewById(R.id.iv_zan);
            final View tvAddOne = view.findViewById(R.id.tv_add_one);
            if (view1 instanceof ImageView) {
                // The id is recorded only when the icon is an ImageView, at the same time as the
                // icon swap.
                activity.clickedIds.add(commentmodle.getComment_id());
                ((ImageView) view1).setImageResource(R.drawable.comment_zaned);
                tvAddOne.setVisibility(View.VISIBLE);
                AnimatorSet animatorset = new AnimatorSet();
                // Both axes pulse 1.0 → 1.2 → 1.0 → 1.1 → 1.0 over 800 ms, while tvAddOne rises 30
                // px over 600 ms.
                ObjectAnimator objectanimator = ObjectAnimator.ofFloat(view1, "scaleX", new float[]{
                        1.0F, 1.2F, 1.0F, 1.1F, 1.0F
                });
                ObjectAnimator objectanimator1 = ObjectAnimator.ofFloat(view1, "scaleY", new float[]{
                        1.0F, 1.2F, 1.0F, 1.1F, 1.0F
                });
                final ObjectAnimator anim = ObjectAnimator.ofFloat(tvAddOne, "translationY", new float[]{
                        0.0F, -30F
                });
                anim.setDuration(600L);
                animatorset.setDuration(800L);
                animatorset.play(objectanimator).with(objectanimator1);
                animatorset.start();
                anim.start();
                anim.addListener(new ZanAddOneAnimatorListener(this, tvAddOne));
            }
            // Any RelativeLayout row stops taking clicks after a like, even when no icon was
            // found.
            view.setClickable(false);
        }
    }

}
