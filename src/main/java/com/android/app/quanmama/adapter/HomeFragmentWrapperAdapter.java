/*
 * Pages home sub-screens from a list of argument Bundles, one page per Bundle, choosing each
 * page's fragment class from the Bundle's type key. appendDatas must run first: it replaces the
 * Bundles and resets a cache list of the same length filled with nulls. getItem fills a cache slot
 * when it creates a fragment, and destroyItem empties it. Page destruction and the destroy
 * callback from list pages both ask the image loader to release memory. skipToTop and
 * getIndexFragment work only on fragments still held in the cache.
 */
package com.android.app.quanmama.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.android.app.quanmama.bean.BaseModle;
import com.android.app.quanmama.callback.FragmentDestroyListener;
import com.android.app.quanmama.fragment.BaseFragment;
import com.android.app.quanmama.fragment.NewHomeFragment;
import com.android.app.quanmama.fragment.main.home.QuanGridOrVerticalFragment;
import com.android.app.quanmama.fragment.main.home.WebFragment;
import com.android.chenye.image.ImageLoaderFacade;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页各子页面的适配器，在页面销毁时释放图片内存。
 *
 */
public class HomeFragmentWrapperAdapter extends FragmentStatePagerAdapter
        implements FragmentDestroyListener {

    private static final String TAG = "HomeFragmentWrapperAdapter";
    private Context context;

    /**
     * Arguments for each page; its size is the page count.
     */
    private List<Bundle> childDatas;

    /**
     * Null until the first appendDatas call; slot i holds the live fragment for page i, or null.
     */
    private List<BaseFragment> fragments;

    public HomeFragmentWrapperAdapter(Context context, FragmentManager manager) {
        super(manager);
        this.context = context;
        this.childDatas = new ArrayList<>();
    }

    public void appendDatas(List<Bundle> data) {
        // Replaces the earlier pages instead of adding to them.
        childDatas.clear();
        childDatas.addAll(data);
        int length = data.size();

        // 用于缓存已创建的fragment。
        if (null == fragments) {
            fragments = new ArrayList<>(length);
        } else {
            fragments.clear();
        }

        // 初始化空集合。
        for (int index = 0; index < length; index++) {
            // The slots are filled with nulls so that getItem and destroyItem can set any index
            // below the page count.
            fragments.add(null);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // 将索引的页面清空。
        if (null != fragments && position < fragments.size()) {
            // The size check skips positions beyond a list that has since been replaced with fewer
            // pages.
            fragments.set(position, null);
        }
        super.destroyItem(container, position, object);

        // 释放图片内存。
        if (null != context) {
            // Image memory is released each time a page is destroyed.
            ImageLoaderFacade.onLowMemory(context);
        }
    }

    @Override
    public int getCount() {
        return childDatas.size();
    }

    public BaseFragment getIndexFragment(int index) {

        if (null == fragments) {
            // Returns null before appendDatas has run.
            return null;
        }

        if (index >= fragments.size()) {
            // An index past the cache gives null rather than an exception.
            return null;
        }

        return fragments.get(index);
    }

    @Override
    public Fragment getItem(int position) {

        // 已经复用一个fragment了。
        if (null != fragments && null != fragments.get(position)) {
            // A cached fragment is returned instead of being created again.
            return fragments.get(position);
        }
        // 第一次创建，或者之前的fragment已被销毁。

        Bundle childData = childDatas.get(position);

        // 获取fragment的类型。
        int type = childData.getInt(KEY_TYPE, TYPE_QUAN_FRAGMENT);

        // A Bundle without KEY_TYPE defaults to the list page, and unknown type values also reach
        // that branch.
        BaseFragment fragment;

        switch (type) {
            case TYPE_WEB_FRAGMENT:
                fragment = new WebFragment();
                break;

            case TYPE_NEW_FRAGMENT:
                NewHomeFragment homeFragment = new NewHomeFragment();
                // The home page reports its destruction to this adapter, which then releases image
                // memory; the web page gets no such listener.
                homeFragment.setOnFragmentDestroyListener(this);
                fragment = homeFragment;
                break;

            // Default sits just before the list case, so unknown types fall through and build a
            // list fragment.
            default:
            case TYPE_QUAN_FRAGMENT:
                QuanGridOrVerticalFragment quanFragment = new QuanGridOrVerticalFragment();

                // 页面销毁时释放图片内存。
                quanFragment.setOnFragmentDestroyListener(this);
                fragment = quanFragment;
                break;
        }

        Bundle newBundle = new Bundle();

        // A shallow copy, so later changes to the fragment's arguments do not change the stored
        // childData.
        newBundle.putAll(childData);

        fragment.setArguments(newBundle);

        // Records the page index on the fragment.
        fragment.setFlag(position);

        // 缓存创建的fragment。
        if (null != fragments) {
            fragments.set(position, fragment);
        }

        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Positions at or past the page count wrap around; for example, with 3 pages position 5
        // becomes 5 % 3 = 2, while positions below 3 pass through unchanged.
        return super.instantiateItem(container, childDatas.size() <= position
                ? position % childDatas.size() : position);
    }

    /**
     * The flag, title and data are ignored; any destroyed child page triggers the release.
     */
    @Override
    public void onFragmentDestroy(int flag, int goodsTitle, List<BaseModle> data) {

        // 释放图片内存。
        if (null != context) {
            ImageLoaderFacade.onLowMemory(context);
        }
    }

    /**
     * 回到顶部。
     */
    public void skipToTop() {
        if (null == fragments || fragments.isEmpty()) {
            return;
        }
        int size = fragments.size();
        // Null slots are pages that were destroyed or never created, and they are skipped.
        for (int index = 0; index < size; index++) {
            BaseFragment fragment = fragments.get(index);
            // 正常使用的页面。
            if (null != fragment) {
                fragment.skipToTop();
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 数据key。
    ///////////////////////////////////////////////////////////////////////////
    /**
     * 子fragment的数据。
     */
    public static final String KEY_CHILD_DATA = "key_child_data";

    /**
     * Key string exposed to other code; it is not read in this adapter.
     */
    public static final String KEY_HOME = "key_home";

    /**
     * Read by getItem to choose the fragment class for a page.
     */
    public static final String KEY_TYPE = "key_type";

    ///////////////////////////////////////////////////////////////////////////
    // 页面类型
    ///////////////////////////////////////////////////////////////////////////

    /**
     * web页面。
     */
    public static final int TYPE_WEB_FRAGMENT = 0;

    /**
     * 新版首页。
     */
    public static final int TYPE_NEW_FRAGMENT = 1;

    /**
     * 优惠列表页面。
     */
    public static final int TYPE_QUAN_FRAGMENT = 2;
}
