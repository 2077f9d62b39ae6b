/*
 * Sends show-tracking for list items that are fully visible in a RecyclerView. It reads the
 * completely visible range from a LinearLayoutManager and shifts it past a header when the adapter
 * has one. For each qualifying YouHuiListModle it checks the local "taoke_track" table; an item
 * not found there is saved and a "show" track is sent with its list position. Any exception is
 * caught and dropped, which skips the rest of the pass.
 */
package com.android.app.quanmama.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.db.TaoKeDao;
import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.TrackUtils;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * 根据可见item 修改数据, 发送数据.
 */
class VisibleItemTracker implements Runnable {
    VisibleItemTracker(MyRecyclerViewOnScrollListener scrollListener, RecyclerView rv) {
        listener = scrollListener;
        recyclerView = rv;
    }

    final MyRecyclerViewOnScrollListener listener;
    final RecyclerView recyclerView;
    @Override
    public void run() {
        try {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Only a LinearLayoutManager, or a subclass such as GridLayoutManager, provides
            // completely-visible positions; with any other manager this pass does nothing.
            if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                // 获取第一个和最后一个完全显示的ItemPosition
                int firstVisibleItem = manager.findFirstCompletelyVisibleItemPosition();
                // When no item is fully visible, both positions are RecyclerView.NO_POSITION (-1).
                // The loop then covers a single negative index, which the bounds check below
                // skips.
                int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();

                RecyclerView.Adapter itemAdapter = recyclerView.getAdapter();
                if (itemAdapter != null && itemAdapter instanceof BaseRecyclerAdapter) {
                    BaseRecyclerAdapter recyclerAdapter = ((BaseRecyclerAdapter) itemAdapter);
                    LinkedList mList = recyclerAdapter.getmDatas();
                    boolean isHeaderView = recyclerAdapter.getHeaderView() != null;
                    if (isHeaderView) {
                        // The shift treats the header as adapter position 0, mapping adapter
                        // positions to data-list indexes; for example, positions 1..4 become
                        // indexes 0..3.
                        firstVisibleItem = firstVisibleItem - 1;
                        lastVisibleItem = lastVisibleItem - 1;
                    }
                    if (mList != null && mList.size() > 0) {
                        for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                            // Skips the header, which is index -1 after the shift, and any
                            // position past the end of the data list.
                            if (i >= 0 && i < mList.size()) {
                                Object model = mList.get(i);
                                // An item qualifies only with a non-empty show_track, a non-empty
                                // article_id, and an article_id other than "-1".
                                if (model instanceof YouHuiListModle && !StringUtils.isEmpty(((YouHuiListModle) model).getShow_track()) && !StringUtils.isEmpty(((YouHuiListModle) model).getArticle_id()) && !"-1".equals(((YouHuiListModle) model).getArticle_id())) {
                                    // 数据库
                                    TaoKeDao dao = new TaoKeDao();
                                    // Looks up rows by article id joined with article icode,
                                    // newest first; for example, id "123" and icode "ab" query
                                    // "123ab".
                                    LinkedList<YouHuiListModle> mtaoKeList = dao.queryTaoKeList(listener.context,
                                            "taoke_track", null, "taokeId_icode=?",
                                            new String[]{((YouHuiListModle) model).getArticle_id() + ((YouHuiListModle) model).getArticle_icode()}, null, null, "_id desc", null);
                                    // The row is saved before the track is sent, so a later pass
                                    // over the same item finds the row and skips it while that row
                                    // remains.
                                    if (mtaoKeList == null || mtaoKeList.size() == 0) {
                                        // 保存数据
                                        dao.saveTaoKeData(listener.context, (YouHuiListModle) model);
                                        // 发送曝光的数据.
                                        BannerModle track = new BannerModle();
                                        track.setClick_track(((YouHuiListModle) model).getClick_track());
                                        track.setShow_track(((YouHuiListModle) model).getShow_track());
                                        // 创建extras
                                        HashMap<String, Object> extra = new HashMap<>();
                                        // The reported position subtracts the listener's headCount
                                        // from the data index; for example, index 5 with headCount
                                        // 2 sends 3.
                                        extra.put("position", i - listener.headCount);
                                        // The track is sent only when the context is a
                                        // BaseActivity; otherwise the row is still saved and no
                                        // track goes out.
                                        if (listener.context instanceof BaseActivity) {
                                            TrackUtils.sendTrack(listener.context, "show",
                                                    "list", track, listener.bundle, extra, false);

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {

        }
    }
}
