/*
 * Toggles an item's collected state when its star is tapped. Collecting sets the flag to "1",
 * saves the item through the fragment's DAO for the current site, shows the checked star and
 * preloads both images into cache. Uncollecting sets "0", deletes the item by article id, shows
 * the normal star and invalidates the cached images.
 */
package com.android.app.quanmama.fragment;

import android.widget.ImageView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.adapter.YouHuiListAdapter;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.utils.image.NetImageLoader;

class KdjCollectClickListener implements YouHuiListAdapter.CollectClickListener {
    private final KdjListFragment fragment;

    KdjCollectClickListener(KdjListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(ImageView imageView, int position) {
        // position indexes the adapter's current list, so it must match the row that was tapped.
        YouHuiListModle modle = fragment.adapter.getLists().get(position);
        String collect_flag = modle.getCollect_flag();
        // Only "0" counts as uncollected. Any other flag value, including null, takes the else
        // branch, so the item is deleted and reset to "0".
        if ("0".equals(collect_flag)) {
            modle.setCollect_flag("1");
            fragment.kdjDao.saveKdjData(fragment.activity, modle, fragment.site);
            imageView.setImageResource(R.drawable.ic_star_checked);

            NetImageLoader.loadForCache(modle.getArticle_thumbnail());
            NetImageLoader.loadForCache(modle.getArticle_pic());

            // lastClickTime holds the time of the last animation. For example, saves at 0s and 2s
            // animate once, and a save at 4s animates again.
            if (System.currentTimeMillis() - fragment.lastClickTime > 3000) {
                fragment.animateGoUpLoop();
                fragment.lastClickTime = System.currentTimeMillis();
            }
        } else {
            modle.setCollect_flag("0");
            fragment.kdjDao.deleteKdjDataByKdjId(fragment.activity, modle.getArticle_id());
            imageView.setImageResource(R.drawable.ic_star_normal);

            NetImageLoader.invalidateImg(modle.getArticle_thumbnail());
            NetImageLoader.invalidateImg(modle.getArticle_pic());
        }
    }
}
