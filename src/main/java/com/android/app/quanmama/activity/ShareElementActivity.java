/*
 * Base activity for screens that show a horizontal strip of banner tabs handed over in intent
 * extras, with one tab highlighted. putShareExtras writes the flag, list and position, and
 * initShareElement reads them back to decide whether the strip shows and how wide its items are.
 * setupShareList builds the adapter, setSelectPositon moves the highlight later, and
 * verifyDataSize hides the strip when a given list no longer matches the adapter by title.
 */
package com.android.app.quanmama.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.swipeback.SwipeBackActivity;
import com.android.app.quanmama.adapter.SearchBarAdapter;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.utils.ScreenUtils;

import java.util.LinkedList;
import java.util.List;

public class ShareElementActivity extends SwipeBackActivity{
    public RelativeLayout mRlShareLayout;
    protected View shareDividerView;
    private View shareSpaceView;
    protected RecyclerView shareListView;
    protected View searchHeadView;
    LinearLayout shareMoreLayout;
    protected int currentSelectPosition ;
    protected boolean useShareElement;
    protected boolean dataMatches;
    LinearLayoutManager shareLayoutManager;
    private SearchBarAdapter shareAdapter;

    /**
     * 初始化分享
     */
    protected void initShareElement(){
        searchHeadView = findViewById(R.id.include_search_head);
        mRlShareLayout = (RelativeLayout) findViewById(R.id.rl_share_place);
        // Layouts without the strip stop here, leaving the share fields other than searchHeadView
        // null; the other public methods check the adapter or layout for null first.
        if( null==mRlShareLayout){
            return;
        }
        shareMoreLayout = (LinearLayout) findViewById(R.id.ll_share_more);
        shareSpaceView = findViewById( R.id.v_share_space );
        shareDividerView = findViewById( R.id.v_share_divider );
        shareListView = (RecyclerView) findViewById(R.id.rv_share_list);
        shareLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false);
        shareListView.setLayoutManager(shareLayoutManager);
        useShareElement = intentExtras.getBoolean("use_share_element", false);

        if(!useShareElement){
            mRlShareLayout.setVisibility(View.GONE);
            return;
        }

        try{
            List<BannerModle> shareList = (List<BannerModle>) intentExtras.getSerializable("share_place_show_list");
            int selectPosition = intentExtras.getInt("current_select_position",0);
            // The strip is hidden when the list is missing or empty, has a single entry, or the
            // position falls outside 0 to size-1; with 5 items, 4 is accepted and 5 rejected.
            if(null==shareList || shareList.isEmpty()){
                mRlShareLayout.setVisibility(View.GONE);
                return ;
            }

            int shareSize = shareList.size();
            if(shareSize<=1){
                mRlShareLayout.setVisibility(View.GONE);
                return ;
            }
            if(selectPosition<0 || selectPosition>shareSize-1){
                mRlShareLayout.setVisibility(View.GONE);
                return ;
            }
            // Stored only after validation, because setupShareList copies it into the adapter.
            currentSelectPosition = selectPosition;
            mRlShareLayout.setVisibility(View.VISIBLE);
            // Up to three items split the screen width evenly and the more row is hidden; with
            // four or more, the adapter's default width is used and a layout listener is added.
            if( shareSize<4 ){
                shareMoreLayout.setVisibility( View.GONE );
                setupShareList( shareList , shareSize );
            }else {
                setupShareList( shareList , -1 );
                shareListView.getViewTreeObserver().addOnGlobalLayoutListener(new ListLayoutListener(this,shareSize,shareList));
            }
        }catch (Exception e){
            // Any failure here, such as the extra not being a List, hides the strip instead of
            // crashing.
            mRlShareLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 将分享界面设置对应的位置
     * @param position
     */
    public void setSelectPositon(int position){
        // Does nothing for a negative position, before the adapter exists, when the position is
        // already selected, or past the last item.
        if( position<0 ) return;
        if( null==shareAdapter) return;
        if( shareAdapter.selectedPosition!=position
                && shareAdapter.getItemCount()-1>=position ){
            shareAdapter.selectedPosition = position;
            shareAdapter.notifyDataSetChanged();
            // Keeps two tabs before the selection in view: position 5 scrolls so item 3 sits at
            // the left edge, and positions 0 to 2 just scroll to the start.
            if( position>2 ){
                shareLayoutManager.scrollToPositionWithOffset(position-2,0);
            }else {
                shareLayoutManager.scrollToPosition(0);
            }
        }
    }

    /**
     * 校验分享数据与adapter数据，如果不一致，将分享信息隐藏
     * @param shareList
     */
    public void verifyDataSize( final List<BannerModle> shareList ){
        // Reset first, so every early return leaves it false; it becomes true only after the sizes
        // and all titles match.
        dataMatches = false;
        if( null == shareAdapter ){
            if(null!=mRlShareLayout) mRlShareLayout.setVisibility(View.GONE);
            return ;
        }
        if( null==shareList || shareList.isEmpty() ){
            if(null!=mRlShareLayout) mRlShareLayout.setVisibility(View.GONE);
            return ;
        }

        if( shareList.size()!= shareAdapter.getItemCount() ){
            if(null!=mRlShareLayout) mRlShareLayout.setVisibility(View.GONE);
            return ;
        }

        final int size = shareList.size();
        final LinkedList<BannerModle> adapterDatas = shareAdapter.getmDatas();
        // Titles are compared index by index with TextUtils.equals, so order matters and two null
        // titles count as equal.
        for(int index=0;index<size ;++index ){
            BannerModle curBanner = shareList.get(index);
            BannerModle adapterBanner = adapterDatas.get(index);
            if( !TextUtils.equals(curBanner.getBanner_title(),adapterBanner.getBanner_title()) ) {
                if(null!=mRlShareLayout) mRlShareLayout.setVisibility(View.GONE);
                return ;
            }
        }
        // A match does not make a hidden strip visible again.
        dataMatches = true;
    }


    /**
     * 将信息设置到分享列表中
     * @param shareList
     * @param displayValue
     */
    final void setupShareList(final List<BannerModle> shareList, int displayValue){
        shareAdapter = null;
        // A count of zero or less keeps the default item width with the spacer holding invisible
        // space; a positive count divides the screen width, so 1080 px over 3 items gives 360
        // each.
        if(displayValue<=0){
            shareSpaceView.setVisibility( View.INVISIBLE );
            shareAdapter = SearchBarAdapter.getInstance(ShareElementActivity.this);
        }else {
            shareSpaceView.setVisibility( View.GONE );
            int width = ScreenUtils.getScreenWidth(this);
            width = width/displayValue;
            shareAdapter = SearchBarAdapter.getInstance(ShareElementActivity.this,width);
        }
        shareListView.removeAllViews();
        // The highlight is set before the data, so the first bind already marks
        // currentSelectPosition.
        shareAdapter.selectedPosition = currentSelectPosition ;
        shareAdapter.addAllDatas(shareList);
        shareListView.setAdapter(shareAdapter);
    }

    protected void putShareExtras(Intent intent, int selectPosition, LinkedList<BannerModle> shareList){
        // These keys must match the ones read in initShareElement; the list travels as a
        // Serializable extra, which LinkedList is.
        if(null==intent) return;
        intent.putExtra("use_share_element", true);
        intent.putExtra("current_select_position", selectPosition);
        intent.putExtra("share_place_show_list", shareList);
    }
}
