/*
 * Shows a row-wrapping set of text tags. It keeps a list of tag strings alongside one inflated
 * TextView per tag. Each view carries its own string as its view tag, and removal uses that to
 * find the view again.
 */
package com.android.app.quanmama.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.SearchTagModle;
import com.android.app.quanmama.wedget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ArticleTagListView extends FlowLayout {

  private int tagBackgroundRes;

  private int tagTextColorRes;

  /**
   * Returned directly by getTags, so callers see the live list and can change it.
   */
  private List<String> tags = new ArrayList<>();

  public ArticleTagListView(Context context) {
    super(context);
    init();
  }

  public ArticleTagListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public ArticleTagListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  private void createTagView(String tag) {
    TextView tagView = (TextView) View.inflate(getContext(), R.layout.item_article_tag, null);
    tagView.setText(tag);
    tagView.setTag(tag);
    // Only positive values are applied. The value is resolved as a colour resource id.
    if (tagTextColorRes > 0) {
      tagView.setTextColor(getResources().getColor(tagTextColorRes));
    }
    if (tagBackgroundRes > 0) {
      tagView.setBackgroundResource(tagBackgroundRes);
    }
    addView(tagView);
  }

  private void init() {

  }

  public void addTag(String tag) {
    tags.add(tag);
    createTagView(tag);
  }

  public List<String> getTags() {
    return tags;
  }

  public View getViewByTag(String tag) {
    // findViewWithTag matches by equals, so when strings are duplicated it finds the first
    // matching view.
    return findViewWithTag(tag);
  }

  public void removeTag(String tag) {
    // With duplicate strings, each call removes one list entry and one view.
    tags.remove(tag);
    removeView(getViewByTag(tag));
  }

  /**
   * The style setters affect only views created after they are called. Tags already added keep
   * their old look.
   */
  public void setTagViewBackgroundRes(int tagBackgroundRes) {
    this.tagBackgroundRes = tagBackgroundRes;
  }

  public void setTagViewTextColorRes(int tagTextColorRes) {
    this.tagTextColorRes = tagTextColorRes;
  }

  public void setTags(List<String> tagList) {
    // Clears both the views and the list first, so the two stay in step while they are rebuilt in
    // order.
    removeAllViews();
    tags.clear();
    for (int i = 0; i < tagList.size(); i++) {
      addTag(tagList.get(i));
    }
  }

  public interface OnTagClickListener {
    void onTagClick(TextView view, SearchTagModle tag);
  }
}
