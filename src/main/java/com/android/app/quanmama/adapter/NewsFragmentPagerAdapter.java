/*
 * State-saving pager adapter over a replaceable list of fragments. Pages come straight from the
 * list. appendList refills the existing list, while setFragments first removes the old fragments
 * from the FragmentManager in one transaction and then swaps in the new list. Both notify the
 * pager, and because getItemPosition returns POSITION_NONE, every existing page counts as removed,
 * so the pager rebuilds all pages from the new contents.
 */
package com.android.app.quanmama.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Iterator;

public class NewsFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private final FragmentManager fragmentManager;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<Integer> itemIds;

    public NewsFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
        this.itemIds = new ArrayList<>();
    }
    //配置ViewPager 更新给定View
    public void appendList(ArrayList<Fragment> fragmentArray) {
        this.fragments.clear(); //清空ViewPager正在托管的View
        // The list was just cleared, so containsAll is true only for an empty argument; the add
        // therefore happens whenever fragmentArray has at least one element.
        if (!this.fragments.containsAll(fragmentArray) && fragmentArray.size() > 0) { //确保索引一有一个View;
            this.fragments.addAll(fragmentArray);
        }
        notifyDataSetChanged();
    }
   //移除ViewPager中正在托管的View
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        int groupIndex;
        // Positions past the end wrap around; for example, 3 fragments and position 7 give index
        // 1.
        if (this.fragments.size() <= position) { // position 超出列表长度时取余
            groupIndex = position % this.fragments.size();
        } else {
            groupIndex = position;
        }
            return super.instantiateItem(container, groupIndex);
    }

    /**
    * 传入给定界面 更新ViewPager托管的View  如果不更新ViewPager托管的View 还是返回原界面 不返回新界面
     */
    public void setFragments(ArrayList<Fragment> fragments) {
        if (this.fragments != null) {
            // The removal commits even after state has been saved, and executePendingTransactions
            // runs it at once, so the old fragments are detached before the new list is installed
            // and the pager is notified.
            FragmentTransaction ft = this.fragmentManager.beginTransaction();
            Iterator<Fragment> it = this.fragments.iterator();
            while (it.hasNext()) {
                ft.remove(it.next());
            }
            ft.commitAllowingStateLoss();
            this.fragmentManager.executePendingTransactions();
        }
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to it change the
     * pages this adapter reports.
     */
    public NewsFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
    }

        @Override
        public int getItemPosition(Object object) {
            // 重写这个方法，将设置每个Item的位置为POSITION_NONE，
            return POSITION_NONE;
    }
}
