/*
 * Turns a mixed list of home, search and article models into RecyclerView rows: getNormalViewType
 * reads each item's class plus its section show type or cell type string and maps it to a
 * view-type constant, onCreate inflates the matching layout and holder, and onBind sends the
 * holder to a bind method for that type. The host sets the flags (coinTask, youHui, searchPage,
 * home, userCenter) and headCount before rows are bound, because type selection, grid margins and
 * child widgets all read them. Banner-style rows size themselves from the screen width captured in
 * the constructor and from per-row height ratios; bindSlider also rewrites maxDistance. The search
 * navigation adapter and the filter index belong to the host and are shared across binds, and
 * click, scroll and image callbacks are separate listener objects that receive this adapter.
 */
package com.android.app.quanmama.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.android.app.quanmama.App;
import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.BannerSectionModle;
import com.android.app.quanmama.bean.BaseModle;
import com.android.app.quanmama.bean.Constdata;
import com.android.app.quanmama.bean.CountTimerModle;
import com.android.app.quanmama.bean.HomeModle;
import com.android.app.quanmama.bean.HomeSectionParamModle;
import com.android.app.quanmama.bean.ListNativeAdModle;
import com.android.app.quanmama.bean.RecommendNavigaitonModle;
import com.android.app.quanmama.bean.SearchMallModle;
import com.android.app.quanmama.bean.SearchNavigationItemModle;
import com.android.app.quanmama.bean.SearchNavigatonNewModle;
import com.android.app.quanmama.bean.SearchUrlModle;
import com.android.app.quanmama.bean.VideoListModle;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.emoji.adapter.FaceVPAdapter;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.utils.ScreenUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.TimedRecordUtils;
import com.android.app.quanmama.utils.TrackUtils;
import com.android.app.quanmama.view.AdvertSwitcher;
import com.android.app.quanmama.view.BannerThreeImages;
import com.android.app.quanmama.view.CountTimerView;
import com.android.app.quanmama.view.ImageNetView;
import com.android.app.quanmama.view.MyRecyclerView;
import com.android.app.quanmama.view.RectangleProgressView;
import com.android.app.quanmama.view.TimeToBuyView;
import com.android.app.quanmama.wedget.slider.types.BaseSlider;
import com.android.app.quanmama.wedget.slider.types.ImageSlider;
import com.android.app.quanmama.wedget.gallery.views.BannerViewPager;
import com.android.app.quanmama.wedget.viewimage.Animations.SliderLayout;
import com.android.app.quanmama.wedget.viewimage.Animations.SlideAnimation;
import com.android.app.quanmama.wedget.viewimage.Indicators.PagerIndicator;
import com.android.chenye.image.ImageLoaderFacade;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewHomeAdapter extends BaseRecyclerAdapter<BaseModle> implements BaseSlider.OnSliderClickListener, PagerIndicator.VPPageChangeAction {
    /**
     * Fallback row type: returned for the "10001" show type, for article rows whose type is
     * unknown, and for home rows without section content; onCreate gives it the grid card.
     */
    static final int TYPE_DEFAULT = 10001;

    //轮播图
    private static final int TYPE_SLIDER = 1;
    /**
     * Chosen instead of TYPE_SLIDER when show type "1" carries section params whose itemType is
     * "1".
     */
    private static final int TYPE_GALLERY = 666;

    //热门分类
    private static final int TYPE_HOT_CATEGORY = 2;

    /**
     * onCreate treats this type like TYPE_HOME_LIST_3 and inflates the same list container.
     */
    private static final int TYPE_BLANK = 3;

    //楼层条目
    private static final int TYPE_HOME_LIST = 4;

    //楼层条目
    private static final int TYPE_HOME_LIST_ALT = 5;

    //楼层
    private static final int TYPE_SECTION = 6;

    /**
     * Returned for show type "10003"; its binder casts the row to YouHuiListModle.
     */
    private static final int TYPE_TAOKE_NEW = 7;

    //首页楼层模块
    private static final int TYPE_HOME_LIST_2 = 8;

    /**
     * Returned for every YouHuiListModle row while coinTask is set, whatever that row's own type
     * string says.
     */
    private static final int TYPE_COIN_TASK = 9;

    /**
     * Returned for show type "14"; its binder needs a section on the HomeModle.
     */
    private static final int TYPE_SUPER_VIP = 10;

    /**
     * Returned for show type "21"; shares HomeListViewHolder with the other list types.
     */
    private static final int TYPE_HOME_LIST_3 = 21;

    //搜索分类
    private static final int TYPE_SEARCH_CATEGORY = 23;

    //聚合优惠列表
    private static final int TYPE_YOUHUI = 10004;

    //淘客时时单
    private static final int TYPE_HOT_RECENT_ORDER = 25;

    /**
     * Returned for show type "26"; bound by bindClipSearch.
     */
    private static final int TYPE_HOT_CLIP_SEARCH = 26;

    /**
     * Returned for show type "29"; bound by bindShop.
     */
    private static final int TYPE_LIST_SEARCH_SHOP = 29;

    /**
     * Returned for show type "30"; bound by bindTaskList.
     */
    private static final int TYPE_LIST_TASK = 30;

    /**
     * Returned for show type "1000"; bound by bindSmallNav.
     */
    private static final int TYPE_SMALL_NAVIGATION = 1000;

    /**
     * Returned for show type "1001"; bound by bindStores.
     */
    private static final int TYPE_HEAD_STORE_LIST = 1001;

    /**
     * Returned for show type "1002"; bound by bindFilterKey using currentFilterSelect.
     */
    private static final int TYPE_FILTER_KEY = 1002;

    /**
     * Returned for show type "1003", which video rows are also given, so both article and video
     * rows can use the grid card.
     */
    private static final int TYPE_TAOKE_GRID = 1003;

    /**
     * Used as the Context for inflating and image loading, and as the target of the tracking and
     * navigation calls made from binds and clicks.
     */
    final BaseActivity activity;
    /**
     * Page arguments. The constructor reads the search-page flag from it, and binds and clicks
     * pass it on to tracking and child views, so it must not be null.
     */
    final Bundle bundle;
    /**
     * Starts at 300 and is overwritten by each bindSlider call with the slider height minus 50dp;
     * the host reads it through getMaxDistance.
     */
    private int maxDistance = 300;
    private int lastPosition;

    /**
     * Number of rows before the first content row. bindTaokeGrid uses it to pick the left or right
     * column, and bindCoinTask uses it to find the first task row.
     */
    int headCount = 0;

    /**
     * Captured once at construction; every width, height and ratio calculation below starts from
     * it.
     */
    private final int screenWidth;
    /**
     * A third of the screen after 20dp of margin. For example, a 1080 px screen at 3x density
     * gives (1080 - 60) / 3 = 340 px, used as the coin task image height when no ratio is given.
     */
    private final int coinItemWidth;
    /**
     * Both spacing fields stay 0 until initTaokeGridViews sets them to padding, so grid margins
     * depend on at least one grid holder having been created first.
     */
    private int horizontalSpacing = 0;
    private int verticalSpacing = 0;
    private boolean userCenter = false;
    private boolean coinTask = false;
    private boolean home = false;
    /**
     * List padding in px from the zdm_list_padding dimension. It is reused as card margin, clip
     * inset and label offset base.
     */
    private int padding = 0;
    /**
     * Set from the bundle in the constructor; setSearchPage can change it later. It controls the
     * grid image height and whether shop rows are shown.
     */
    private boolean searchPage = false;
    private boolean youHui = false;

    /**
     * Index into the first navigation entry's item list. bindFilterKey shows that item's title and
     * uses the selected style when the index is 1.
     */
    int currentFilterSelect = 0;
    /**
     * Supplied by the host and shared by every navigation row. When it is null, setItemWidth
     * returns early and bindNavigation attaches nothing.
     */
    private SearchNavigationAdapter searchNavigationAdapter;

    /**
     * Host hooks for filter state; only stored here and handed out through getCallBack.
     */
    FilterCallBack callBack;

    /**
     * Stored by setGuideDigTriggerShow; the GuideShowRunnable posted after each hot-category bind
     * receives this adapter.
     */
    GuideDigTrigger guideDigTrigger;

    /**
     * Host hook with a single callback, kept in guideDigTrigger.
     */
    public interface GuideDigTrigger {
        void triggerShow();
    }

    /**
     * Host hooks around filter state; the adapter keeps the instance in callBack and does not call
     * it in its own methods.
     */
    public interface FilterCallBack {
        boolean filterCanCheck();

        void updateFilterKeyList();

        void updateRecommendList(RecommendNavigaitonModle recommendNavigaitonModle);
    }

    /**
     * Screen width, coin item width and list padding are computed once here, so they reflect the
     * screen at construction. The bundle must be non-null because its search-page flag is read
     * immediately, defaulting to false.
     */
    public NewHomeAdapter(BaseActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
        screenWidth = ScreenUtils.getScreenWidth(activity);
        coinItemWidth = (screenWidth - CommonUtils.dip2px(activity, 20)) / 3;
        padding = activity.getResources().getDimensionPixelOffset(R.dimen.zdm_list_padding);
        searchPage = bundle.getBoolean("is_taoka_search_page", false);
    }

    /**
     * Returns a new adapter on every call; no instance is cached.
     */
    public static NewHomeAdapter getInstance(BaseActivity activity, Bundle bundle) {
        return new NewHomeAdapter(activity, bundle);
    }

    /**
     * Delegates to the base adapter unchanged.
     */
    @Override
    public void clear() {
        super.clear();
    }

    public NewHomeAdapter.FilterCallBack getCallBack() {
        return callBack;
    }

    public int getCurrentFilterSelelct() {
        return currentFilterSelect;
    }

    public int getHeadCount() {
        return headCount;
    }

    public int getMaxDistance() {
        return maxDistance;
    }

    public SearchNavigationAdapter getSearchNavigationAdapter() {
        return searchNavigationAdapter;
    }

    public boolean isCoinTask() {
        return coinTask;
    }

    public boolean isUserCenter() {
        return userCenter;
    }

    public boolean isYouHui() {
        return youHui;
    }

    /**
     * Only GridLayoutManager gets a span lookup, built from this adapter and the manager.
     * Staggered grids instead rely on the full-span flag set in BaseHomeViewHolder, and linear
     * managers need neither.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new HomeSpanSizeLookup(this, manager));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        View view;
        switch (viewType) {
            case TYPE_SLIDER:
                view = LayoutInflater.from(activity).inflate(R.layout.item_slider, parent, false);
                viewHolder = new SliderViewHolder(view);
                break;
            case TYPE_HOT_CATEGORY:
                view = LayoutInflater.from(activity).inflate(R.layout.item_hot_category, parent, false);
                viewHolder = new HotCategoryViewHolder(view);
                break;
            case TYPE_HOME_LIST:
                view = LayoutInflater.from(activity).inflate(R.layout.item_home_list, parent, false);
                viewHolder = new HomeListViewHolder(view);
                break;
            case TYPE_HOME_LIST_ALT:
                view = LayoutInflater.from(activity).inflate(R.layout.item_home_list, parent, false);
                viewHolder = new HomeListViewHolder(view);
                break;
            case TYPE_SECTION:
                view = LayoutInflater.from(activity).inflate(R.layout.item_section, parent, false);
                viewHolder = new SectionViewHolder(view);
                break;
            case TYPE_TAOKE_NEW:
                view = LayoutInflater.from(activity).inflate(R.layout.item_tao_ke_new, parent, false);
                viewHolder = new TaoKeNewViewHolder(view);
                break;
            case TYPE_HOME_LIST_2:
                view = LayoutInflater.from(activity).inflate(R.layout.item_home_list, parent, false);
                viewHolder = new HomeListViewHolder(view);
                break;
            // TYPE_BLANK has no layout of its own and is inflated as a home list row.
            case TYPE_BLANK:
            case TYPE_HOME_LIST_3:
                view = LayoutInflater.from(activity).inflate(R.layout.item_home_list, parent, false);
                viewHolder = new HomeListViewHolder(view);
                break;
            case TYPE_COIN_TASK:
                view = LayoutInflater.from(activity).inflate(R.layout.item_coin_task, parent, false);
                viewHolder = new CoinTaskViewHolder(view);
                break;
            case TYPE_SUPER_VIP:
                view = LayoutInflater.from(activity).inflate(R.layout.item_super_vip, parent, false);
                viewHolder = new SuperVipViewHolder(view);
                break;
            case TYPE_SEARCH_CATEGORY:
                view = LayoutInflater.from(activity).inflate(R.layout.item_search_fenlei, parent, false);
                viewHolder = new NavigationViewHolder(view);
                break;
            case TYPE_GALLERY:
                view = LayoutInflater.from(activity).inflate(R.layout.item_gallery, parent, false);
                viewHolder = new GalleryViewHolder(view);
                break;
            case TYPE_YOUHUI:
                view = LayoutInflater.from(activity).inflate(R.layout.item_youhui, parent, false);
                viewHolder = new YouHuiViewHolder(view);
                break;
            case TYPE_HOT_RECENT_ORDER:
                view = LayoutInflater.from(activity).inflate(R.layout.item_hot_recent_order, parent, false);
                viewHolder = new RecentOrderViewHolder(activity, view);
                break;
            case TYPE_HOT_CLIP_SEARCH:
                view = LayoutInflater.from(activity).inflate(R.layout.item_hot_clip_search, parent, false);
                viewHolder = new ClipSearchViewHolder(activity, view);
                break;
            case TYPE_LIST_SEARCH_SHOP:
                view = LayoutInflater.from(activity).inflate(R.layout.item_list_search_shop, parent, false);
                viewHolder = new ShopViewHolder(view);
                break;
            case TYPE_LIST_TASK:
                view = LayoutInflater.from(activity).inflate(R.layout.item_list_task, parent, false);
                viewHolder = new TaskListViewHolder(view);
                break;
            case TYPE_TAOKE_GRID:
                view = LayoutInflater.from(activity).inflate(R.layout.item_taoke_grid1, parent, false);
                viewHolder = new TaokeGridViewHolder(view);
                break;
            case TYPE_SMALL_NAVIGATION:
                view = LayoutInflater.from(activity).inflate(R.layout.item_small_navigation, parent, false);
                viewHolder = new SmallNavViewHolder(view);
                break;
            case TYPE_HEAD_STORE_LIST:
                view = LayoutInflater.from(activity).inflate(R.layout.item_head_store_list, parent, false);
                viewHolder = new StoresViewHolder(view);
                break;
            case TYPE_FILTER_KEY:
                view = LayoutInflater.from(activity).inflate(R.layout.item_filter_key, parent, false);
                viewHolder = new FilterKeyViewHolder(view);
                break;
            // TYPE_DEFAULT and any unknown type share the grid card layout with TYPE_TAOKE_GRID.
            case TYPE_DEFAULT:
            default:
                view = LayoutInflater.from(activity).inflate(R.layout.item_taoke_grid1, parent, false);
                viewHolder = new TaokeGridViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onSliderClick(BaseSlider slider) {
        try {
            Bundle trackBundle = new Bundle();
            activity.setTrackPageName(bundle, trackBundle);
            activity.hotCategoryClickAction((BannerModle) slider.getBundle().getSerializable("extra"), trackBundle);
            activity.addUmengEventTrack(activity, "home_banner_rows", "轮转图", "position", slider.getBundle().getString("position"));
        } catch (Exception e) {
            if (Constdata.QMM_DEBUG)
                e.printStackTrace();
        }
    }

    public void setCallBack(NewHomeAdapter.FilterCallBack callBack) {
        this.callBack = callBack;
    }

    public void setCoinTask(boolean coinTask) {
        this.coinTask = coinTask;
    }

    public void setCurrentFilterSelelct(int currentFilterSelelct) {
        this.currentFilterSelect = currentFilterSelelct;
    }

    public void setGuideDigTriggerShow(GuideDigTrigger guideDigTrigger) {
        this.guideDigTrigger = guideDigTrigger;
    }

    /**
     * Must match the number of rows before the content list, because grid column parity and the
     * first-coin-task divider are worked out from it.
     */
    public void setHeadCount(int headCount) {
        this.headCount = headCount;
    }

    /**
     * Passed on to child widgets (section images, list views, category adapters) when they are
     * bound, so set it before the rows bind.
     */
    public void setHome(boolean home) {
        this.home = home;
    }

    /**
     * Estimates the width of the navigation tab strip. If the tabs fit on screen it hides the
     * "more" arrow and spreads the spare width as tab interval; otherwise it keeps the arrow and
     * uses a fixed 20dp interval. Any exception, such as a non-numeric or out-of-range default
     * index, is swallowed and leaves the holder's views as they were.
     */
    public void setItemWidth(NavigationViewHolder holder, List<SearchNavigatonNewModle> itemRecommendNavigatonModles) {
        try {
            if (itemRecommendNavigatonModles == null || itemRecommendNavigatonModles.size() == 0 || searchNavigationAdapter == null) {
                return;
            }
            SearchNavigationItemModle itemModle;
            int spaceWidth;
            int totalWidth = 0;
            for (int i = 0; i < itemRecommendNavigatonModles.size(); i++) {
                SearchNavigatonNewModle modle = itemRecommendNavigatonModles.get(i);
                // A default index of "-1" means no item is chosen, so the first item's title is
                // measured instead.
                if ("-1".equals(modle.getDefaultItemIndex())) {
                    itemModle = modle.getItemModles().get(0);
                } else {
                    itemModle = modle.getItemModles().get(Integer.parseInt(modle.getDefaultItemIndex()));
                }
                // Title width is estimated as 12dp per character plus 4dp. A 4-character title at
                // 3x density counts 4 * 36 + 12 = 156 px.
                totalWidth = totalWidth + (CommonUtils.dip2px(activity, 12) * itemModle.getTitle().length()) + CommonUtils.dip2px(activity, 4);
                // Extra room for the type's indicator is added only when the type is set; an empty
                // type contributes the title width alone.
                if (!StringUtils.isEmpty(modle.getType())) {
                    switch (modle.getType()) {
                        case "select":  //选择条件
                            spaceWidth = CommonUtils.dip2px(activity, 18);
                            break;
                        case "filter":  //筛选
                            // The filter tab is wider when the stored grid-change preference is
                            // "1".
                            boolean isChangeGrid = "1".equals(PreferenceUtils.getString(activity, "app_navigation_change_grid", "0"));
                            spaceWidth = isChangeGrid ? CommonUtils.dip2px(activity, 50) : CommonUtils.dip2px(activity, 18);
                            break;
                        case "switch":  //开关
                            spaceWidth = CommonUtils.dip2px(activity, 30);
                            break;
                        case "sort":  //排序
                            spaceWidth = CommonUtils.dip2px(activity, 15);
                            break;
                        default:
                            // An unknown type skips the spacing add for this entry, but its title
                            // width has already been counted.
                            continue;
                    }
                    totalWidth = totalWidth + spaceWidth;
                }
            }
            // The strip fits when its estimate is under the screen width minus 10dp.
            if (totalWidth < (ScreenUtils.getScreenWidth(activity) - CommonUtils.dip2px(activity, 10))) {
                holder.moreImage.setVisibility(View.GONE);
                holder.spaceView.setVisibility(View.GONE);
                // The spare width is split into a half-interval per tab side. For example, a 1080
                // px screen, a 600 px estimate and 4 tabs give (1080 - 600) / 4 / 2 = 60 px.
                searchNavigationAdapter.setTabsInterval((screenWidth - totalWidth) / itemRecommendNavigatonModles.size() / 2);
            } else {
                holder.moreImage.setVisibility(View.VISIBLE);
                holder.spaceView.setVisibility(View.VISIBLE);
                searchNavigationAdapter.setTabsInterval(CommonUtils.dip2px(activity, 20));
            }
        } catch (Exception e) {
        }
    }

    public void setSearchNavigationAdapter(SearchNavigationAdapter searchNavigationAdapter) {
        this.searchNavigationAdapter = searchNavigationAdapter;
    }

    public void setSearchPage(boolean searchPage) {
        this.searchPage = searchPage;
    }

    public void setUserCenter(boolean userCenter) {
        this.userCenter = userCenter;
    }

    public void setYouHui(boolean youHui) {
        this.youHui = youHui;
    }

    /**
     * Forwards the slider indicator's scroll state to the subclass hook, the same one
     * PageDotListener calls for the category pager.
     */
    @Override
    public void vpScrollingListener(boolean bool) {
        onScrollStateChanged(bool);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder baseHolder, int position, BaseModle modle) {
        HomeModle homeModle = null;
        try {
            if (modle instanceof HomeModle) {
                homeModle = (HomeModle) modle;
            } else if (modle instanceof YouHuiListModle) {
                homeModle = ((YouHuiListModle) modle).getHomeModel();
            }
            if (baseHolder instanceof SliderViewHolder) {
                // Slider holders are kept out of the recycled pool, so a slider row keeps its own
                // SliderLayout and the auto-cycle runnable posted for it, and no other position
                // can take it over.
                baseHolder.setIsRecyclable(false);
                bindSlider((SliderViewHolder) baseHolder, homeModle, position);
            } else if (baseHolder instanceof HotCategoryViewHolder) {
                bindHotCategory((HotCategoryViewHolder) baseHolder, homeModle);
            } else if (baseHolder instanceof SectionViewHolder) {
                bindSection((SectionViewHolder) baseHolder, homeModle);
            } else if (baseHolder instanceof HomeListViewHolder) {
                bindHomeList((HomeListViewHolder) baseHolder, homeModle);
            } else if (baseHolder instanceof TaoKeNewViewHolder) {
                // This cast needs the raw article row; a HomeModle here would throw and leave the
                // holder unbound.
                bindTaokeNew((TaoKeNewViewHolder) baseHolder, (YouHuiListModle) modle, position);
            } else if (baseHolder instanceof TaokeGridViewHolder) {
                // getNormalViewType sends video rows here too: the card shows their cover and title.
                bindTaokeGrid((TaokeGridViewHolder) baseHolder, modle instanceof VideoListModle ? videoCard((VideoListModle) modle) : (YouHuiListModle) modle, position);
            } else if (baseHolder instanceof CoinTaskViewHolder) {
                // Coin task rows always come from YouHuiListModle, since getNormalViewType only
                // returns this type for them.
                bindCoinTask((CoinTaskViewHolder) baseHolder, (YouHuiListModle) modle, position);
            } else if (baseHolder instanceof SuperVipViewHolder) {
                bindSuperVip((SuperVipViewHolder) baseHolder, homeModle);
            } else if (baseHolder instanceof GalleryViewHolder) {
                // Gallery rows reach here only when the slider show type's item type is "1".
                bindGallery((GalleryViewHolder) baseHolder, homeModle);
            } else if (baseHolder instanceof NavigationViewHolder) {
                bindNavigation((NavigationViewHolder) baseHolder, homeModle);
            } else if (baseHolder instanceof RecentOrderViewHolder) {
                ((RecentOrderViewHolder) baseHolder).bindData(homeModle);
            } else if (baseHolder instanceof YouHuiViewHolder) {
                // Needs the article row itself for the third-party ad flag and the per-position ad
                // lookup.
                bindYouHui((YouHuiViewHolder) baseHolder, (YouHuiListModle) modle, position);
            }
            else if (baseHolder instanceof SmallNavViewHolder) {
                // The holder types from here on cast modle straight to HomeModle, because their
                // show types only appear on home section rows.
                bindSmallNav((SmallNavViewHolder) baseHolder, (HomeModle) modle);
            }else if (baseHolder instanceof StoresViewHolder) {
                bindStores((StoresViewHolder) baseHolder, (HomeModle) modle);
            }else if (baseHolder instanceof FilterKeyViewHolder) {
                bindFilterKey((FilterKeyViewHolder) baseHolder, (HomeModle) modle);
            }else if (baseHolder instanceof ShopViewHolder) {
                bindShop((ShopViewHolder) baseHolder, (HomeModle) modle);
            }else if (baseHolder instanceof TaskListViewHolder) {
                bindTaskList((TaskListViewHolder) baseHolder, (HomeModle) modle);
            }else if (baseHolder instanceof ClipSearchViewHolder) {
                bindClipSearch((ClipSearchViewHolder) baseHolder, (HomeModle) modle);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Wraps a video row as an article card carrying just the id, title and cover picture, so the
     * grid binder can show it with its usual field checks.
     */
    private static YouHuiListModle videoCard(VideoListModle video) {
        YouHuiListModle card = new YouHuiListModle();
        card.setArticle_id(video.getVideo_id());
        card.setArticle_title(video.getVideo_title());
        card.setArticle_pic(video.getCover_url());
        return card;
    }

    /**
     * 根据数据计算条目类型
     */
    @Override
    protected int getNormalViewType(int position) {
        // Starts from the base adapter's type. INVALID_TYPE and 0 are passed through unchanged,
        // and an empty data list also returns the base type, so only real data positions are
        // classified here.
        if (!(super.getNormalViewType(position) == RecyclerView.INVALID_TYPE)) {
            if (super.getNormalViewType(position) == 0) {
                return 0;
            } else {
                if (getmDatas() == null || getmDatas().size() <= 0)
                    return super.getNormalViewType(position);
                HomeModle model = null;
                YouHuiListModle articleModle = null;
                String type = null;
                // The adapter position is used directly as the data index.
                Object itemModle = getmDatas().get(position);
                if (itemModle instanceof HomeModle) {
                    model = (HomeModle) itemModle;
                    // A home row without section content keeps type null and later becomes
                    // TYPE_DEFAULT.
                    if (null != model.getBannerSectionContent())
                        type = model.getBannerSectionContent().getSection_show_type();
                } else if (itemModle instanceof YouHuiListModle) {
                    // Coin task mode overrides every other rule for article rows.
                    if (coinTask)
                        return TYPE_COIN_TASK;
                    articleModle = (YouHuiListModle) itemModle;
                    model = articleModle.getHomeModel();
                    // The wrapped home section's show type wins over the article's own cell type
                    // when both exist.
                    if (null != model && null != model.getBannerSectionContent())
                        type = model.getBannerSectionContent().getSection_show_type();
                    else type = articleModle.getArticle_cell_type();
                    // With no type at all, the youHui list mode picks the aggregated row.
                    // Otherwise "-1" is used, which hits the default branch and becomes
                    // TYPE_DEFAULT for an article.
                    if (null == type) {
                        if (youHui) {
                            return TYPE_YOUHUI;
                        } else {
                            type = "-1";
                        }
                    }
                } else if (itemModle instanceof VideoListModle) {
                    // Video rows have no type field and always map to the grid card.
                    type = "1003";
                }
                // A HomeModle without section content reaches here with a null type.
                if (type == null) return TYPE_DEFAULT;
                // Holds the view type picked by the switch below.
                int error;
                switch (type) {
                    case "0":
                        error = TYPE_SECTION;
                        break;
                    case "1":
                        error = TYPE_SLIDER;
                        try {
                            // The gallery check is wrapped so that a failure reading the section
                            // params keeps TYPE_SLIDER.
                            if (model != null && model.getBannerSectionContent() != null) {
                                HomeSectionParamModle paramModle = model.getBannerSectionContent().getHomeSectionParamModle();
                                if (paramModle != null && "1".equals(paramModle.getItemType())) {
                                    error = TYPE_GALLERY;
                                }
                            }
                        } catch (Exception e) {
                        }
                        break;
                    case "2":
                        error = TYPE_HOT_CATEGORY;
                        break;
                    case "3":
                        error = TYPE_BLANK;
                        break;
                    case "4":
                        error = TYPE_HOME_LIST;
                        break;
                    case "5":
                        error = TYPE_HOME_LIST_ALT;
                        break;
                    case "6":
                        error = TYPE_HOME_LIST_2;
                        break;
                    case "14":
                        error = TYPE_SUPER_VIP;
                        break;
                    case "21":
                        error = TYPE_HOME_LIST_3;
                        break;
                    case "26":
                        error = TYPE_HOT_CLIP_SEARCH;
                        break;
                    case "23":
                        error = TYPE_SEARCH_CATEGORY;
                        break;
                    case "25":
                        error = TYPE_HOT_RECENT_ORDER;
                        break;
                    case "29":
                        error = TYPE_LIST_SEARCH_SHOP;
                        break;
                    case "30":
                        error = TYPE_LIST_TASK;
                        break;
                    case "1000":
                        error = TYPE_SMALL_NAVIGATION;
                        break;
                    case "1001":
                        error = TYPE_HEAD_STORE_LIST;
                        break;
                    case "1002":
                        error = TYPE_FILTER_KEY;
                        break;
                    case "1003":
                        error = TYPE_TAOKE_GRID;
                        break;
                    case "10003":
                        error = TYPE_TAOKE_NEW;
                        break;
                    case "10004":
                        error = TYPE_YOUHUI;
                        break;
                    case "10001":
                        error = TYPE_DEFAULT;
                        break;
                    // Unknown strings give the grid card for article rows but fall back to the
                    // base adapter's type for other rows.
                    default:
                        if (itemModle instanceof YouHuiListModle) {
                            error = TYPE_DEFAULT;
                            break;
                        } else {
                            error = super.getNormalViewType(position);
                            break;
                        }
                }
                return error;
            }
        } else {
            return RecyclerView.INVALID_TYPE;
        }
    }

    /**
     * Caches the slider row's views and clears the slider's isNeedStart flag before any slides are
     * added.
     */
    private void initSliderViews(SliderViewHolder sliderView, View view) {
        sliderView.dividerView = view.findViewById(R.id.v_divider);
        sliderView.sliderContainer = (RelativeLayout) view.findViewById(R.id.rl_slider);
        sliderView.sliderInner = (RelativeLayout) view.findViewById(R.id.rl_slider_1);
        sliderView.slider = (SliderLayout) view.findViewById(R.id.slider);
        sliderView.indicator = (PagerIndicator) view.findViewById(R.id.custom_indicator);
        sliderView.floatingLayer = (ImageNetView) view.findViewById(R.id.inv_banner_floating_layer);
        sliderView.bgImage = (ImageNetView) view.findViewById(R.id.inv_bg);
        sliderView.slider.isNeedStart = false;
    }

    /**
     * Rebuilds the banner carousel each time it binds: old slides are removed first, then the
     * height is worked out and one slide is added per banner. The height defaults to 4/9 of the
     * screen width and is replaced by the sum of per-row heights when the section supplies enough
     * ratios. A null banner list throws in the loop, and onBind catches it.
     */
    private void bindSlider(SliderViewHolder sliderView, HomeModle model, int position) {
        sliderView.slider.removeAllSliders();
        // The math is done in ints before widening to float: 1080 * 4 / 9 = 480.
        float showHeight = screenWidth * 4 / 9;
        BannerSectionModle section = model.getBannerSectionContent();

        List<BannerModle> infoModles = model.getBannerList();
        boolean isShowLine = false;

        if (section != null) {
            try {
                // Section params are parsed as JSON to read the divider flag and an optional
                // background image.
                JSONObject object = new JSONObject(section.getSection_params());
                HomeSectionParamModle sectionParamModle = JsonUtil.jsonObjectToBean(object, HomeSectionParamModle.class);
                isShowLine = "1".equals(sectionParamModle.getShow_divider());
                if (!StringUtils.isEmpty(sectionParamModle.getImgBg()))
                    sliderView.bgImage.setImageNetUrl(sectionParamModle.getImgBg());
            } catch (JSONException e) {
                // Unparsable params hide the divider view; when the params do parse, its
                // visibility is left as it was.
                sliderView.dividerView.setVisibility(View.GONE);
            }
            loadSectionBg(sliderView.floatingLayer, section.getSection_bg_n());
            if (!StringUtils.isEmpty(section.getSection_row_count())) {
                // section_row_count must parse as an int; the ratios count when they cover every
                // row. Each row adds screenWidth / ratio, so two rows at ratio 4.5 on a
                // 1080 px screen give 240 + 240 = 480.
                int rowCount = Integer.parseInt(section.getSection_row_count());
                float[] ratios = section.getHeightRatio();
                if (ratios != null && ratios.length >= rowCount) {
                    showHeight = 0;
                    for (int i = 0; i < rowCount; i++) {
                        showHeight += screenWidth / ratios[i];
                    }
                }
            }
        }
        // A sum of 0, for example when the row count is "0", falls back to the 4/9 default.
        showHeight = showHeight > 0f ? showHeight : screenWidth * 4 / 9;
        final int mainCategoryHeight = (int) showHeight;
        // The host reads this as a scroll distance. A 480 px slider at 3x density gives 480 - 150
        // = 330.
        maxDistance = mainCategoryHeight - CommonUtils.dip2px(activity, 50);
        RelativeLayout.LayoutParams headParams = new RelativeLayout.LayoutParams(
                screenWidth, mainCategoryHeight);

        // With the divider flag set, the carousel is pushed down by one list padding.
        if (isShowLine) {
            headParams.setMargins(0, padding, 0, 0);
        }
        sliderView.sliderContainer.setLayoutParams(headParams);
        sliderView.sliderContainer.setVisibility(View.VISIBLE);
        int banner_position = 0;
        // Each banner is numbered in order, and its slide bundle carries the banner, the page
        // tracking name and the banner title, which onSliderClick reads back on tap.
        for (BannerModle modle : infoModles) {
            modle.setBanner_position(banner_position);
            BaseSlider sliderLayout = new ImageSlider(activity);
            sliderLayout.setOnSliderClickListener(this);
            // The image is requested at the container height that was just applied above.
            sliderLayout.image(modle.getBanner_pic(), screenWidth, sliderView.sliderContainer.getLayoutParams().height);
            sliderLayout.getBundle().putSerializable("extra", modle);
            activity.setTrackPageName(bundle, sliderLayout.getBundle());
            sliderLayout.getBundle().putString("position", modle.getBanner_title());
            sliderView.slider.addSlider(sliderLayout);
            banner_position++;
        }
        sliderView.slider.setPresetTransformer(SliderLayout.SliderTransformer.Default);
        sliderView.slider.setCustomIndicator(sliderView.indicator);
        sliderView.slider.setCustomAnimation(new SlideAnimation());
        sliderView.slider.getPagerIndicator().setVPPageChangeAction(this);
        // Every bind posts a fresh AutoCycleRunnable with a 2 s delay.
        sliderView.slider.postDelayed(new AutoCycleRunnable(this, sliderView), 2000);
        // Only the first banner is reported as shown.
        if (infoModles.size() > 0) {
            TrackUtils.sendBannerTrackData(infoModles.get(0), activity, bundle, "show", "banner", false);
        }
    }

    /**
     * Caches the gallery row's root, pager and background image.
     */
    private void initGalleryViews(GalleryViewHolder galleryView, View view) {
        galleryView.rootLayout = (RelativeLayout) view.findViewById(R.id.rl_root);
        galleryView.bannerPager = (BannerViewPager) view.findViewById(R.id.bvg);
        galleryView.bgImage = (ImageNetView) view.findViewById(R.id.inv_bg);
    }

    /**
     * Binds the gallery carousel. An empty or missing banner list returns before any view changes,
     * leaving the previous content in place. Height uses the same rules as bindSlider, but the
     * root is full width and JSON errors are ignored without touching any view.
     */
    private void bindGallery(GalleryViewHolder galleryView, HomeModle model) {
        BannerSectionModle sectionModle = model.getBannerSectionContent();
        List<BannerModle> infoModles = model.getBannerList();
        if (infoModles == null || infoModles.size() < 1) {
            return;
        }
        float showHeight = screenWidth * 4 / 9;
        boolean isShowLine = false;
        if (sectionModle != null) {
            try {
                JSONObject object = new JSONObject(sectionModle.getSection_params());
                HomeSectionParamModle paramModle = JsonUtil.jsonObjectToBean(object, HomeSectionParamModle.class);
                isShowLine = "1".equals(paramModle.getShow_divider());
                if (!StringUtils.isEmpty(paramModle.getImgBg()))
                    galleryView.bgImage.setImageNetUrl(paramModle.getImgBg());
            } catch (JSONException e) {
            }
            if (!StringUtils.isEmpty(sectionModle.getSection_row_count())) {
                int rowCount = Integer.parseInt(sectionModle.getSection_row_count());
                float[] ratios = sectionModle.getHeightRatio();
                if (ratios != null && ratios.length >= rowCount) {
                    showHeight = 0;
                    for (int i = 0; i < rowCount; i++) {
                        showHeight += screenWidth / ratios[i];
                    }
                }
            }
        }
        showHeight = showHeight > 0f ? showHeight : screenWidth * 4 / 9;
        RelativeLayout.LayoutParams headParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, (int) showHeight);

        if (isShowLine) {
            headParams.setMargins(0, padding, 0, 0);
        }
        galleryView.rootLayout.setLayoutParams(headParams);
        galleryView.rootLayout.setVisibility(View.VISIBLE);
        List<String> image_urls = new ArrayList<>();
        int banner_position = 0;
        for (BannerModle modle : infoModles) {
            modle.setBanner_position(banner_position);
            image_urls.add(modle.getBanner_pic());
            banner_position++;
        }
        // Old pages are removed before the pager is set up again through its chained builder,
        // which ends with finishConfig before the click listener is attached.
        galleryView.bannerPager.removeAllViews();
        galleryView.bannerPager.initBanner(image_urls, true).addPageMargin(20, 80).addPoint(6)
                .addPointBottom(7).addStartTimer(3).finishConfig()
                .addBannerListener(new BannerClickListener2(this, infoModles));
        galleryView.bannerPager.initTrackData(bundle, infoModles);
        // get(0) is reached only after the early return has ruled out an empty list.
        TrackUtils.sendBannerTrackData(infoModles.get(0), activity, bundle, "show", "banner",
                false);
    }

    /**
     * Caches the hot-category block's views: pager, dots, container, background and the horizontal
     * progress line.
     */
    private void initHotCategoryViews(HotCategoryViewHolder categoryView, View view) {
        categoryView.dividerView = view.findViewById(R.id.v_divider);
        categoryView.categoryLayout = (RelativeLayout) view.findViewById(R.id.rl_hot_category);
        categoryView.bgImage = (ImageNetView) view.findViewById(R.id.inv_banner_hot_category_bg);
        categoryView.categoryPager = (ViewPager) view.findViewById(R.id.vp_main_category);
        categoryView.dotsContainer = (LinearLayout) view.findViewById(R.id.ll_dots_container);
        categoryView.categoryContainer = view.findViewById(R.id.in_item_main_category_container);
        categoryView.bottomLine = (RelativeLayout) view.findViewById(R.id.rl_bottom_line);
        categoryView.progressBar = (RectangleProgressView) view.findViewById(R.id.rpv_bottom_line);
    }

    /**
     * Lays out the category grid. It defaults to 5 columns by 2 rows, section counts above 0
     * override those, the row count shrinks to fit a short list, and the height comes from per-row
     * ratios or from 2/9 of the width per row. applyClipsStyle may then inset the container as a
     * card, after which the pages, the background and the guide runnable are set up in that order.
     */
    private void bindHotCategory(final HotCategoryViewHolder categoryView, HomeModle model) {
        // The listener is replaced on each bind so it points at this holder's dots container.
        categoryView.categoryPager.setOnPageChangeListener(new PageDotListener(categoryView.dotsContainer));
        categoryView.categoryLayout.setVisibility(View.VISIBLE);
        float showHeight = screenWidth * 4 / 9;
        LinkedList<BannerModle> infoModles = model.getBannerList();
        // An empty list hides the whole block and skips the rest of the setup.
        if (infoModles.isEmpty()) {
            categoryView.categoryLayout.setVisibility(View.GONE);
            return;
        }
        int column = 5;
        int row = 2;
        BannerSectionModle section = model.getBannerSectionContent();
        HomeSectionParamModle sectionParamModle = null;
        if (section != null) {
            try {
                JSONObject object = new JSONObject(section.getSection_params());
                sectionParamModle = JsonUtil.jsonObjectToBean(object, HomeSectionParamModle.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (!StringUtils.isEmpty(section.getSection_column_count())) {
                int columnCount = Integer.parseInt(section.getSection_column_count());
                if (columnCount > 0)
                    column = columnCount;
            }
            if (!StringUtils.isEmpty(section.getSection_row_count())) {
                int rowCount = Integer.parseInt(section.getSection_row_count());
                if (rowCount > 0)
                    row = rowCount;
            }
            int size = infoModles.size();
            if (size < column * row) {
                // Rows needed for the actual count, rounded up. For example, 7 items in 5 columns
                // need 2 rows and 5 items need 1.
                row = size % column > 0 ? (size / column + 1) : size / column;
            }
            float[] ratios = section.getHeightRatio();
            // The ratios count when they cover every row. Each row adds screenWidth / ratio.
            if (ratios != null && ratios.length >= row) {
                showHeight = 0;
                for (int i = 0; i < row; i++) {
                    showHeight += screenWidth / ratios[i];
                }
            } else {
                // Without enough ratios each row is 2/9 of the width, so 2 rows on a 1080 px
                // screen give 1080 * 2 * 2 / 9 = 480.
                showHeight = screenWidth * 2 * row / 9;
            }
        } else {
            // Without a section the block gets a white background and the default height, and
            // sectionParamModle stays null, so no clip style applies.
            if (null != activity)
                categoryView.categoryLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
        }
        int mainCategoryHeight = (int) showHeight;
        final ViewGroup.LayoutParams headParams = categoryView.categoryContainer.getLayoutParams();
        headParams.height = mainCategoryHeight;
        // True only when a recognised clips type (0 to 3) applied its inset card background.
        boolean result = applyClipsStyle(sectionParamModle, headParams, categoryView.categoryContainer, true);
        categoryView.categoryContainer.setLayoutParams(headParams);
        // An inset card sits on the divider color, so the margins around it show that color.
        if (result) {
            categoryView.categoryLayout.setBackgroundColor(activity.getResources().getColor(R.color.divider_day));
        }

        bindCategoryPages(infoModles, categoryView, column, row, result);
        // The container's params object is handed to the background image, so the background takes
        // the container's size and margins.
        ViewGroup.LayoutParams bgParams = categoryView.categoryContainer.getLayoutParams();
        categoryView.bgImage.setLayoutParams(bgParams);
        loadSectionBg(categoryView.bgImage, section.getSection_bg_n());
        final RelativeLayout layout = categoryView.categoryLayout;
        // Posted so the guide runs after this block has been laid out.
        layout.post(new GuideShowRunnable(this, layout));
    }

    /**
     * Loads an optional section background. A null view returns at once, an empty URL leaves the
     * view's visibility unchanged, and otherwise the view is made visible and loaded with an
     * ImageErrorHideCallback holding this adapter and the view.
     */
    private void loadSectionBg(final ImageNetView imageNetView, String section_bg_n) {
        if (imageNetView == null) {
            return;
        }
        if (!StringUtils.isEmpty(section_bg_n)) {
            imageNetView.setVisibility(View.VISIBLE);
            ImageLoaderFacade.forceWrapper(0).loadByCallback(activity, section_bg_n,
                    imageNetView, new ImageErrorHideCallback(this, imageNetView));
        }
    }

    @SuppressLint("NewApi")
    private void bindCategoryPages(LinkedList<BannerModle> infoModles, final HotCategoryViewHolder categoryView, int column, int row, boolean result) {
        List<View> faceViews;
        int size = infoModles.size();
        int pageSize = column * row;
        // With positive column and row counts this is at least 1 for any non-empty list.
        int faceSize = calcPageCount(size, column, row);
        if (faceSize > 0) {
            faceViews = new ArrayList<>();
            faceViews.clear();
            categoryView.categoryPager.removeAllViews();
            categoryView.dotsContainer.removeAllViews();
            if (faceSize > 1)
                categoryView.dotsContainer.setVisibility(View.VISIBLE);
            else categoryView.dotsContainer.setVisibility(View.GONE);
            TrackUtils.sendBannerListTrackData(infoModles, activity, bundle, "show", "banner",
                    false);
            for (int position = 0; position < faceSize; position++) {
                faceViews.add(createCategoryPage(infoModles, categoryView, position, column, row, result));
                ViewGroup.LayoutParams dotParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                categoryView.dotsContainer.addView(createDotImage(position), dotParams);
            }
            if (faceViews.size() > 0) {
                FaceVPAdapter vpAdapter = new FaceVPAdapter(faceViews);
                categoryView.categoryPager.setAdapter(vpAdapter);
                // 数量介于一页和两页之间时合并为一页，增加高度
                if (size > pageSize && size < pageSize * 2) {
                    ViewGroup.LayoutParams headParams = categoryView.categoryContainer.getLayoutParams();
                    headParams.height = headParams.height + CommonUtils.dip2px(activity, 10);
                    categoryView.categoryContainer.setLayoutParams(headParams);
                }
                // Dot 0 exists because at least one page was built, so the first page starts
                // marked as selected.
                categoryView.dotsContainer.getChildAt(0).setSelected(true);
            }
        }
    }

    /**
     * Counts pager pages. Lists longer than one page but shorter than two count as a single page.
     * With a 5x2 grid (page size 10): 7 items give 1 page, 10 give 1, 15 give 1 (merged), 20 give
     * 2 and 25 give 3.
     */
    private int calcPageCount(int size, int column, int row) {
        int faceSize = 0;
        int pageSize = column * row;
        if (size > pageSize && size < pageSize * 2) {
            faceSize = 1;
        } else if (size % pageSize == 0) {
            faceSize = size / pageSize;
        } else {
            faceSize = size / pageSize + 1;
        }
        return faceSize;
    }

    /**
     * Each dot's id is set to its page index, and the dot has 10 px of padding on every side.
     */
    private ImageView createDotImage(int pos) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dotView = inflater.inflate(R.layout.item_home_dot_image, null);
        dotView.setPadding(10, 10, 10, 10);
        ImageView dot = (ImageView) dotView.findViewById(R.id.face_dot);
        dot.setId(pos);
        return dot;
    }

    //创建分类pager中的page
    private View createCategoryPage(LinkedList<BannerModle> infoModles, final HotCategoryViewHolder categoryView,
                                    int page, int column, int row, boolean result) {
        // An inset card loses a list padding on each side. With a 1080 px screen and 30 px
        // padding, the page is 1020 px wide.
        int pageWidth = result ? screenWidth - padding * 2 : screenWidth;
        View pageView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.item_main_category_recycleview, null);
        RecyclerView categoryRecycleView = (RecyclerView) pageView.findViewById(R.id.rv_main_category);
        int itemSize = column * row;
        int size = infoModles.size();
        RecyclerView.LayoutManager layoutManager;
        boolean canScroll = false;
        // A short list fills a vertical grid with one span per column. Otherwise a horizontal grid
        // uses one span per row, so extra items form further columns that can be scrolled.
        if (size < itemSize) {
            layoutManager = new GridLayoutManager(activity, column);
        } else {
            layoutManager = new GridLayoutManager(activity, row);
            canScroll = true;
            ((GridLayoutManager) layoutManager).setOrientation(GridLayoutManager.HORIZONTAL);
        }
        categoryRecycleView.setLayoutManager(layoutManager);
        MainCategoryRecycleViewAdapter adapter = MainCategoryRecycleViewAdapter.getInstance(activity);
        adapter.setHome(home);
        adapter.setUserCenter(userCenter);
        List<BannerModle> modleList = null;
        // 数量介于一页和两页之间时全部放在同一页
        if (size > itemSize && size < itemSize * 2) {
            modleList = infoModles;
        } else {
            int endPosition = itemSize * (page + 1);
            if (endPosition > size)
                endPosition = size;
            modleList = infoModles.subList(itemSize * page, endPosition);
        }
        // Columns the scrolling grid needs, rounded up: 15 items in 2 rows need 8 columns.
        if (canScroll) {
            int itemCount = modleList.size();
            int addItem = itemCount % row > 0 ? 1 : 0;
            int totalColumns = (itemCount / row + addItem);
            float itemRatio = updateCategoryProgress(pageWidth, row, column, size, totalColumns, categoryView);
            // positionX starts at 0 and is handed to the scroll listener as a one-element array so
            // its value can be changed in place.
            modleList = CommonUtils.replayList(modleList, row);
            float[] positionX = {0};
            categoryRecycleView.addOnScrollListener(new ProgressScrollListener(this, itemRatio, positionX, categoryView));
        } else {
            // A grid that does not scroll has no progress line.
            categoryView.bottomLine.setVisibility(View.GONE);
        }
        ViewGroup.LayoutParams imageParams = categoryView.categoryContainer.getLayoutParams();
        if (imageParams != null) {
            int ih = imageParams.height;
            if (ih > 0) {
                // Item height is the container height split across the rows, after removing the
                // card's top and bottom padding. For example, 480 px with 30 px padding and 2 rows
                // gives (480 - 60) / 2 = 210.
                ih = result ? (ih - padding * 2) / row : ih / row;
                adapter.setItemHeight(ih);
            }
        }
        // Item width splits the page evenly: 1080 / 5 = 216 px.
        adapter.setItemWidth(pageWidth / column);
        adapter.addDatas(modleList);
        categoryRecycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new HotCategoryItemClickListener(this));
        return pageView;
    }

    /**
     * Sizes the scroll progress line, only for a merged list that is one to two pages long. The
     * track is 1/7 of the page width, and the ratio scales the full content width down to that
     * track. For example, a page 1080 px wide gives a 154 px track; with 8 columns of 5 the ratio
     * is 8 * 1080 / (5 * 154) ≈ 11.2 and the bar is about 96 px wide. Other cases hide the line
     * and return -1.
     */
    private float updateCategoryProgress(int pageWidth, int row, int column, int size, int totalColumns, HotCategoryViewHolder categoryView) {
        int itemCount;
        float itemRatio;
        if (size > row * column && size < 2 * row * column) {
            itemCount = pageWidth / 7;
            ViewGroup.LayoutParams lineParams = categoryView.bottomLine.getLayoutParams();
            lineParams.width = itemCount;
            categoryView.bottomLine.setLayoutParams(lineParams);
            itemRatio = totalColumns * pageWidth * 1f / ((column) * itemCount);
            ViewGroup.LayoutParams rectParams = categoryView.progressBar.getLayoutParams();
            rectParams.width = itemCount;
            categoryView.progressBar.setLayoutParams(rectParams);
            categoryView.progressBar.setProgressWidth(pageWidth * 1f / itemRatio);
            categoryView.bottomLine.setVisibility(View.VISIBLE);
            return itemRatio;
        } else {
            categoryView.bottomLine.setVisibility(View.GONE);
            return -1f;
        }
    }

    /**
     * Caches the divider and the three-image section widget.
     */
    private void initSectionViews(SectionViewHolder sectionView, View view) {
        sectionView.dividerView = view.findViewById(R.id.v_divider);
        sectionView.sectionImages = (BannerThreeImages) view.findViewById(R.id.bti_section);
    }

    /**
     * Shows the section images at full width when there are banners, and hides the widget
     * otherwise.
     */
    private void bindSection(SectionViewHolder sectionView, HomeModle model) {
        List<BannerModle> bannerModles = model.getBannerList();
        if (bannerModles != null && bannerModles.size() > 0) {
            sectionView.sectionImages.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            sectionView.sectionImages.setLayoutParams(params);
            sectionView.sectionImages.setHome(home);
            bindSectionImages(sectionView.sectionImages, bannerModles, "home_section", "", "", null);
        } else {
            sectionView.sectionImages.setVisibility(View.GONE);
        }
    }

    /**
     * Hands the banners to the widget and attaches a BannerClickListener carrying the event name,
     * position and title. The row count that setDatas reports is returned to the caller.
     */
    private int bindSectionImages(BannerThreeImages sectionImages, List<BannerModle> bannerModles, String event,
                                  String title, String position, String sectionTitle) {
        int rowCount = sectionImages.setDatas(bannerModles, sectionTitle, bundle);
        sectionImages.setBannerOnClick(new BannerClickListener(this, event, position, title));
        return rowCount;
    }

    //宫格条目
    private void initTaokeGridViews(TaokeGridViewHolder itemView, View view) {
        itemView.itemRoot = (RelativeLayout) view.findViewById(R.id.rl_taoke_grid);
        itemView.gridImage = (ImageNetView) view.findViewById(R.id.inv_taoke_grid_img);
        itemView.itemLayout = (LinearLayout) view.findViewById(R.id.ll_item_layout);
        itemView.topImage = (ImageNetView) view.findViewById(R.id.inv_item_top_image);
        itemView.itemCount = (TextView) view.findViewById(R.id.tv_item_count);
        itemView.agentAmountInfo = (TextView) view.findViewById(R.id.tv_agent_amount_info);
        itemView.title = (TextView) view.findViewById(R.id.tv_title);
        itemView.title1 = (TextView) view.findViewById(R.id.tv_title1);
        itemView.viceTitle = (TextView) view.findViewById(R.id.tv_item_vice_title);
        itemView.realPrice = (TextView) view.findViewById(R.id.tv_real_price);
        itemView.realPriceRow = view.findViewById(R.id.rl_real_price);
        itemView.priceView = (TextView) view.findViewById(R.id.tv_item_price);
        itemView.saleView = (TextView) view.findViewById(R.id.tv_sale);
        itemView.quanView = (TextView) view.findViewById(R.id.tv_quan);
        itemView.quanRow = view.findViewById(R.id.ll_quan);
        itemView.shopName = (TextView) view.findViewById(R.id.tv_shop_name);
        itemView.shopLoc = (TextView) view.findViewById(R.id.tv_shop_loc);
        itemView.shopRow = (RelativeLayout) view.findViewById(R.id.rl_shop);
        itemView.fanliView = (TextView) view.findViewById(R.id.tv_fanli);
        itemView.lineView = view.findViewById(R.id.v_line);
        itemView.itemTip = (TextView) view.findViewById(R.id.tv_item_tip);
        itemView.leftTopLabel = (TextView) view.findViewById(R.id.tv_left_top_label);
        itemView.rightBottomLabel = (TextView) view.findViewById(R.id.tv_right_bottom_label);
        itemView.topImageLabel = (ImageNetView) view.findViewById(R.id.inv_item_top_image_label);
        // These adapter-wide fields are written each time a grid holder is created; bindTaokeGrid
        // reads them for its margins.
        horizontalSpacing = padding;
        verticalSpacing = padding;
        int size = screenWidth / 2 - horizontalSpacing / 2 - verticalSpacing;
        RelativeLayout.LayoutParams gridParams = new RelativeLayout.LayoutParams(size, size);
        itemView.topImage.setLayoutParams(gridParams);
        itemView.topImageLabel.setLayoutParams(gridParams);
        if (!searchPage) {
            gridParams = new RelativeLayout.LayoutParams(size, CommonUtils.dip2px(activity, 104) + size);
        } else {
            gridParams = new RelativeLayout.LayoutParams(size, CommonUtils.dip2px(activity, 132) + size);
        }
        itemView.gridImage.setLayoutParams(gridParams);
    }

    //楼层条目(宫格布局)
    private void bindTaokeGrid(TaokeGridViewHolder itemView, final YouHuiListModle articleModle, int position) {
        // Alternates columns counted from the first content row. With headCount 3, position 3 is a
        // left card (full left margin, half gap on the right) and position 4 is a right card.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        if ((position - headCount) % 2 == 0) {
            layoutParams.setMargins(verticalSpacing, verticalSpacing, horizontalSpacing / 2, 0);
        } else {
            layoutParams.setMargins(horizontalSpacing / 2, verticalSpacing, verticalSpacing, 0);
        }
        itemView.itemRoot.setLayoutParams(layoutParams);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(activity.getResources().getColor(R.color.white));

        // The border color must be something Color.parseColor accepts; if it is not, the exception
        // ends this bind inside onBind's catch.
        if (!StringUtils.isEmpty(articleModle.getArticle_border_color())) {
            drawable.setStroke(CommonUtils.dip2px(activity, 1.5f), Color.parseColor(articleModle.getArticle_border_color()));
        }
        // The 1.5dp inner padding equals the stroke width, so content sits inside the border.
        itemView.itemRoot.setPadding(CommonUtils.dip2px(activity, 1.5f), CommonUtils.dip2px(activity, 1.5f), CommonUtils.dip2px(activity, 1.5f), CommonUtils.dip2px(activity, 1.5f));
        drawable.setCornerRadius(CommonUtils.dip2px(activity, 12));
        itemView.itemRoot.setBackground(drawable);
        if (StringUtils.isEmpty(articleModle.getArticle_label_text())) {
            itemView.leftTopLabel.setVisibility(View.GONE);
        } else {
            itemView.leftTopLabel.setVisibility(View.VISIBLE);
            itemView.leftTopLabel.setText(articleModle.getArticle_label_text());
            GradientDrawable labelDrawable = new GradientDrawable();
            // GradientDrawable radii come as x,y pairs for top-left, top-right, bottom-right and
            // bottom-left, so this label is rounded at its top-left and bottom-right corners.
            labelDrawable.setCornerRadii(new float[]{CommonUtils.dip2px(activity, 10), CommonUtils.dip2px(activity, 10), 0, 0, CommonUtils.dip2px(activity, 10), CommonUtils.dip2px(activity, 10), 0, 0});
            if (!StringUtils.isEmpty(articleModle.getArticle_label_color())) {
                labelDrawable.setColor(Color.parseColor(articleModle.getArticle_label_color()));
            } else {
                labelDrawable.setColor(activity.getResources().getColor(R.color.main_color));
            }
            RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) itemView.leftTopLabel.getLayoutParams();
            if (!StringUtils.isEmpty(articleModle.getArticle_border_color())) {
                // With a border the label moves out by 1dp to cover the stroke edge; without one
                // its margins are reset, because the params carry over between binds.
                topParams.setMargins(CommonUtils.dip2px(activity, -1), CommonUtils.dip2px(activity, -1), 0, 0);
            } else {
                topParams.setMargins(0, 0, 0, 0);
            }
            itemView.leftTopLabel.setBackground(labelDrawable);
        }
        if (StringUtils.isEmpty(articleModle.getArticle_discount_label_text())) {
            itemView.rightBottomLabel.setVisibility(View.GONE);
        } else {
            itemView.rightBottomLabel.setVisibility(View.VISIBLE);
            itemView.rightBottomLabel.setText(articleModle.getArticle_discount_label_text());
            // The bold asset font is loaded on every bind that shows this label.
            itemView.rightBottomLabel.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/bold.otf"));
            GradientDrawable labelDrawable = new GradientDrawable();
            RelativeLayout.LayoutParams labelParams = (RelativeLayout.LayoutParams) itemView.rightBottomLabel.getLayoutParams();
            if (!StringUtils.isEmpty(articleModle.getArticle_border_color())) {
                labelParams.setMargins(CommonUtils.dip2px(activity, -1), CommonUtils.dip2px(activity, -1), 0, 0);
            } else {
                labelParams.setMargins(0, 0, 0, 0);
            }
            // The layout params are reused across binds. Each case clears the opposite rules with
            // 0, or a label could keep a rule from an earlier location. A null location switches
            // as "" and takes the default.
            switch (StringUtils.nullStrToEmpty(articleModle.getArticle_discount_label_location())) {
                // "0" puts the label at the top-left of the image, "1" top-right, "2" bottom-left,
                // and "3" and any other value bottom-right, each with the corners that face the
                // card interior rounded.
                case "0":
                    labelParams.addRule(RelativeLayout.ALIGN_TOP, itemView.topImage.getId());
                    labelParams.addRule(RelativeLayout.ALIGN_LEFT, itemView.topImage.getId());
                    labelParams.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
                    labelParams.addRule(RelativeLayout.ALIGN_RIGHT, 0);
                    labelDrawable.setCornerRadii(new float[]{CommonUtils.dip2px(activity, 10), CommonUtils.dip2px(activity, 10), 0, 0, CommonUtils.dip2px(activity, 10), CommonUtils.dip2px(activity, 10), 0, 0});
                    break;
                case "1":
                    labelParams.addRule(RelativeLayout.ALIGN_TOP, itemView.topImage.getId());
                    labelParams.addRule(RelativeLayout.ALIGN_RIGHT, itemView.topImage.getId());
                    labelParams.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
                    labelParams.addRule(RelativeLayout.ALIGN_LEFT, 0);
                    labelDrawable.setCornerRadii(new float[]{0, 0, CommonUtils.dip2px(activity, 10), CommonUtils.dip2px(activity, 10), 0, 0, CommonUtils.dip2px(activity, 10), CommonUtils.dip2px(activity, 10)});
                    break;
                case "2":
                    labelParams.addRule(RelativeLayout.ALIGN_BOTTOM, itemView.topImage.getId());
                    labelParams.addRule(RelativeLayout.ALIGN_LEFT, itemView.topImage.getId());
                    labelParams.addRule(RelativeLayout.ALIGN_TOP, 0);
                    labelParams.addRule(RelativeLayout.ALIGN_RIGHT, 0);
                    labelDrawable.setCornerRadii(new float[]{0, 0, CommonUtils.dip2px(activity, 10), CommonUtils.dip2px(activity, 10), 0, 0, 0, 0});
                    break;
                case "3":
                    labelParams.addRule(RelativeLayout.ALIGN_BOTTOM, itemView.topImage.getId());
                    labelParams.addRule(RelativeLayout.ALIGN_RIGHT, itemView.topImage.getId());
                    labelParams.addRule(RelativeLayout.ALIGN_TOP, 0);
                    labelParams.addRule(RelativeLayout.ALIGN_LEFT, 0);
                    labelDrawable.setCornerRadii(new float[]{CommonUtils.dip2px(activity, 10), CommonUtils.dip2px(activity, 10), 0, 0, 0, 0, 0, 0});
                    break;
                default:
                    labelParams.addRule(RelativeLayout.ALIGN_BOTTOM, itemView.topImage.getId());
                    labelParams.addRule(RelativeLayout.ALIGN_RIGHT, itemView.topImage.getId());
                    labelParams.addRule(RelativeLayout.ALIGN_TOP, 0);
                    labelParams.addRule(RelativeLayout.ALIGN_LEFT, 0);
                    labelDrawable.setCornerRadii(new float[]{CommonUtils.dip2px(activity, 10), CommonUtils.dip2px(activity, 10), 0, 0, 0, 0, 0, 0});
                    break;
            }
            if (!StringUtils.isEmpty(articleModle.getArticle_discount_label_color())) {
                labelDrawable.setColor(Color.parseColor(articleModle.getArticle_discount_label_color()));
            } else {
                labelDrawable.setColor(activity.getResources().getColor(R.color.main_color));
            }
            itemView.rightBottomLabel.setBackground(labelDrawable);
        }

        // A thumbnail replaces the whole card with a single image and hides the detailed layout.
        if (!StringUtils.isEmpty(articleModle.getArticle_thumbnail())) {
            itemView.itemLayout.setVisibility(View.GONE);
            itemView.gridImage.setVisibility(View.VISIBLE);
            itemView.gridImage.setImageNetUrlWithDefaultHold(articleModle.getArticle_thumbnail());
        } else {
            itemView.itemLayout.setVisibility(View.VISIBLE);
            itemView.gridImage.setVisibility(View.GONE);
            // Both counters start hidden, and at most one of them is shown again below.
            itemView.itemCount.setVisibility(View.GONE);
            itemView.agentAmountInfo.setVisibility(View.GONE);
            //已查看
            if (TimedRecordUtils.isContainValueForOneDay(activity, "save_taoka_history", articleModle.getArticle_id())) {
                itemView.title.setTextColor(activity.getResources().getColor(R.color.list_check_title_color));
                itemView.title1.setTextColor(activity.getResources().getColor(R.color.list_check_title_color));
            } else {
                itemView.title.setTextColor(Color.parseColor("#333333"));
                itemView.title1.setTextColor(Color.parseColor("#333333"));
            }
            itemView.topImage.setImageNetUrlWithDefaultHold(articleModle.getArticle_pic(), padding, padding, 0f, 0f);
            // The label image is hidden only when both URLs are empty; the large one is preferred
            // when present.
            if (StringUtils.isEmpty(articleModle.getArticle_label_pic()) && StringUtils.isEmpty(articleModle.getArticle_label_pic_large())) {
                itemView.topImageLabel.setVisibility(View.GONE);
            } else {
                itemView.topImageLabel.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(articleModle.getArticle_label_pic_large())) {
                    itemView.topImageLabel.setImageNetUrlWithDefaultHold(articleModle.getArticle_label_pic_large(), padding, padding, 0f, 0f);
                } else {
                    itemView.topImageLabel.setImageNetUrlWithDefaultHold(articleModle.getArticle_label_pic(), padding, padding, 0f, 0f);
                }
            }
            String collectionCount = articleModle.getArticle_collection_count();
            // The collection count wins unless it is empty or "0"; only then does the agent amount
            // text get a chance.
            if (!StringUtils.isEmpty(collectionCount) && !"0".equals(collectionCount)) {
                itemView.itemCount.setVisibility(View.VISIBLE);
                itemView.itemCount.setText(collectionCount);
            } else {
                String agentAmountInfo = articleModle.getAgent_amount_info();
                if (!StringUtils.isEmpty(agentAmountInfo)) {
                    itemView.agentAmountInfo.setVisibility(View.VISIBLE);
                    itemView.agentAmountInfo.setText(agentAmountInfo);
                }
            }
            // Two title layouts: without a vice title, title1 carries the title; with one, title
            // is shown above the vice title. Either way the mall icon is inlined through
            // setWebPicToSpanText.
            if (StringUtils.isEmpty(articleModle.getArticle_title())) {
                itemView.title.setVisibility(View.GONE);
                itemView.title1.setVisibility(View.GONE);
                itemView.viceTitle.setVisibility(View.GONE);
            } else {
                if (StringUtils.isEmpty(articleModle.getArticle_vicetitle())) {
                    itemView.title1.setVisibility(View.VISIBLE);
                    itemView.title.setVisibility(View.GONE);
                    itemView.viceTitle.setVisibility(View.GONE);
                    CommonUtils.setWebPicToSpanText(activity, itemView.title1, articleModle.getArticle_title(), articleModle.getArticle_mall_icon());
                } else {
                    itemView.viceTitle.setText(articleModle.getArticle_vicetitle());
                    itemView.title.setVisibility(View.VISIBLE);
                    itemView.title1.setVisibility(View.GONE);
                    itemView.viceTitle.setVisibility(View.VISIBLE);
                    CommonUtils.setWebPicToSpanText(activity, itemView.title, articleModle.getArticle_title(), articleModle.getArticle_mall_icon());
                }
            }

            // The old price row hides when the text is empty.
            if (StringUtils.isEmpty(articleModle.getArticle_oldPrice())) {
                itemView.priceView.setVisibility(View.GONE);
            } else {
                itemView.priceView.setVisibility(View.VISIBLE);
                itemView.priceView.setText(articleModle.getArticle_oldPrice());
            }

            // Strike-through is added to the paint's existing flags.
            itemView.priceView.getPaint().setFlags(itemView.priceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            //设置到手价
            String buyFeeFlag = articleModle.getArticle_buyFee_title();
            String qutotFlag = articleModle.getArticle_buyFee();
            // setPriceSpan fills realPrice from the buy fee and hides it when the fee is empty.
            setPriceSpan(buyFeeFlag, qutotFlag, itemView.realPrice);
            if (StringUtils.isEmpty(articleModle.getArticle_price())) {
                itemView.quanView.setVisibility(View.GONE);
            } else {
                itemView.quanView.setVisibility(View.VISIBLE);
                itemView.quanView.setText(articleModle.getArticle_price());
            }
        }
        // The listener is created fresh with this row's model and adapter position.
        itemView.itemRoot.setOnClickListener(new NewHomeItemClickListener(this, articleModle, position));
        // Shop details appear only on the search page, and only the parts that are present.
        if (searchPage) {
            if (StringUtils.isEmpty(articleModle.getArticle_shop_name()) && StringUtils.isEmpty(articleModle.getShop_loc())) {
                itemView.lineView.setVisibility(View.GONE);
                itemView.shopRow.setVisibility(View.GONE);
            } else {
                itemView.lineView.setVisibility(View.VISIBLE);
                itemView.shopRow.setVisibility(View.VISIBLE);
            }
            if (StringUtils.isEmpty(articleModle.getShop_loc())) {
                itemView.shopLoc.setVisibility(View.GONE);
            } else {
                itemView.shopLoc.setVisibility(View.VISIBLE);
                itemView.shopLoc.setText(articleModle.getShop_loc());
            }
            if (StringUtils.isEmpty(articleModle.getArticle_shop_name())) {
                itemView.shopName.setVisibility(View.GONE);
            } else {
                itemView.shopName.setVisibility(View.VISIBLE);
                itemView.shopName.setText(articleModle.getArticle_shop_name());
                // The shop name is fit to one line at 11 in the width left after 40dp and the
                // location text, taken from half the screen.
                StringUtils.setTextViewStrForSingleLine(itemView.shopName, screenWidth / 2 - CommonUtils.dip2px(activity, 40) - StringUtils.getTextViewContentWidth(itemView.shopLoc), 11);
            }
        } else {
            itemView.shopRow.setVisibility(View.GONE);
            itemView.lineView.setVisibility(View.GONE);
        }
        if (StringUtils.isEmpty(articleModle.getArticle_read_count_str())) {
            itemView.saleView.setVisibility(View.GONE);
        } else {
            itemView.saleView.setVisibility(View.VISIBLE);
            itemView.saleView.setText(articleModle.getArticle_read_count_str());
        }
        // A new-user tip takes the place of the sales count on the same row.
        if (StringUtils.isEmpty(articleModle.getXin_user_tip())) {
            itemView.itemTip.setVisibility(View.GONE);
        } else {
            itemView.saleView.setVisibility(View.GONE);
            itemView.itemTip.setVisibility(View.VISIBLE);
            itemView.itemTip.setText(articleModle.getXin_user_tip());
            StringUtils.setTextViewStrForSingleLine(itemView.itemTip, screenWidth / 2 - CommonUtils.dip2px(activity, 48) - StringUtils.getTextViewContentWidth(itemView.realPrice), 11);
        }
        if (StringUtils.isEmpty(articleModle.getArticle_fanli_amount())) {
            itemView.fanliView.setVisibility(View.GONE);
        } else {
            itemView.fanliView.setVisibility(View.VISIBLE);
            itemView.fanliView.setText(articleModle.getArticle_fanli_amount());
        }
        // These container checks must come after every child visibility above has been set: each
        // row collapses only when all of its children are gone.
        if (itemView.fanliView.getVisibility() == View.GONE && itemView.quanView.getVisibility() == View.GONE && itemView.priceView.getVisibility() == View.GONE) {
            itemView.quanRow.setVisibility(View.GONE);
        } else {
            itemView.quanRow.setVisibility(View.VISIBLE);
        }
        if (itemView.realPrice.getVisibility() == View.GONE&& itemView.saleView.getVisibility() == View.GONE&& itemView.itemTip.getVisibility() == View.GONE) {
            itemView.realPriceRow.setVisibility(View.GONE);
        } else {
            itemView.realPriceRow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the fee text (second parameter) affects the result. An empty fee hides the view.
     * Otherwise a missing "¥" is prefixed, the first character is set to 11sp and the rest is
     * bold, so "9.9" shows as "¥9.9" with a small currency sign.
     */
    private void setPriceSpan(String articleModle, String articleModle1, TextView itemView) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        String back = articleModle1;
        if (!StringUtils.isEmpty(articleModle1)) {
            if (!back.startsWith("¥")) {
                back = "¥" + back;
            }
            ssb.append(back);
            ssb.setSpan(new AbsoluteSizeSpan(CommonUtils.sp2px(itemView.getContext(), 11)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.setSpan(boldSpan, 1, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            itemView.setText(ssb);
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

    /**
     * onCreate inflates with the parent, so each item view already carries the layout manager's
     * params here. In a staggered grid every row except the grid card spans all columns.
     */
    private class BaseHomeViewHolder extends RecyclerView.ViewHolder {

        public BaseHomeViewHolder(View itemView) {
            super(itemView);
            if (itemView.getLayoutParams() != null)
                if (itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams()).setFullSpan(!(this instanceof TaokeGridViewHolder));
                }
        }
    }

    /**
     * Views of the carousel row, filled in by initSliderViews.
     */
    class SliderViewHolder extends BaseHomeViewHolder {
        View dividerView;

        RelativeLayout sliderContainer;
        RelativeLayout sliderInner;
        SliderLayout slider;
        PagerIndicator indicator;
        ImageNetView floatingLayer;
        ImageNetView bgImage;

        public SliderViewHolder(View itemView) {
            super(itemView);
            initSliderViews(this, itemView);
        }

    }

    /**
     * Views of the gallery row, filled in by initGalleryViews.
     */
    class GalleryViewHolder extends BaseHomeViewHolder {

        RelativeLayout rootLayout;
        BannerViewPager bannerPager;
        ImageNetView bgImage;

        public GalleryViewHolder(View itemView) {
            super(itemView);
            initGalleryViews(this, itemView);
        }

    }

    /**
     * Views of the category pager block, filled in by initHotCategoryViews.
     */
    class HotCategoryViewHolder extends BaseHomeViewHolder {
        View dividerView;

        RelativeLayout categoryLayout;
        ImageNetView bgImage;
        ViewPager categoryPager;
        LinearLayout dotsContainer;
        View categoryContainer;
        RelativeLayout bottomLine;
        RectangleProgressView progressBar;

        public HotCategoryViewHolder(View itemView) {
            super(itemView);
            initHotCategoryViews(this, itemView);
        }

    }

    /**
     * Keeps the dot row in step with the category pager and reports scroll state to the subclass
     * hook.
     */
    class PageDotListener implements ViewPager.OnPageChangeListener {
        private final LinearLayout dotsContainer;

        public PageDotListener(LinearLayout dotsContainer) {
            this.dotsContainer = dotsContainer;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // State 0 is ViewPager's idle state, so the hook receives true once paging settles.
            onScrollStateChanged(state == 0);
        }

        @Override
        public void onPageSelected(int position) {
            for (int i = 0; i < dotsContainer.getChildCount(); i++) {
                dotsContainer.getChildAt(i).setSelected(false);
            }
            // There is one dot per page, so the selected page index is also the dot index.
            dotsContainer.getChildAt(position).setSelected(true);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
    }

    /**
     * Views of the section image row, filled in by initSectionViews.
     */
    class SectionViewHolder extends BaseHomeViewHolder {
        View dividerView;
        BannerThreeImages sectionImages;

        public SectionViewHolder(View itemView) {
            super(itemView);
            initSectionViews(this, itemView);
        }

    }

    /**
     * Shared by TYPE_BLANK and the three home-list types; each bind replaces its content.
     */
    class HomeListViewHolder extends BaseHomeViewHolder {

        RelativeLayout listContainer;

        public HomeListViewHolder(View itemView) {
            super(itemView);
            initHomeListViews(this, itemView);
        }
    }

    private void initHomeListViews(HomeListViewHolder listView, View view) {
        listView.listContainer = (RelativeLayout) view.findViewById(R.id.rl_home_list);
    }

    /**
     * Rebuilds the row each time: the old child is removed, and a new TimeToBuyView is added,
     * given the model and switched to list mode in that order. When the section exists its
     * background URL is loaded through a callback holding this holder. Any exception is swallowed.
     */
    private void bindHomeList(HomeListViewHolder listView, HomeModle model) {
        try {
            TimeToBuyView buyView = new TimeToBuyView(activity, bundle);
            buyView.setHome(home);
            listView.listContainer.removeAllViews();
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            listView.listContainer.addView(buyView, layoutParams);
            buyView.setViewData(model);
            buyView.setList(true);
            BannerSectionModle sectionModle = model.getBannerSectionContent();
            if (sectionModle != null) {
                String higUrl = sectionModle.getSection_bg_n();
                ImageLoaderFacade.forceWrapper(0).loadByCallback(activity, higUrl,
                        new BackgroundImageCallback(this, listView));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Views of the grid card; initTaokeGridViews also sizes them.
     */
    class TaokeGridViewHolder extends BaseHomeViewHolder {
        RelativeLayout itemRoot;
        ImageNetView gridImage;
        LinearLayout itemLayout;
        ImageNetView topImage;
        TextView itemCount;
        TextView agentAmountInfo;
        TextView title;
        TextView title1;
        TextView viceTitle;
        TextView realPrice;
        View realPriceRow;
        TextView priceView;
        TextView saleView;
        TextView quanView;
        View quanRow;
        TextView shopName;
        TextView shopLoc;
        RelativeLayout shopRow;
        TextView fanliView;
        View lineView;
        TextView itemTip;
        TextView leftTopLabel;
        TextView rightBottomLabel;
        ImageNetView topImageLabel;

        public TaokeGridViewHolder(View itemView) {
            super(itemView);
            initTaokeGridViews(this, itemView);
        }
    }

    /**
     * The navigation tabs scroll horizontally in a single row.
     */
    private void initNavigationViews(NavigationViewHolder navigationView, View view) {
        navigationView.navigationList = (RecyclerView) view.findViewById(R.id.rlv_navigation);
        navigationView.moreImage = (ImageView) view.findViewById(R.id.iv_navigation_bar_more);
        navigationView.spaceView = (View) view.findViewById(R.id.v_navigation_space);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.HORIZONTAL);
        navigationView.navigationList.setLayoutManager(layoutManager);
    }

    /**
     * Fills the shared search navigation adapter. An empty list returns without touching the
     * views. setItemWidth runs first so the tab interval is set before the data goes in, and the
     * same adapter is cleared, refilled and attached to this holder's list.
     */
    private void bindNavigation(final NavigationViewHolder navigationView, HomeModle model) {
        List<SearchNavigatonNewModle> itemRecommendNavigatonModles = model.getSearchNavigatonNewModles();
        if (itemRecommendNavigatonModles == null || itemRecommendNavigatonModles.size() == 0) {
            return;
        }
        setItemWidth(navigationView, itemRecommendNavigatonModles);
        if (searchNavigationAdapter != null) {
            searchNavigationAdapter.setTaoKeSearch(true);
            searchNavigationAdapter.setTabWidth(-1);
            searchNavigationAdapter.clear();
            searchNavigationAdapter.addDatas(itemRecommendNavigatonModles);
            navigationView.navigationList.setAdapter(searchNavigationAdapter);
        }
    }

    /**
     * Views of the wide article card used for show type "10003".
     */
    class TaoKeNewViewHolder extends BaseHomeViewHolder {
        RelativeLayout listItem;
        RelativeLayout itemRoot;
        ImageNetView picImage;
        TextView titleView;
        TextView saleView;
        ProgressBar boughtProgress;
        TextView newPriceView;
        TextView oldPriceView;
        TextView manjianView;
        TextView flashedCountView;
        TextView fanliView;
        RelativeLayout shopRow;
        TextView shopName;
        TextView shopLoc;
        TextView itemTip;
        RelativeLayout oldPriceRow;
        LinearLayout newPriceRow;
        TextView leftTopLabel;
        TextView rightBottomLabel;
        ImageNetView picLabel;
        TextView viceTitle;

        public TaoKeNewViewHolder(View itemView) {
            super(itemView);
            initTaokeNewViews(this, itemView);
        }
    }

    /**
     * Caches the wide card's views; no sizes are set here.
     */
    private void initTaokeNewViews(TaoKeNewViewHolder itemView, View view) {
        itemView.listItem = (RelativeLayout) view.findViewById(R.id.rl_list_item);
        itemView.itemRoot = (RelativeLayout) view.findViewById(R.id.rl_item);
        itemView.picImage = (ImageNetView) view.findViewById(R.id.iv_pic);
        itemView.titleView = (TextView) view.findViewById(R.id.tv_title);
        itemView.saleView = (TextView) view.findViewById(R.id.tv_sale);
        itemView.boughtProgress = (ProgressBar) view.findViewById(R.id.pb_bought);
        itemView.newPriceView = (TextView) view.findViewById(R.id.tv_new_price);
        itemView.oldPriceView = (TextView) view.findViewById(R.id.tv_old_price);
        itemView.manjianView = (TextView) view.findViewById(R.id.tv_manjian);
        itemView.flashedCountView = (TextView) view.findViewById(R.id.tv_flashed_count);
        itemView.fanliView = (TextView) view.findViewById(R.id.tv_fanli);
        itemView.shopName = (TextView) view.findViewById(R.id.tv_shop_name);
        itemView.itemTip = (TextView) view.findViewById(R.id.tv_item_tip);
        itemView.newPriceRow = (LinearLayout) view.findViewById(R.id.ll_new_price);
        itemView.oldPriceRow = (RelativeLayout) view.findViewById(R.id.rl_old_price);
        itemView.shopRow = (RelativeLayout) view.findViewById(R.id.rl_shop);
        itemView.shopLoc = (TextView) view.findViewById(R.id.tv_shop_loc);
        itemView.viceTitle = (TextView) view.findViewById(R.id.tv_item_vice_title);
        itemView.leftTopLabel = (TextView) view.findViewById(R.id.tv_left_top_label);
        itemView.rightBottomLabel = (TextView) view.findViewById(R.id.tv_right_bottom_label);
        itemView.picLabel = (ImageNetView) view.findViewById(R.id.iv_pic_label);
    }

    /**
     * Binds a wide article card. Group type drives the card shape: "0" rounds all corners, "1"
     * only the top, "2" none and "3" only the bottom, while "2" and "3" also drop the top margin.
     * A card with no group gets no side margin and a 3 px top margin, and any other group value
     * keeps the padding margins with square corners.
     */
    private void bindTaokeNew(TaoKeNewViewHolder itemView, final YouHuiListModle articleModle, int position) {
        boolean hasVice = false;
        String group = articleModle.getArticle_group_type();
        itemView.listItem.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_bg_white));
        int sideMargin = padding;
        int topMargin = padding;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(activity.getResources().getColor(R.color.white));

        if (!StringUtils.isEmpty(articleModle.getArticle_border_color())) {
            drawable.setStroke(CommonUtils.dip2px(activity, 1.5f), Color.parseColor(articleModle.getArticle_border_color()));
        }
        if (!StringUtils.isEmpty(articleModle.getArticle_group_type())) {
            if ("0".equals(group)) {
                drawable.setCornerRadius(CommonUtils.dip2px(activity, 10));
            } else if ("1".equals(group)) {
                drawable.setCornerRadii(new float[]{CommonUtils.dip2px(activity, 10), CommonUtils.dip2px(activity, 10), CommonUtils.dip2px(activity, 10), CommonUtils.dip2px(activity, 10), 0, 0, 0, 0});
            } else if ("2".equals(group)) {
                topMargin = 0;
            } else if ("3".equals(group)) {
                topMargin = 0;
                drawable.setCornerRadii(new float[]{0, 0, 0, 0, CommonUtils.dip2px(activity, 10), CommonUtils.dip2px(activity, 10), CommonUtils.dip2px(activity, 10), CommonUtils.dip2px(activity, 10)});
            }
        } else {
            sideMargin = 0;
            topMargin = 3;
        }
        itemView.listItem.setBackground(drawable);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemView.listItem.getLayoutParams();
        layoutParams.setMargins(sideMargin, topMargin, sideMargin, 0);
        itemView.listItem.setLayoutParams(layoutParams);
        if (StringUtils.isEmpty(articleModle.getArticle_label_text())) {
            itemView.leftTopLabel.setVisibility(View.GONE);
        } else {
            itemView.leftTopLabel.setVisibility(View.VISIBLE);
            itemView.leftTopLabel.setText(articleModle.getArticle_label_text());
            GradientDrawable labelDrawable = new GradientDrawable();
            // These radii round the label's top-left and bottom-right corners.
            labelDrawable.setCornerRadii(new float[]{CommonUtils.dip2px(activity, 5), CommonUtils.dip2px(activity, 5), 0, 0, CommonUtils.dip2px(activity, 5), CommonUtils.dip2px(activity, 5), 0, 0});
            if (!StringUtils.isEmpty(articleModle.getArticle_label_color())) {
                labelDrawable.setColor(Color.parseColor(articleModle.getArticle_label_color()));
            } else {
                labelDrawable.setColor(activity.getResources().getColor(R.color.main_color));
            }
            itemView.leftTopLabel.setBackground(labelDrawable);
        }
        if (StringUtils.isEmpty(articleModle.getArticle_discount_label_text())) {
            itemView.rightBottomLabel.setVisibility(View.GONE);
        } else {
            itemView.rightBottomLabel.setVisibility(View.VISIBLE);
            itemView.rightBottomLabel.setText(articleModle.getArticle_discount_label_text());
            itemView.rightBottomLabel.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/bold.otf"));
            GradientDrawable labelDrawable = new GradientDrawable();
            RelativeLayout.LayoutParams labelParams = (RelativeLayout.LayoutParams) itemView.rightBottomLabel.getLayoutParams();
            // As in the grid card, reused params need the opposite rules cleared with 0 on every
            // bind. A null location takes the default.
            switch (StringUtils.nullStrToEmpty(articleModle.getArticle_discount_label_location())) {
                case "0":
                    labelParams.addRule(RelativeLayout.ALIGN_TOP, itemView.picImage.getId());
                    labelParams.addRule(RelativeLayout.ALIGN_LEFT, itemView.picImage.getId());
                    labelParams.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
                    labelParams.addRule(RelativeLayout.ALIGN_RIGHT, 0);
                    labelDrawable.setCornerRadii(new float[]{CommonUtils.dip2px(activity, 5), CommonUtils.dip2px(activity, 5), 0, 0, CommonUtils.dip2px(activity, 5), CommonUtils.dip2px(activity, 5), 0, 0});
                    break;
                case "1":
                    labelParams.addRule(RelativeLayout.ALIGN_TOP, itemView.picImage.getId());
                    labelParams.addRule(RelativeLayout.ALIGN_RIGHT, itemView.picImage.getId());
                    labelParams.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
                    labelParams.addRule(RelativeLayout.ALIGN_LEFT, 0);
                    labelDrawable.setCornerRadii(new float[]{0, 0, CommonUtils.dip2px(activity, 5), CommonUtils.dip2px(activity, 5), 0, 0, CommonUtils.dip2px(activity, 5), CommonUtils.dip2px(activity, 5)});
                    break;
                case "2":
                    labelParams.addRule(RelativeLayout.ALIGN_BOTTOM, itemView.picImage.getId());
                    labelParams.addRule(RelativeLayout.ALIGN_LEFT, itemView.picImage.getId());
                    labelParams.addRule(RelativeLayout.ALIGN_TOP, 0);
                    labelParams.addRule(RelativeLayout.ALIGN_RIGHT, 0);
                    labelDrawable.setCornerRadii(new float[]{0, 0, CommonUtils.dip2px(activity, 5), CommonUtils.dip2px(activity, 5), 0, 0, CommonUtils.dip2px(activity, 5), CommonUtils.dip2px(activity, 5)});
                    break;
                case "3":
                    labelParams.addRule(RelativeLayout.ALIGN_BOTTOM, itemView.picImage.getId());
                    labelParams.addRule(RelativeLayout.ALIGN_RIGHT, itemView.picImage.getId());
                    labelParams.addRule(RelativeLayout.ALIGN_TOP, 0);
                    labelParams.addRule(RelativeLayout.ALIGN_LEFT, 0);
                    labelDrawable.setCornerRadii(new float[]{CommonUtils.dip2px(activity, 5), CommonUtils.dip2px(activity, 5), 0, 0, CommonUtils.dip2px(activity, 5), CommonUtils.dip2px(activity, 5), 0, 0});
                    break;
                default:
                    labelParams.addRule(RelativeLayout.ALIGN_BOTTOM, itemView.picImage.getId());
                    labelParams.addRule(RelativeLayout.ALIGN_RIGHT, itemView.picImage.getId());
                    labelParams.addRule(RelativeLayout.ALIGN_TOP, 0);
                    labelParams.addRule(RelativeLayout.ALIGN_LEFT, 0);
                    labelDrawable.setCornerRadii(new float[]{CommonUtils.dip2px(activity, 5), CommonUtils.dip2px(activity, 5), 0, 0, CommonUtils.dip2px(activity, 5), CommonUtils.dip2px(activity, 5), 0, 0});
                    break;
            }
            if (!StringUtils.isEmpty(articleModle.getArticle_discount_label_color())) {
                labelDrawable.setColor(Color.parseColor(articleModle.getArticle_discount_label_color()));
            } else {
                labelDrawable.setColor(activity.getResources().getColor(R.color.main_color));
            }
            itemView.rightBottomLabel.setBackground(labelDrawable);
        }

        //已查看
        if (TimedRecordUtils.isContainValueForOneDay(activity, "save_taoka_history", articleModle.getArticle_id())) {
            itemView.titleView.setTextColor(activity.getResources().getColor(R.color.list_check_title_color));
        } else {
            itemView.titleView.setTextColor(activity.getResources().getColor(R.color.item_title));
        }
        itemView.picImage.setImageNetUrlWithDefaultHold(articleModle.getArticle_pic());
        if (StringUtils.isEmpty(articleModle.getArticle_label_pic())) {
            itemView.picLabel.setVisibility(View.GONE);
        } else {
            itemView.picLabel.setVisibility(View.VISIBLE);
            itemView.picLabel.setImageNetUrlWithDefaultHold(articleModle.getArticle_label_pic());
        }

        if (StringUtils.isEmpty(articleModle.getArticle_title())) {
            itemView.titleView.setVisibility(View.GONE);
        } else {
            itemView.titleView.setVisibility(View.VISIBLE);
            CommonUtils.setWebPicToSpanText(activity, itemView.titleView, articleModle.getArticle_title(), articleModle.getArticle_mall_icon());
        }
        if (searchPage) {
            if (StringUtils.isEmpty(articleModle.getArticle_shop_name()) && StringUtils.isEmpty(articleModle.getShop_loc())) {
                itemView.shopRow.setVisibility(View.GONE);
            } else {
                itemView.shopRow.setVisibility(View.VISIBLE);
            }
            if (StringUtils.isEmpty(articleModle.getArticle_shop_name())) {
                itemView.shopName.setVisibility(View.GONE);
            } else {
                itemView.shopName.setVisibility(View.VISIBLE);
                itemView.shopName.setText(articleModle.getArticle_shop_name());
            }
            if (StringUtils.isEmpty(articleModle.getShop_loc())) {
                itemView.shopLoc.setVisibility(View.GONE);
            } else {
                itemView.shopLoc.setVisibility(View.VISIBLE);
                itemView.shopLoc.setText(articleModle.getShop_loc());
            }
        } else {
            itemView.shopRow.setVisibility(View.GONE);
        }

        if (StringUtils.isEmpty(articleModle.getArticle_fanli_amount())) {
            itemView.fanliView.setVisibility(View.GONE);
        } else {
            itemView.fanliView.setVisibility(View.VISIBLE);
            itemView.fanliView.setText(articleModle.getArticle_fanli_amount());
        }

        if (StringUtils.isEmpty(articleModle.getArticle_flashed_count())) {
            itemView.flashedCountView.setVisibility(View.GONE);
        } else {
            itemView.flashedCountView.setVisibility(View.VISIBLE);
            itemView.flashedCountView.setText(articleModle.getArticle_flashed_count());
        }
        if (StringUtils.isEmpty(articleModle.getArticle_read_count_str())) {
            // An empty sales count stays INVISIBLE rather than GONE, so the row keeps its space.
            itemView.saleView.setVisibility(View.INVISIBLE);
        } else {
            itemView.saleView.setVisibility(View.VISIBLE);
            itemView.saleView.setText(articleModle.getArticle_read_count_str());
        }
        if (StringUtils.isEmpty(articleModle.getXin_user_tip())) {
            itemView.itemTip.setVisibility(View.GONE);
        } else {
            itemView.saleView.setVisibility(View.GONE);
            itemView.itemTip.setVisibility(View.VISIBLE);
            itemView.itemTip.setText(articleModle.getXin_user_tip());
        }
        // With a vice title the main title is cut to one line to make room.
        if (StringUtils.isEmpty(articleModle.getArticle_vicetitle())) {
            itemView.viceTitle.setVisibility(View.GONE);
            itemView.titleView.setMaxLines(2);
        } else {
            itemView.viceTitle.setVisibility(View.VISIBLE);
            itemView.viceTitle.setText(articleModle.getArticle_vicetitle());
            itemView.titleView.setMaxLines(1);
            hasVice = true;
        }
        // The progress bar needs both counts as ints; empty or non-numeric values hide it.
        try {
            if (!StringUtils.isEmpty(articleModle.getArticle_allcount()) && !StringUtils.isEmpty(articleModle.getArticle_flashed_used_count())) {
                int progress = Integer.parseInt(articleModle.getArticle_flashed_used_count());
                int allCount = Integer.parseInt(articleModle.getArticle_allcount());
                itemView.boughtProgress.setMax(allCount);
                itemView.boughtProgress.setProgress(progress);
                itemView.boughtProgress.setVisibility(View.VISIBLE);
            } else {
                itemView.boughtProgress.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            itemView.boughtProgress.setVisibility(View.GONE);
        }
        setPriceSpan(articleModle.getArticle_buyFee_title(), articleModle.getArticle_buyFee(), itemView.newPriceView);
        itemView.oldPriceView.setText(articleModle.getArticle_oldPrice());
        // The strike flag is OR-ed into the existing paint flags, so binding again changes
        // nothing.
        itemView.oldPriceView.getPaint().setFlags(itemView.oldPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        if (StringUtils.isEmpty(articleModle.getCoupon_info())) {
            itemView.manjianView.setVisibility(View.GONE);
        } else {
            itemView.manjianView.setVisibility(View.VISIBLE);
            itemView.manjianView.setText(articleModle.getCoupon_info());
        }
        itemView.itemRoot.setOnClickListener(new ListItemClickListener2(this, articleModle, position));
        // Article flag "1" marks an ad: the price rows are hidden and the sales view shows a fixed
        // label instead.
        if ("1".equals(articleModle.getArticle_flag())) {
            itemView.newPriceRow.setVisibility(View.GONE);
            itemView.oldPriceRow.setVisibility(View.GONE);
            itemView.saleView.setVisibility(View.VISIBLE);
            itemView.saleView.setText("广告");

        } else {
            itemView.newPriceRow.setVisibility(View.VISIBLE);
            itemView.oldPriceRow.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams oldPriceParams = (RelativeLayout.LayoutParams) itemView.oldPriceRow.getLayoutParams();
            if (hasVice) {
                oldPriceParams.topMargin = CommonUtils.dip2px(activity, 57);
            } else {
                // A long single title gets the larger offset: with 1080 px and 30 px padding, any
                // title 600 px or wider moves the price row to 57dp instead of 45dp.
                if (StringUtils.getTextViewContentWidth(itemView.titleView) >= screenWidth - padding * 16) {
                    oldPriceParams.topMargin = CommonUtils.dip2px(activity, 57);
                } else {
                    oldPriceParams.topMargin = CommonUtils.dip2px(activity, 45);
                }
            }
            itemView.oldPriceRow.setLayoutParams(oldPriceParams);
        }
    }

    /**
     * Views of the clipboard search row; it keeps the Context it was created with for fonts and
     * sizes.
     */
    class ClipSearchViewHolder extends BaseHomeViewHolder {
        ImageNetView tipShowImage;
        ImageNetView tipImage;
        TextView textView;
        TextView cleanView;
        TextView clipAction;
        TextView clipTip;
        View goodsRow;
        TextView allView;
        TextView zhuanView;
        TextView logoView;
        TextView goodsTitle;
        ImageNetView goodsPic;
        TextView actionView;
        TextView tipView;
        CountTimerView countTimerView;
        TextView zhuanTip;
        final Context context;

        public ClipSearchViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            initClipSearchViews(this, itemView);
        }
    }

    private void initClipSearchViews(ClipSearchViewHolder itemView, View view) {
        itemView.tipShowImage = (ImageNetView) view.findViewById(R.id.inv_tip_show);
        itemView.tipImage = (ImageNetView) view.findViewById(R.id.inv_tip);
        itemView.textView = (TextView) view.findViewById(R.id.tv_text);
        itemView.cleanView = (TextView) view.findViewById(R.id.tv_clean);
        itemView.clipAction = (TextView) view.findViewById(R.id.tv_clip_action);
        itemView.clipTip = (TextView) view.findViewById(R.id.tv_clip_tip);
        itemView.goodsRow = view.findViewById(R.id.include_goods);
        itemView.allView = (TextView) view.findViewById(R.id.tv_all);
        itemView.zhuanView = (TextView) view.findViewById(R.id.tv_zhuan);
        itemView.logoView = (TextView) view.findViewById(R.id.tv_logo);
        itemView.goodsTitle = (TextView) view.findViewById(R.id.tv_goods_title);
        itemView.goodsPic = (ImageNetView) view.findViewById(R.id.inv_goods_pic);
        itemView.actionView = (TextView) view.findViewById(R.id.tv_action);
        itemView.tipView = (TextView) view.findViewById(R.id.tv_tip);
        itemView.countTimerView = (CountTimerView) view.findViewById(R.id.ctv_time);
        itemView.zhuanTip = (TextView) view.findViewById(R.id.tv_zhuan_tip);

    }

    /**
     * Sets up the clipboard search row. It sets the font, wires each button to its listener and
     * starts a countdown view built from a fixed tcd_second value and a 17dp text height. The
     * row's state comes from its views, not from homeModle.
     */
    private void bindClipSearch(final ClipSearchViewHolder itemView, final HomeModle homeModle) {
        itemView.zhuanView.setTypeface(Typeface.createFromAsset(itemView.context.getAssets(), "fonts/DINCondensedBold.ttf"));
        itemView.tipImage.setOnClickListener(new NewHomeEmptyClickListener(this));
        // The clean button follows whatever text the view currently holds, and that text is also
        // captured once for the clipboard-tip listener.
        String text = itemView.textView.getText().toString();
        if (StringUtils.isEmpty(text)) {
            itemView.cleanView.setVisibility(View.GONE);
        } else {
            itemView.cleanView.setVisibility(View.VISIBLE);
        }
        itemView.cleanView.setOnClickListener(new ClearTextClickListener(this, itemView));
        itemView.clipAction.setOnClickListener(new PasteClickListener(this, itemView));
        itemView.clipTip.setOnClickListener(new ClipboardPasteListener(this, itemView, text));
        itemView.allView.setOnClickListener(new EmptyClickListener(this));
        CountTimerModle timerModle = new CountTimerModle();
        timerModle.setTcd_second("20000000");
        float timerHeight = CommonUtils.dip2px(itemView.context, 17);
        itemView.countTimerView.setViewData(itemView.context, timerModle, timerHeight, R.layout.count_timer_layout_clip_search);
        itemView.countTimerView.setTextHeight((int) timerHeight);
    }

    /**
     * Views of a coin task row.
     */
    class CoinTaskViewHolder extends BaseHomeViewHolder {
        LinearLayout container;
        ImageNetView imageView;
        TextView titleView;
        TextView awardView;
        View dividerView;

        public CoinTaskViewHolder(View itemView) {
            super(itemView);
            initCoinTaskViews(this, itemView);
        }
    }

    private void initCoinTaskViews(CoinTaskViewHolder itemView, View view) {
        itemView.container = (LinearLayout) view.findViewById(R.id.ll_coin_task);
        itemView.imageView = (ImageNetView) view.findViewById(R.id.inv_coin_task_img);
        itemView.awardView = (TextView) view.findViewById(R.id.tv_coin_task_award);
        itemView.titleView = (TextView) view.findViewById(R.id.tv_coin_task_title);
        itemView.dividerView = view.findViewById(R.id.v_divider);
    }

    /**
     * Image height comes from the simple title read as a width-to-height ratio over the screen
     * width minus 20 px, so "2" on 1080 px gives 530. An empty value uses coinItemWidth, and a
     * non-numeric value throws into onBind's catch. The first task row (position == headCount)
     * hides its top divider.
     */
    private void bindCoinTask(CoinTaskViewHolder itemView, YouHuiListModle articleModle, int position) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemView.imageView.getLayoutParams();
        String scale = articleModle.getArticle_simpletitle();
        if (StringUtils.isEmpty(scale)) {
            layoutParams.height = coinItemWidth;
        } else {
            layoutParams.height = (int) ((screenWidth - 20) / Double.parseDouble(scale));
        }
        itemView.imageView.setImageNetUrlWithDefaultHold(articleModle.getArticle_pic());
        itemView.titleView.setText(articleModle.getArticle_title());
        itemView.awardView.setText(articleModle.getArticle_buyFee());
        itemView.container.setOnClickListener(new ListItemClickListener(this, articleModle, position));
        if (position == headCount) {
            itemView.dividerView.setVisibility(View.GONE);
        } else {
            itemView.dividerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Views of the membership block: the summary row, the invite button and up to three detail
     * rows.
     */
    class SuperVipViewHolder extends BaseHomeViewHolder {
        LinearLayout container;
        View dividerUp;
        View dividerBottom;
        RelativeLayout apprenticeRow;
        TextView apprenticeTitle;
        TextView apprenticeAmount;
        TextView apprenticeUnit;
        TextView inviteButton;
        LinearLayout downAll;
        LinearLayout oneLayout;
        TextView titleOne;
        TextView viceTitleOne;
        View dividerOne;
        LinearLayout twoLayout;
        TextView titleTwo;
        TextView viceTitleTwo;
        View dividerTwo;
        LinearLayout threeLayout;
        TextView titleThree;
        TextView viceTitleThree;

        public SuperVipViewHolder(View itemView) {
            super(itemView);
            initSuperVipViews(this, itemView);
        }
    }

    private void initSuperVipViews(SuperVipViewHolder itemView, View view) {
        itemView.container = (LinearLayout) view.findViewById(R.id.ll_super_vip);
        itemView.dividerUp = view.findViewById(R.id.v_divider_up);
        itemView.dividerBottom = view.findViewById(R.id.v_divider_bottom);
        itemView.apprenticeRow = (RelativeLayout) view.findViewById(R.id.rl_my_apprentice);
        itemView.apprenticeTitle = (TextView) view.findViewById(R.id.tv_my_apprentice);
        itemView.apprenticeAmount = (TextView) view.findViewById(R.id.tv_apprentice_amount);
        itemView.apprenticeUnit = (TextView) view.findViewById(R.id.tv_apprentice_unit);
        itemView.inviteButton = (TextView) view.findViewById(R.id.tv_invite_apprentice_btn);

        itemView.downAll = (LinearLayout) view.findViewById(R.id.ll_super_vip_down_all);

        itemView.oneLayout = (LinearLayout) view.findViewById(R.id.ll_super_vip_one);
        itemView.titleOne = (TextView) view.findViewById(R.id.tv_super_vip_title_one);
        itemView.viceTitleOne = (TextView) view.findViewById(R.id.tv_super_vip_vice_title_one);
        itemView.dividerOne = view.findViewById(R.id.v_super_vip_divider_one);

        itemView.twoLayout = (LinearLayout) view.findViewById(R.id.ll_super_vip_two);
        itemView.titleTwo = (TextView) view.findViewById(R.id.tv_super_vip_title_two);
        itemView.viceTitleTwo = (TextView) view.findViewById(R.id.tv_super_vip_vice_title_two);
        itemView.dividerTwo = view.findViewById(R.id.v_super_vip_divider_two);

        itemView.threeLayout = (LinearLayout) view.findViewById(R.id.ll_super_vip_three);
        itemView.titleThree = (TextView) view.findViewById(R.id.tv_super_vip_title_three);
        itemView.viceTitleThree = (TextView) view.findViewById(R.id.tv_super_vip_vice_title_three);
    }

    /**
     * Binds the membership block, and needs section content on the row. showDivider "1" shows the
     * top divider, "2" the bottom, "3" both, and anything else neither; if the key is absent the
     * dividers stay as they were. The detail rows are hidden first so none remain from an earlier
     * bind with more banners.
     */
    private void bindSuperVip(SuperVipViewHolder itemView, HomeModle homeModle) {
        String sectionParams = homeModle.getBannerSectionContent().getSection_params();
        final HashMap<String, String> paramMap = JsonUtil.jsonObjectToMap(sectionParams);
        if (paramMap != null && paramMap.containsKey("showDivider")) {
            int dividerMode = 0;
            String showDivider = paramMap.get("showDivider");
            switch (showDivider) {
                case "1":  // 上分割线
                    dividerMode = 1;
                    break;
                case "2":  // 底部分割线
                    dividerMode = 2;
                    break;
                case "3":  // 上下分割线
                    dividerMode = 3;
                    break;
                case "4":  // 无分割线
                default:
                    break;
            }
            switch (dividerMode) {
                case 1:
                    itemView.dividerUp.setVisibility(View.VISIBLE);
                    itemView.dividerBottom.setVisibility(View.GONE);
                    break;
                case 2:
                    itemView.dividerUp.setVisibility(View.GONE);
                    itemView.dividerBottom.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    itemView.dividerUp.setVisibility(View.VISIBLE);
                    itemView.dividerBottom.setVisibility(View.VISIBLE);
                    break;
                default:
                    itemView.dividerUp.setVisibility(View.GONE);
                    itemView.dividerBottom.setVisibility(View.GONE);
                    break;
            }
        }
        List<BannerModle> bannerModleList = homeModle.getBannerList();
        if (bannerModleList != null && bannerModleList.size() > 0) {
            itemView.container.setVisibility(View.VISIBLE);

            itemView.downAll.setVisibility(View.GONE);
            itemView.oneLayout.setVisibility(View.GONE);
            itemView.twoLayout.setVisibility(View.GONE);
            itemView.threeLayout.setVisibility(View.GONE);

            itemView.dividerOne.setVisibility(View.GONE);
            itemView.dividerTwo.setVisibility(View.GONE);
            final BannerModle modle1 = bannerModleList.get(0);
            // The cases fall through on purpose, so a list of N banners binds entries N down to 1.
            // For example, 3 banners fill the first detail row with entry 3, set the invite button
            // from entry 2 and the summary row from entry 1. A list longer than five matches no
            // case and keeps the rows hidden.
            switch (bannerModleList.size()) {
                case 5:
                    BannerModle modle5 = bannerModleList.get(4);
                    bindVipItem(modle5, itemView.threeLayout, itemView.titleThree, itemView.viceTitleThree);
                    itemView.dividerTwo.setVisibility(View.VISIBLE);
                case 4:
                    BannerModle modle4 = bannerModleList.get(3);
                    bindVipItem(modle4, itemView.twoLayout, itemView.titleTwo, itemView.viceTitleTwo);
                    itemView.dividerOne.setVisibility(View.VISIBLE);
                case 3:
                    BannerModle modle3 = bannerModleList.get(2);
                    bindVipItem(modle3, itemView.oneLayout, itemView.titleOne, itemView.viceTitleOne);
                    itemView.downAll.setVisibility(View.VISIBLE);
                case 2:
                    BannerModle modle2 = bannerModleList.get(1);
                    if (!StringUtils.isEmpty(modle2.getBanner_title()))
                        itemView.inviteButton.setText(modle2.getBanner_title());
                    itemView.inviteButton.setOnClickListener(new HomeBannerClickListener(this, modle2));
                case 1:
                    if (!StringUtils.isEmpty(modle1.getBanner_title()))
                        itemView.apprenticeTitle.setText(modle1.getBanner_title());
                    if (!StringUtils.isEmpty(modle1.getBanner_flag()))
                        itemView.apprenticeAmount.setText(modle1.getBanner_flag());
                    if (!StringUtils.isEmpty(modle1.getBanner_vicetitle())) {
                        itemView.apprenticeUnit.setText(modle1.getBanner_vicetitle());
                        itemView.apprenticeUnit.setVisibility(View.VISIBLE);
                    } else
                        itemView.apprenticeUnit.setVisibility(View.GONE);
                    itemView.apprenticeRow.setOnClickListener(new HomeBannerTrackClickListener(this, modle1));
                    break;
            }
        } else {
            itemView.container.setVisibility(View.GONE);
        }
    }

    /**
     * Fills one detail row. A vice title is written first at a 14dp absolute size, followed by the
     * amount, so "¥" and "50" give "¥50" with the sized prefix. Then the click is wired and the
     * row is shown.
     */
    private void bindVipItem(final BannerModle modle, LinearLayout itemView, TextView titleView, TextView amountView) {
        titleView.setText(modle.getBanner_title());
        String viceTitle = modle.getBanner_vicetitle();
        String amountStr = modle.getBanner_flag();
        if (StringUtils.isEmpty(viceTitle)) {
            amountView.setText(amountStr);
        } else {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(CommonUtils.dip2px(activity, 14));
            ssb.append(viceTitle);
            ssb.setSpan(sizeSpan, 0, viceTitle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.append(amountStr);
            amountView.setText(ssb);
        }
        itemView.setOnClickListener(new HotCategoryClickListener(this, modle));
        itemView.setVisibility(View.VISIBLE);
    }

    class NavigationViewHolder extends BaseHomeViewHolder {
        RecyclerView navigationList;
        ImageView moreImage;
        View spaceView;

        public NavigationViewHolder(View itemView) {
            super(itemView);
            initNavigationViews(this, itemView);
        }
    }

    /**
     * Caches the aggregated list row's views, including the frame that hosts a native ad.
     */
    private void initYouHuiViews(YouHuiViewHolder itemView, View view) {
        itemView.itemRoot = (RelativeLayout) view.findViewById(R.id.rl_list_item);
        itemView.leftImage = (ImageNetView) view.findViewById(R.id.zdm_item_left_image);
        itemView.titleView = (TextView) view.findViewById(R.id.zdm_item_title);
        itemView.viceTitleView = (TextView) view.findViewById(R.id.zdm_item_vicetitle);
        itemView.commentView = (TextView) view.findViewById(R.id.zdm_item_pinglun);
        itemView.countOverImage = (ImageView) view.findViewById(R.id.iv_quan_count_over);
        itemView.tagShowImage = (ImageView) view.findViewById(R.id.iv_tag_show);
        itemView.readCountView = (TextView) view.findViewById(R.id.zdm_item_read_count);
        itemView.shangView = (TextView) view.findViewById(R.id.zdm_item_shang);
        itemView.shangIcon = (ImageNetView) view.findViewById(R.id.zdm_item_shang_icon);
        itemView.nativeAdLayout = (LinearLayout) view.findViewById(R.id.ll_native_ad);
        itemView.nativeAdFrame = (FrameLayout) view.findViewById(R.id.fl_native_ad);
    }

    /**
     * Binds an aggregated list row. When the third-party flag is "1", the ad entry for this exact
     * position is looked up first. If there is none, the frame is cleared and a new ad is
     * requested. If there is one but it is not shown, the ad area hides; otherwise its view is
     * moved into this frame. The article fields are bound in every case.
     */
    private void bindYouHui(YouHuiViewHolder holder, YouHuiListModle modle, int position) {
        if (!"1".equals(modle.getArticle_thirdad_flag())) {
            holder.nativeAdLayout.setVisibility(View.GONE);
        } else {
            holder.nativeAdLayout.setVisibility(View.VISIBLE);
            ListNativeAdModle nativeAdModle0 = null;
            for (ListNativeAdModle modle1 : nativeAdModles) {
                if (position == modle1.getPosition()) {
                    nativeAdModle0 = modle1;
                    break;
                }
            }
            if (nativeAdModle0 == null) {
                holder.nativeAdFrame.removeAllViews();
                loadNativeAd(holder, position);
            } else {
                if (!nativeAdModle0.isShow()) {
                    holder.nativeAdLayout.setVisibility(View.GONE);
                } else {
                    holder.nativeAdLayout.setVisibility(View.VISIBLE);
                    // 广告视图只能有一个父容器
                    if (nativeAdModle0.getNativeExpressADView().getParent() != null) {
                        ((ViewGroup) nativeAdModle0.getNativeExpressADView().getParent()).removeAllViews();
                    }

                    if (holder.nativeAdFrame.getChildCount() > 0) {
                        holder.nativeAdFrame.removeAllViews();
                    }

                    holder.nativeAdFrame.addView(nativeAdModle0.getNativeExpressADView());
                    }
            }
        }
        // Viewed state for these rows uses a separate record, save_zdm_history.
        if (TimedRecordUtils.isContainValueForOneDay(activity, "save_zdm_history", modle.getArticle_id())) {
            // 已查看;
            holder.titleView.setTextColor(activity.getResources().getColor(R.color.list_check_title_color));
        } else {
            holder.titleView.setTextColor(activity.getResources().getColor(R.color.item_title));
        }
        String imgUrl = modle.getArticle_pic();
        if (!StringUtils.isEmpty(imgUrl)) {
            holder.leftImage.setVisibility(View.VISIBLE);
            holder.leftImage.setImageNetUrlWithDefaultHold(imgUrl);
        } else {
            holder.leftImage.setVisibility(View.GONE);
        }
        // A non-empty simple title is shown instead of the full title.
        if (StringUtils.isEmpty(modle.getArticle_simpletitle())) {
            holder.titleView.setText(modle.getArticle_title());
        } else {
            holder.titleView.setText(modle.getArticle_simpletitle());
        }
        // Ad rows show a fixed label and hide the mall, tag and sold-out marks.
        if ("1".equals(modle.getArticle_flag())) {
            holder.readCountView.setText("广告");
            holder.shangView.setVisibility(View.GONE);
            holder.shangIcon.setVisibility(View.GONE);
            holder.commentView.setVisibility(View.GONE);
            holder.tagShowImage.setVisibility(View.GONE);
            holder.countOverImage.setVisibility(View.GONE);
        } else {
            if ("1".equals(modle.getArticle_tag_show())) {
                holder.tagShowImage.setVisibility(View.VISIBLE);
            } else {
                holder.tagShowImage.setVisibility(View.GONE);
            }
            holder.readCountView.setText(modle.getArticle_read_count_str());
            if (!StringUtils.isEmpty(modle.getArticle_mall())) {
                holder.commentView.setVisibility(View.VISIBLE);
                holder.commentView.setText(modle.getArticle_mall());
                // With an icon URL the text marker becomes INVISIBLE, keeping its space, and the
                // icon is loaded in its place.
                String shangUrl = modle.getArticle_mall_icon2();
                if (StringUtils.isEmpty(shangUrl)) {
                    holder.shangView.setVisibility(View.VISIBLE);
                    holder.shangIcon.setVisibility(View.GONE);
                } else {
                    holder.shangView.setVisibility(View.INVISIBLE);
                    holder.shangIcon.setVisibility(View.VISIBLE);
                    holder.shangIcon.setImageNetUrlWithDefaultHold(shangUrl);
                }
            } else {
                holder.commentView.setText("");
                holder.shangView.setVisibility(View.GONE);
                holder.shangIcon.setVisibility(View.GONE);
            }
            // The sold-out mark shows only for a remaining count that parses to 0 or less.
            if (isZeroCount(modle.getArticle_remaincount())) {
                holder.countOverImage.setVisibility(View.VISIBLE);
            } else {
                holder.countOverImage.setVisibility(View.GONE);
            }
        }
        holder.viceTitleView.setText(modle.getArticle_vicetitle());
        holder.itemRoot.setOnClickListener(new ItemClickListener(this, modle, position));
    }

    //加载原生广告
    private void loadNativeAd(RecyclerView.ViewHolder viewHolder, final int position) {
        // Requests a single ad sized to the screen width with automatic height. The result goes to
        // a NativeAdListener that holds this adapter, the holder and the position.
        NativeExpressAD adView = new NativeExpressAD(activity,
                new ADSize(ScreenUtils.getScreenWidth(activity), ADSize.AUTO_HEIGHT),
                App.ListNativeID, // 广告位 ID
                new NativeAdListener(this, viewHolder, position));

        // 只请求一条广告数据
        adView.loadAD(1);
    }

    /**
     * Empty and non-numeric values count as not zero: "0" and "-3" return true, while "" and "abc"
     * return false.
     */
    private boolean isZeroCount(String article_remaincount) {
        if (StringUtils.isEmpty(article_remaincount))
            return false;
        try {
            int value = Integer.parseInt(article_remaincount);
            return value <= 0;
        } catch (Exception e) {
        }
        return false;
    }

    class YouHuiViewHolder extends BaseHomeViewHolder {
        RelativeLayout itemRoot;
        ImageNetView leftImage;
        ImageView countOverImage;
        ImageView tagShowImage;
        TextView titleView;
        TextView viceTitleView;
        TextView commentView;
        TextView readCountView;
        TextView shangView;
        ImageNetView shangIcon;
        LinearLayout nativeAdLayout;
        FrameLayout nativeAdFrame;

        public YouHuiViewHolder(View itemView) {
            super(itemView);
            initYouHuiViews(this, itemView);
        }
    }

    /**
     * The recommend adapter is created once per holder and attached at creation; binds only swap
     * its data.
     */
    private void initSmallNavViews(SmallNavViewHolder itemView, View view) {
        itemView.navList = (MyRecyclerView) view.findViewById(R.id.rlv_small_navigation);
        itemView.recommendAdapter = new RecommendSearchAdapter(activity);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        itemView.navList.setLayoutManager(manager);
        itemView.navList.setAdapter(itemView.recommendAdapter);
    }

    /**
     * Refills the holder's adapter and click listener when recommendations exist, and hides the
     * list otherwise.
     */
    private void bindSmallNav(SmallNavViewHolder itemView, HomeModle model) {
        LinkedList<RecommendNavigaitonModle> modles = model.getRecommendNavigaitonModles();
        if (modles != null && modles.size() > 0) {
            itemView.navList.setVisibility(View.VISIBLE);
            itemView.recommendAdapter.clear();
            itemView.recommendAdapter.addAllDatas(modles);
            itemView.recommendAdapter.setOnItemClickListener(new RecommendClickListener(this));
        } else {
            itemView.navList.setVisibility(View.GONE);
        }
    }

    class SmallNavViewHolder extends BaseHomeViewHolder {

        private MyRecyclerView navList;
        private RecommendSearchAdapter recommendAdapter;

        public SmallNavViewHolder(View itemView) {
            super(itemView);
            initSmallNavViews(this, itemView);
        }

    }

    private void initStoresViews(StoresViewHolder itemView, View view) {
        itemView.storesList = (MyRecyclerView) view.findViewById(R.id.rlv_stores);
        itemView.storesAdapter = new StoresAdapter(activity);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        itemView.storesList.setLayoutManager(manager);
        itemView.storesList.setAdapter(itemView.storesAdapter);
        itemView.showMoreView = (TextView) view.findViewById(R.id.tv_store_show_more);
    }

    /**
     * Refills the store list on each bind. More than two stores shows the toggle, whose text
     * follows the adapter's current isShowUp state so an expanded list still reads as collapsible
     * after rebinding.
     */
    private void bindStores(final StoresViewHolder itemView, HomeModle model) {
        final LinkedList<SearchMallModle> modles = model.getSearchMallModles();
        if (modles != null && modles.size() > 0) {
            itemView.storesList.setVisibility(View.VISIBLE);
            itemView.storesAdapter.clear();
            if (modles.size() > 2) {
                itemView.showMoreView.setVisibility(View.VISIBLE);
                if (itemView.storesAdapter.isShowUp()) {
                    itemView.showMoreView.setText("收起");
                } else {
                    itemView.showMoreView.setText("展开全部");
                }
            } else {
                itemView.showMoreView.setVisibility(View.GONE);
            }
            itemView.showMoreView.setOnClickListener(new ExpandToggleClickListener(this, itemView));
            itemView.storesAdapter.addAllDatas(modles);
            itemView.storesAdapter.setOnItemClickListener(new SearchMallClickListener(this));
        } else {
            itemView.storesList.setVisibility(View.GONE);
        }
    }

    /**
     * Handles a store tap. It builds a click-track JSON with the event name, the search keyword
     * from the bundle's search_key when present, the search action and the store title, and sends
     * it through the activity. It then opens the store-list page when isKfc is "1" and the store
     * detail page otherwise.
     */
    void onStoreClick(SearchMallModle modle) {
        BannerModle bannerModle0 = new BannerModle();
        HashMap<String, String> trackMap = new HashMap<>();
        trackMap.put("eventName", "点击");
        if(bundle.containsKey("search_key")) {
            SearchUrlModle searchUrlModle = (SearchUrlModle) bundle.getSerializable("search_key");
            if (searchUrlModle != null) {
                trackMap.put("searchkeyword", searchUrlModle.getValue());
            }
        }
        trackMap.put("searchaction", "点击搜索结果");
        trackMap.put("标题", "商家-"+modle.getName());
        bannerModle0.setClick_track(JsonUtil.mapToJSonStr(trackMap));
        activity.setUmengTrack(bannerModle0,bundle);
        if("1".equals(modle.getIsKfc())){
            activity.skipToKdjList(modle.getName(),modle.getEname(),modle.getSite(),null);
        }else{
            activity.skipToStoreDetailPage(modle.getName(),modle.getSite(),null);
        }
    }

    class StoresViewHolder extends BaseHomeViewHolder {

        private MyRecyclerView storesList;
        StoresAdapter storesAdapter;
        TextView showMoreView;

        public StoresViewHolder(View itemView) {
            super(itemView);
            initStoresViews(this, itemView);
        }

    }

    private void initFilterKeyViews(FilterKeyViewHolder itemView, View view) {
        itemView.filterKeyView = (TextView) view.findViewById(R.id.tv_filter_key);
    }

    /**
     * Shows the title of the item at currentFilterSelect in the first navigation entry. Index 1
     * uses the selected style and every other index the unselected one. An index outside that item
     * list hides the view.
     */
    private void bindFilterKey(FilterKeyViewHolder itemView, HomeModle model) {
        final List<SearchNavigatonNewModle> modles = model.getSearchNavigatonNewModles();
        if (modles != null && modles.size() > 0) {
            SearchNavigatonNewModle modle0 = modles.get(0);
            if (modle0 != null && modle0.getItemModles() != null && currentFilterSelect >= 0 && currentFilterSelect < modle0.getItemModles().size()) {
                SearchNavigationItemModle itemModle = modle0.getItemModles().get(currentFilterSelect);
                itemView.filterKeyView.setVisibility(View.VISIBLE);
                itemView.filterKeyView.setText(itemModle.getTitle());
                if(currentFilterSelect ==1 ){
                    itemView.filterKeyView.setTextColor(activity.getResources().getColor(R.color.white));
                    itemView.filterKeyView.setBackground(activity.getResources().getDrawable(R.drawable.shape_filter_key_select_bg));
                }else{
                    itemView.filterKeyView.setTextColor(activity.getResources().getColor(R.color.main_color));
                    itemView.filterKeyView.setBackground(activity.getResources().getDrawable(R.drawable.shape_filter_key_unselect_bg));
                }
                itemView.filterKeyView.setOnClickListener(new FilterToggleClickListener(this));
            } else {
                itemView.filterKeyView.setVisibility(View.GONE);
            }
        } else {
            itemView.filterKeyView.setVisibility(View.GONE);
        }
    }

    class FilterKeyViewHolder extends BaseHomeViewHolder {
        TextView filterKeyView;

        public FilterKeyViewHolder(View itemView) {
            super(itemView);
            initFilterKeyViews(this, itemView);
        }
    }

    /**
     * Shop cards use a two-column grid; the adapter and its click listener are created once per
     * holder.
     */
    private void initShopViews(ShopViewHolder itemView, View view) {
        itemView.headImage = (ImageNetView) view.findViewById(R.id.inv_head_img);
        itemView.storesList = (RecyclerView) view.findViewById(R.id.rlv_stores);
        itemView.showMore = (ImageView) view.findViewById(R.id.iv_task_show_more);
        GridLayoutManager manager = new GridLayoutManager(activity, 2);
        itemView.storesList.setLayoutManager(manager);
        itemView.shopAdapter = new SearchShopAdapter(activity);
        itemView.storesList.setAdapter(itemView.shopAdapter);
        itemView.shopAdapter.setOnItemClickListener(new HotCategoryClickListener2(this));
    }

    /**
     * Binds the shop block. The head image comes from the headImg entry of the section params and
     * hides when that entry is absent or empty. At most four banners are shown at first, and a
     * longer list adds a show-more toggle that holds this holder and model.
     */
    private void bindShop(final ShopViewHolder itemView, HomeModle model) {
        BannerSectionModle sectionModle = model.getBannerSectionContent();
        if (sectionModle != null && !StringUtils.isEmpty(sectionModle.getSection_params())) {
            final HashMap<String, String> paramMap = JsonUtil.jsonObjectToMap(sectionModle.getSection_params());
            if (paramMap.containsKey("headImg") && !StringUtils.isEmpty(paramMap.get("headImg"))) {
                itemView.headImage.setVisibility(View.VISIBLE);
                itemView.headImage.setImageNetUrlWithDefaultHold(paramMap.get("headImg"));
            } else {
                itemView.headImage.setVisibility(View.GONE);
            }
        } else {
            itemView.headImage.setVisibility(View.GONE);
        }
        if (model.getBannerList() != null && model.getBannerList().size() > 0) {
            itemView.storesList.setVisibility(View.VISIBLE);
            itemView.shopAdapter.clear();
            if(model.getBannerList().size()>4){
                itemView.shopAdapter.addDatas(model.getBannerList().subList(0,4));
                itemView.showMore.setVisibility(View.VISIBLE);
                itemView.showMore.setOnClickListener(new PickToggleListener(this,itemView,model));
            }else {
                itemView.showMore.setVisibility(View.GONE);
                itemView.shopAdapter.addDatas(model.getBannerList());
            }
        } else {
            itemView.storesList.setVisibility(View.GONE);
            itemView.showMore.setVisibility(View.GONE);
        }
    }

    class ShopViewHolder extends BaseHomeViewHolder {
        private ImageNetView headImage;
        RecyclerView storesList;
        SearchShopAdapter shopAdapter;
        ImageView showMore;

        public ShopViewHolder(View itemView) {
            super(itemView);
            initShopViews(this, itemView);
        }
    }

    /**
     * Caches the task list views; the show-more arrow is tinted with the main color once here.
     */
    private void initTaskListViews(TaskListViewHolder itemView, View view) {
        itemView.titleView = (TextView) view.findViewById(R.id.tv_task_list_title);
        itemView.listView = (RecyclerView) view.findViewById(R.id.rlv_task);
        itemView.showMore = (ImageView) view.findViewById(R.id.iv_task_show_more);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        itemView.listView.setLayoutManager(manager);
        itemView.adapter = new TaskListAdapter(activity);
        itemView.listView.setAdapter(itemView.adapter);
        itemView.showMore.setColorFilter(activity.getResources().getColor(R.color.main_color));
    }

    /**
     * Binds the task list. A "title" entry in the section params is URL-decoded as UTF-8 and
     * shown. showCount defaults to 3 and falls back to it when not numeric. Lists longer than the
     * count show only the first entries plus a toggle, so 5 tasks with count 3 show 3.
     */
    private void bindTaskList(final TaskListViewHolder itemView, HomeModle model) {
        itemView.titleView.setVisibility(View.GONE);
        final int showCount = 3;
        int value = showCount;
        BannerSectionModle sectionModle = model.getBannerSectionContent();
        if (sectionModle != null && !StringUtils.isEmpty(sectionModle.getSection_params())) {
            final HashMap<String, String> paramMap = JsonUtil.jsonObjectToMap(sectionModle.getSection_params());
            if (paramMap.containsKey("title")) {
                try {
                    itemView.titleView.setVisibility(View.VISIBLE);
                    String title = URLDecoder.decode(paramMap.get("title"), "utf-8");
                    itemView.titleView.setText(title);
                } catch (Exception e) {
                }
            }
            if (paramMap.containsKey("showCount")) {
                try {
                    value = Integer.parseInt(paramMap.get("showCount"));
                } catch (Exception e) {
                    value = showCount;
                }
            }
        }
        // A final copy so the toggle listener can hold the count used for this bind.
        final int finalValue = value;
        if (model.getBannerList() != null && model.getBannerList().size() > 0) {
            itemView.listView.setVisibility(View.VISIBLE);
            itemView.adapter.clear();
            if (model.getBannerList().size() > finalValue) {
                itemView.adapter.addDatas(model.getBannerList().subList(0, finalValue));
                itemView.showMore.setVisibility(View.VISIBLE);
                itemView.showMore.setOnClickListener(new PickCountToggleListener(this, itemView, finalValue, model));
            } else {
                itemView.adapter.addDatas(model.getBannerList());
                itemView.showMore.setVisibility(View.GONE);
            }
        } else {
            itemView.listView.setVisibility(View.GONE);
            itemView.showMore.setVisibility(View.GONE);
        }

    }

    class TaskListViewHolder extends BaseHomeViewHolder {
        private TextView titleView;
        RecyclerView listView;
        TaskListAdapter adapter;
        ImageView showMore;

        public TaskListViewHolder(View itemView) {
            super(itemView);
            initTaskListViews(this, itemView);
        }
    }

    /**
     * A rotating recent-orders banner; the views are looked up directly in this constructor.
     */
    class RecentOrderViewHolder extends BaseHomeViewHolder {
        private final RelativeLayout containerLayout;
        private final ImageNetView bgImage;
        final AdvertSwitcher advertSwitcher;
        private final TextView countView;
        private final Context context;

        public RecentOrderViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            containerLayout = (RelativeLayout) itemView.findViewById(R.id.rl_recent_order_container);
            bgImage = (ImageNetView) itemView.findViewById(R.id.inv_recent_order_bg);
            advertSwitcher = (AdvertSwitcher) itemView.findViewById(R.id.as_recent_order_container);
            countView = (TextView) itemView.findViewById(R.id.tv_rencent_order_count);
        }

        /**
         * A null model or an empty banner list hides the row; the banner list itself must be
         * non-null. Otherwise the count label shows the list size, and a new BannerAdapter is
         * installed and started on every bind.
         */
        private void bindData(HomeModle homeModle) {
            if (homeModle == null || homeModle.getBannerList().isEmpty()) {
                itemView.setVisibility(View.GONE);
            } else {
                itemView.setVisibility(View.VISIBLE);
                LinkedList<BannerModle> bannerModles = homeModle.getBannerList();
                countView.setText(String.valueOf(bannerModles.size()));
                BannerAdapter bannerAdapter = new BannerAdapter(context, bannerModles, new OrderClickHandler(NewHomeAdapter.this, this));
                advertSwitcher.setAdapter(bannerAdapter);
                advertSwitcher.start();
            }
        }
    }

    /**
     * Applies the section's inset card style to params and view, and returns true only when a
     * clips type of "0" to "3" set its card background. Any clips type first gets side margins of
     * one padding, a top margin of one padding when the divider flag is "1", and vertical inner
     * padding; an unknown type keeps those changes but returns false. Without a clips type only
     * the divider's top margin is applied. A null model changes nothing and returns false.
     */
    private boolean applyClipsStyle(HomeSectionParamModle modle, ViewGroup.LayoutParams params, View view, boolean isHome) {
        if (modle == null) {
            return false;
        }
        boolean showDivider = "1".equals(modle.getShow_divider());
        String clipsType = modle.getClipsType();
        int topMargin;
        if (showDivider) {
            topMargin = padding;
        } else {
            topMargin = 0;
        }
        if (!StringUtils.isEmpty(clipsType)) {
            // Margins are written only for RelativeLayout or LinearLayout params; any other params
            // type is left unchanged.
            if (params instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) params).setMargins(padding, topMargin, padding, 0);
            }
            if (params instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) params).setMargins(padding, topMargin, padding, 0);
            }
            view.setPadding(0, padding, 0, padding);
            switch (clipsType) {
                case "0":
                    view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_white_circle_10));
                    break;
                case "1":
                    view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_top_circle));
                    break;
                case "2":
                    view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_bg_white));
                    break;
                case "3":
                    view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_bottom_circle));
                    break;
                default:
                    return false;
            }
            return true;
        }
        // With neither clips type nor divider, the params are left exactly as they came in.
        if (topMargin > 0) {
            if (params instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) params).setMargins(0, topMargin, 0, 0);
            }
            if (params instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) params).setMargins(0, topMargin, 0, 0);
            }
        }
        return false;
    }

    // 子类可根据分页是否停止滚动做处理
    protected void onScrollStateChanged(boolean idle) {
    }

    /**
     * The lifecycle hooks below do nothing here; subclasses can override them.
     */
    public void onDestoryAction() {
    }

    public void onPauseAction() {
    }

    public void onResumeAction() {
    }
}
