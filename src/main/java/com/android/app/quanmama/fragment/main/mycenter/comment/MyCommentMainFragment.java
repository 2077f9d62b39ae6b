package com.android.app.quanmama.fragment.main.mycenter.comment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.app.quanmama.fragment.BaseFragment;
import com.android.app.quanmama.fragment.CommentFragment;
import com.android.app.quanmama.wedget.headerviewpager.tab.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评论: "回复我的"和"我发出的"两个评论列表分页显示
 */
public class MyCommentMainFragment extends BaseFragment {
    private static final String[] TITLES = {"回复我的", "我发出的"};
    public final List<Fragment> fragments = new ArrayList<>();
    public int columnSelectIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragments.clear();
        for (int i = 0; i < TITLES.length; i++) {
            Bundle args = getArguments() == null ? new Bundle() : new Bundle(getArguments());
            args.putBoolean("isMyReceive", i == 0);
            args.putBoolean("isMySend", i == 1);
            args.putString("type", "CacheMYComment" + i);
            CommentFragment fragment = new CommentFragment();
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        PagerSlidingTabStrip tabStrip = new PagerSlidingTabStrip(getContext(), null);
        root.addView(tabStrip, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * getResources().getDisplayMetrics().density)));
        ViewPager pager = new ViewPager(getContext());
        pager.setId(View.generateViewId());
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                columnSelectIndex = position;
            }
        });
        tabStrip.setViewPager(pager);
        return root;
    }
}
