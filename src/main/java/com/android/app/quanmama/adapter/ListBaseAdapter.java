/*
 * Base for list adapters, holding a public row list plus native ad models whose views need
 * destroying. addList appends every item, appendList appends only items not already present by
 * equals, and clear empties the list; each of these ends with notifyDataSetChanged.
 */
package com.android.app.quanmama.adapter;

import android.widget.BaseAdapter;

import com.android.app.quanmama.bean.ListNativeAdModle;
import com.android.app.quanmama.utils.glide.GlideLoader;

import java.util.ArrayList;
import java.util.List;

public abstract class ListBaseAdapter<T> extends BaseAdapter {

    protected List<ListNativeAdModle> nativeAdModles = new ArrayList<ListNativeAdModle>();
    /**
     * Glide request options that subclasses share when loading row images.
     */
    protected com.bumptech.glide.request.RequestOptions glideOptions = GlideLoader.getGlideOptions(false);

    public List<T> lists = new ArrayList<T>();

    public void addList(List<T> aList) {
        if (aList != null && aList.size() > 0)
            lists.addAll(aList);
        notifyDataSetChanged();
    }

    public void appendList(List<T> aList) {
        // Nothing is added when every new item is already present. Each contains check is a linear
        // equals scan, so appending m items to n rows costs about n×m comparisons.
        if (aList != null && !lists.containsAll(aList)) {
            // 只添加尚未包含的元素
            if (aList.size() > 0) {
                for (T t : aList) {
                    if (!lists.contains(t)) {
                        lists.add(t);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    public void clear() {
        lists.clear();
        notifyDataSetChanged();
    }

    public void destoryAction() {
        // Destroys each ad's express view before clearing, so no ad view outlives the list that
        // held it.
        for (ListNativeAdModle modle : nativeAdModles) {
            if (modle.getNativeExpressADView() != null) {
                modle.getNativeExpressADView().destroy();
            }
        }
        nativeAdModles.clear();
    }

    public List<ListNativeAdModle> getListNativeAdModles() {
        return nativeAdModles;
    }

    /**
     * Stores the caller's list itself, so a later destoryAction also clears that list.
     */
    public void setListNativeAdModles(List<ListNativeAdModle> modles) {
        nativeAdModles = modles;
    }
}
