/*
 * Base for list screens that show rows in a SwipeListView inside a pull-to-refresh layout.
 * onCreate reads the arguments bundle, its "type" string and the host activity. onCreateView
 * inflates the layout only once, finds the empty-state, network-error, progress, refresh and list
 * views, and then calls the subclass's setupContent. updateData resets paging and sets the
 * refreshing flag before calling the subclass's loadData. Subclasses read the shared flags
 * (refreshing, noMoreData, firstLoad, localDataLoaded) when their results arrive.
 */
package com.android.app.quanmama.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.adapter.ListBaseAdapter;
import com.android.app.quanmama.layoutconfig.LayoutConfigurator;
import com.android.app.quanmama.view.BannerThreeImages;
import com.android.app.quanmama.view.SuperSwipeRefreshLayout;
import com.android.app.quanmama.wedget.swiptlistview.SwipeListView;

public abstract class BaseRefreshFragment extends BaseFragment implements SuperSwipeRefreshLayout.OnSwipeRefreshListener {
    public BaseActivity activity;
    public Bundle arguments;
    protected BannerThreeImages bannerBottom;
    public ListBaseAdapter adapter;
    protected Button tryAgainButton;

    protected ImageView noDataImage;

    /**
     * This class never writes this flag; subclasses check it before falling back to locally cached
     * data.
     */
    protected boolean localDataLoaded = false;
    protected boolean loadMoreEnabled = true;
    /**
     * updateData resets this to false; subclasses set it to true when a page comes back empty.
     */
    protected boolean noMoreData = false;
    protected View noDataView;
    protected TextView noDataText;

    protected View netErrorView;
    protected View progressView;
    protected String pageType;
    public SuperSwipeRefreshLayout refreshLayout;
    /**
     * Set to true by updateData, so the subclass's next result replaces the list instead of
     * appending to it.
     */
    public boolean refreshing = false;
    protected View rootView;
    protected SwipeListView listView;
    /**
     * Lets a subclass attach its adapter to the list only on the first successful result.
     */
    protected boolean firstLoad = true;

    /**
     * Must run before setupContent, because subclasses set text and images on noDataText and
     * noDataImage there.
     */
    private void initNoDataViews(View rootView) {
        this.noDataView = rootView.findViewById(R.id.in_no_data);
        this.noDataText = (TextView) rootView.findViewById(R.id.tv_no_data);
        this.noDataImage = (ImageView) rootView.findViewById(R.id.iv_no_data);
        this.netErrorView = rootView.findViewById(R.id.in_net_error);
        this.tryAgainButton = (Button) rootView.findViewById(R.id.bt_try_again);
        this.tryAgainButton.setOnClickListener(new RefreshClickListener2(this));
    }

    /**
     * The views are looked up before setupContent because it may use them and may start a request.
     * bannerBottom is found afterwards, so it is still null during setupContent.
     */
    private void initViews(View rootView) {
        initNoDataViews(rootView);
        this.progressView = rootView.findViewById(R.id.in_progress);
        this.refreshLayout = (SuperSwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
        this.refreshLayout.setOnSwipeRefreshListener(this);
        LayoutConfigurator.instance().initSuperSwipeLayout(this.refreshLayout);
        this.listView = (SwipeListView) rootView.findViewById(R.id.listview);
        LayoutConfigurator.instance().initListView(this.listView, this.activity);
        this.listView.setOnBottomListener(new BottomLoadClickListener2(this));
        if (this.listView != null) {
            this.listView.setOnItemClickListener(new ListItemClickListener2(this));
        }
        setupContent();
        this.bannerBottom = (BannerThreeImages) rootView.findViewById(R.id.bti_bottom_pic);
    }

    /**
     * If there are no arguments, pageType stays null; subclasses use pageType as a cache key.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.arguments = getArguments();
        if (this.arguments != null) {
            this.pageType = this.arguments.getString("type");
        }
        this.activity = getMyActivity();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view recreations, so the layout is inflated and wired only
        // once per fragment instance.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.activity_main, container, false);
            initViews(this.rootView);
        }
        // A View can have only one parent. Re-adding the cached root to a new container without
        // first detaching it would throw IllegalStateException.
        if (this.rootView.getParent() != null) {
            ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
        }
        return this.rootView;
    }

    protected abstract void loadData();

    @Override
    public void onPullEnableMoreAction(boolean enable) {
    }

    @Override
    public void onPushDistanceMoreAction(int distance) {
    }

    protected abstract void onItemClick(AdapterView<?> parent, View view, int position, long id);

    /**
     * The Handler is bound to the calling thread's looper, and the UpdateDataTask is posted to run
     * 2000 ms later.
     */
    @Override
    public void onSwipeRefresh() {
        new Handler().postDelayed(new UpdateDataTask(this), 2000);
    }

    /**
     * Paging restarts at page 1 and noMoreData is cleared, so loading more works again after a
     * refresh.
     */
    public void updateData() {
        super.updateData();
        this.noMoreData = false;
        this.currentPage = 1;
        this.refreshing = true;
        loadData();
    }

    protected abstract void setupContent();
}
