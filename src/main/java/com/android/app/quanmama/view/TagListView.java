/*
 * Fills a flow layout with tag text views built from a list of models. setTags empties the views
 * and the tags list, then adds each model with its list index. addTagView picks a layout, text and
 * style by model type and stores the model and the index as view tags; onClick reads both back for
 * the TagClickListener. Text colour and background live in two shared fields, so a style picked
 * for one tag can shape the next. currentLocation, taoKeMenuSearch and fanliStore must be set
 * before setTags to affect the result.
 */
package com.android.app.quanmama.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.BaseModle;
import com.android.app.quanmama.bean.DynamicCategoryModle;
import com.android.app.quanmama.bean.SearchTagModle;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.wedget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签流布局容器控件
 * 符合规则的对象   标签标题会显示在标签列表中
 */

public class TagListView extends FlowLayout implements View.OnClickListener{

    /**
     * Kept in step with the child views by addTag and removeTag; getTags returns this live list.
     */
    private List<BaseModle> tags = new ArrayList<>();
    /**
     * A positive value is treated as a colour resource id and resolved with getColor; any other
     * value is used directly as a colour.
     */
    private int tagTextColorRes;

    private int tagBackgroundRes;

    /**
     * When true, banner tags get the menu-search style, which takes precedence over fanliStore.
     */
    private boolean taoKeMenuSearch = false;
    private boolean fanliStore = false;

    public interface TagClickListener {
        void onTagClick(TextView tagView, BaseModle tag,int location);
    }

    private TagClickListener clickListener;

    public void setOnTagClickListener(TagClickListener listener) {
        this.clickListener = listener;
    }

    public TagListView(Context context) {
        super(context);
        initView();
    }

    public void setTaoKeMenuSearch(boolean taoKeMenuSearch) {
        this.taoKeMenuSearch = taoKeMenuSearch;
    }

    public boolean isTaoKeMenuSearch() {
        return taoKeMenuSearch;
    }

    public TagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TagListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
    }

    public void setTagViewTextColorRes(int colorRes) {
        tagTextColorRes = colorRes;
    }

    public void setTagViewBackgroundRes(int backgroundRes) {
        tagBackgroundRes = backgroundRes;
    }

    public void setTags(final List<? extends BaseModle> tags) {
        removeAllViews();
        this.tags.clear();
        // Each index is passed as the tag's position and is later returned in onTagClick.
        for (int i = 0; i < tags.size(); i++) {
            addTag(tags.get(i),i);
        }
    }

    /**
     * first is stored under R.id.tag_first and compared with currentLocation.
     */
    private void addTagView(BaseModle tag, int first) {
        TextView tagView;
        if (tag instanceof SearchTagModle) {
            SearchTagModle tagMode = (SearchTagModle) tag;
            tagView = (TextView) View.inflate(getContext(), R.layout.item_search_tag, null);
            tagView.setText(tagMode.getDisplay_title());
            tagView.setTag(tagMode);
            tagView.setTag(R.id.tag_first,first);
            // Colours are chosen only while tagTextColorRes is zero or below. The choice is
            // written to the shared fields, so it carries over to tags added later. The field
            // holds either a positive colour resource id from the setter or a colour value from
            // getColor.
            if(tagTextColorRes<=0){
                if("1".equals(tagMode.getObviously())){
                    tagTextColorRes = getResources().getColor(R.color.search_tag_red_color);
                    tagBackgroundRes = R.drawable.shape_search_tag_gary_frame;

                }else {
                    tagTextColorRes = getResources().getColor(R.color.search_tag_gary_color);
                    tagBackgroundRes = R.drawable.shape_search_tag_gary_frame;
                }
            }
            tagView.setTextColor(tagTextColorRes > 0 ? getResources().getColor(tagTextColorRes) : tagTextColorRes);
            tagView.setBackgroundResource(tagBackgroundRes);
            tagView.setOnClickListener(this);
        } else if (tag instanceof DynamicCategoryModle){
            DynamicCategoryModle tagMode = (DynamicCategoryModle) tag;
            tagView = (TextView) View.inflate(getContext(), R.layout.item_hot_tag, null);
            tagView.setText(tagMode.getName());
            tagView.setTag(tagMode);
            tagView.setTag(R.id.tag_first,first);
            if(tagTextColorRes<=0){
                // Only the tag whose index equals currentLocation gets the chosen style, and only
                // while no colour is set. For example, currentLocation 2 marks the third tag.
                if (currentLocation == first) {
                    tagTextColorRes = getResources().getColor(R.color.taoke_color);
                    tagBackgroundRes = R.drawable.item_hot_tag_choose_style;
                }else {
                    tagTextColorRes = getResources().getColor(R.color.sofa_view_hint);
                    tagBackgroundRes = R.drawable.item_hot_tag_style;
                }
            }
            tagView.setTextColor(tagTextColorRes > 0 ? getResources().getColor(tagTextColorRes) : tagTextColorRes);
            tagView.setBackgroundResource(tagBackgroundRes);
            tagView.setOnClickListener(this);
        }else {
            // Any model that is neither a SearchTagModle nor a DynamicCategoryModle is cast to
            // BannerModle here, so any other type throws ClassCastException.
            BannerModle tagMode = (BannerModle) tag;
            tagView = (TextView) View.inflate(getContext(), R.layout.item_hot_tag, null);
            tagView.setText(tagMode.getBanner_title());
            tagView.setTag(tagMode);
            tagView.setTag(R.id.tag_first,first);
            if (taoKeMenuSearch) {
                // Menu-search tags get 15 dp side padding, 4 dp top and bottom padding, white 13
                // sp text and a fixed frame, and ignore the shared colour fields.
                tagView.setPadding(CommonUtils.dip2px(getContext(),15),CommonUtils.dip2px(getContext(),4)
                        ,CommonUtils.dip2px(getContext(),15),CommonUtils.dip2px(getContext(),4));
                tagView.setBackgroundResource(R.drawable.shape_taoke_menu_tag_frame);
                tagView.setTextSize(13f);
                tagView.setTextColor(getResources().getColor(R.color.white));
            }else if (fanliStore){
                // This branch always overwrites the shared fields, and its colour is applied
                // directly, without the positive check.
                tagTextColorRes = getResources().getColor(R.color.search_tag_gary_color);
                tagBackgroundRes = R.drawable.shape_search_tag_gary_frame;
                tagView.setTextColor(tagTextColorRes);
                tagView.setBackgroundResource(tagBackgroundRes);
            } else {
                if(tagTextColorRes<=0){
                    if (currentLocation == first) {
                        tagTextColorRes = getResources().getColor(R.color.taoke_color);
                        tagBackgroundRes = R.drawable.shape_search_tag_gary_frame;
                    }else {
                        tagTextColorRes = getResources().getColor(R.color.search_tag_gary_color);
                        tagBackgroundRes = R.drawable.shape_search_tag_gary_frame;
                    }
                }
                tagView.setTextColor(tagTextColorRes > 0 ? getResources().getColor(tagTextColorRes) : tagTextColorRes);
                tagView.setBackgroundResource(tagBackgroundRes);
            }
            tagView.setOnClickListener(this);
        }
        // Each view is appended, so child order follows list order.
        addView(tagView);
    }

    public View getViewByTag(BaseModle tag){
        // findViewWithTag compares each view's tag with equals, and addTagView set that tag to the
        // model.
        return findViewWithTag(tag);
    }

    public void addTag(BaseModle tag, int first) {
        tags.add(tag);
        addTagView(tag,first);
    }


    public void removeTag(BaseModle tag) {
        // Removes the first equal model from the list, then the view tagged with it.
        tags.remove(tag);
        removeView(getViewByTag(tag));
    }

    public List<BaseModle> getTags() {
        return tags;
    }

    @Override
    public void onClick(View v) {

        if (v instanceof TextView) {
            // The model comes from the plain tag and the index from R.id.tag_first, both set in
            // addTagView. The listener call is skipped when no listener is set.
            BaseModle tagModle = (BaseModle) v.getTag();
            if (clickListener != null) {
                clickListener.onTagClick((TextView) v, tagModle, (Integer) v.getTag(R.id.tag_first));
            }
        }
    }
    private int currentLocation = 0;

    public void setCurrentLocation(int currentLocation){
        // Only stores the index; existing views keep their look until setTags runs again.
        this.currentLocation =currentLocation;
    }

    public int getCurrentLocation(){
        return currentLocation;
    }

    /**
     * 设置是否使用返利商城样式 true --> 是，false --> 否
     */
    public void setFanliStore(boolean fanliStore) {
        this.fanliStore = fanliStore;
    }

    /**
     * 返回是否使用返利商城样式 true --> 是 false --> 否
     */
    public boolean isFanliStore() {
        return fanliStore;
    }

}
