/*
 * Jumps the malls list to the first mall filed under a letter touched on the side bar. It uses the
 * adapter's section lookup and the hot malls list, which are both held by the owning fragment.
 */
package com.android.app.quanmama.fragment.main;

import android.widget.ListView;

import com.android.app.quanmama.utils.pinyinsort.SideBar;

/**
 * 首页的商城的字母索引的监听
 * Letter listener for the letter sidebar on the malls page.
 */
class MallsLetterListener implements SideBar.OnLetterChangeListener {
    final MallsFragment owner;

    MallsLetterListener(MallsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        // Only the first character of the letter string is used as the section tag.
        char tag = letter.charAt(0);
        //看字母对应的位置上是否有商城
        int position = owner.mallAdapter.getPositionForSection(tag);
        //如果字母对应的位置上存在那么跳转的到对应的位置上
        if (position != -1) {
            //如果有热门商城数据，位置向后偏移一位
            if (owner.hotMalls.size() > 0) {
                ListView listView = owner.listView;
                // The selection moves one row further when hotMalls is not empty, so adapter
                // position 4 selects list row 5.
                position++;
                listView.setSelection(position);
            } else {
                owner.listView.setSelection(position);
            }
        }
    }
}
