/*
 * Runs the app's five-tab main screen: it fetches the bottom-menu configuration, stores it in
 * preferences, caches its icons on disk, and builds each tab's fragment on first visit from the
 * menu item's action type. Startup goes onCreate, then checkPermissions, then
 * continueAfterPermissionCheck. That last step finds the views, sends the tab-bar and interstitial
 * requests, creates the popup queue and registers a local receiver for use-time broadcasts.
 * HomeDataAnalyzer turns each reply into a Bundle keyed by the request's bizCode, and
 * handleOtherMessage acts on it by the same code. currentTabIndex indexes the five-slot arrays
 * menuItemViews, tabFragments, searchTagModels, normalIcons and checkedIcons together.
 */
package com.android.app.quanmama.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.weli.analytics.AnalyticsDataAPI;

import com.android.app.quanmama.App;
import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.AdBannerModle;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.CalendarModel;
import com.android.app.quanmama.bean.Constdata;
import com.android.app.quanmama.bean.HomeBottomMenuItemModel;
import com.android.app.quanmama.bean.HomeBottomMenuModle;
import com.android.app.quanmama.bean.RefreshPicModle;
import com.android.app.quanmama.bean.SearchTagModle;
import com.android.app.quanmama.bean.UserTaskModle;
import com.android.app.quanmama.download.DialogQueue;
import com.android.app.quanmama.fragment.BaseFragment;
import com.android.app.quanmama.fragment.NewHomeFragment;
import com.android.app.quanmama.fragment.TaoKeMallsFragment;
import com.android.app.quanmama.fragment.main.UserCenterListFragment;
import com.android.app.quanmama.fragment.main.home.FuliAllFragment;
import com.android.app.quanmama.fragment.main.home.QuanGridOrVerticalFragment;
import com.android.app.quanmama.fragment.main.home.QuanYouHuiFragment;
import com.android.app.quanmama.fragment.main.home.WebFragment;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.network.HttpRequest;
import com.android.app.quanmama.http.analyze.BaseRequestHandler;
import com.android.app.quanmama.service.UseTimeService;
import com.android.app.quanmama.popup.AdBannerPopup;
import com.android.app.quanmama.popup.GuidePopup;
import com.android.app.quanmama.popup.InterstitialPopup;
import com.android.app.quanmama.popup.UpdatePopup;
import com.android.app.quanmama.popup.api.PopupQueue;
import com.android.app.quanmama.popup.api.ShowCondition;
import com.android.app.quanmama.utils.AppUpdateHelper;
import com.android.app.quanmama.utils.CacheUtils;
import com.android.app.quanmama.utils.CalendarHelper;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.DateUtils;
import com.android.app.quanmama.utils.DeviceInfoUtils;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.TimedRecordUtils;
import com.android.app.quanmama.utils.ToastHelper;
import com.android.app.quanmama.utils.TrackUtils;
import com.android.app.quanmama.utils.glide.GlideLoader;
import com.android.app.quanmama.view.ImageNetView;
import com.android.app.quanmama.view.MenuItemView;
import com.android.chenye.image.ImageLoaderFacade;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements ShowCondition{
	private MenuItemView menuItemOne,menuItemTwo,menuItemThree,menuItemFour,menuItemFive;
	private ImageView cartTipView;
	private ImageView updateTipView;
	private IntentFilter receiverFilter;

	private final String defaultPageFlag="1";

	private HomeBottomMenuModle homeMenuData;

	private UseTimeReceiver useTimeReceiver;
	private MenuItemView[] menuItemViews;

	private Drawable[] normalIcons;
	private Drawable[] checkedIcons;

	private int screenWidth;
	/**
	 * Set true by saveHomeMenuData when the fetched menu JSON differs from the stored copy; it
	 * forces cacheFirstBottomImages to download the icons again.
	 */
	private boolean menuDataChanged=false;
	/**
	 * True only after cacheFirstBottomImages finds the cached icons and rewrites every item's
	 * image fields to local file paths.
	 */
	private boolean bottomImageCached=false;
	/**
	 * Stays false until initBottomMenu runs; onBottomMenuClick ignores every tap before that.
	 */
	private boolean bottomMenuReady = false;
	private Bundle intentBundle;
	private com.bumptech.glide.request.RequestOptions imageOptions;

	public boolean isIvUpdateTipShow = false;
	/**
	 * -1 means no tab is selected yet; dispatchTouchEvent, onBottomMenuClick and
	 * refreshCurrentMenuItem test for that before indexing the arrays.
	 */
	private int currentTabIndex=-1;
	private  static final int TAB_COUNT=5;
	private static final int MENU_ITEM_COUNT=5;
	/**
	 * One fragment per tab, created on the first visit in openTabPage and reused afterwards; the
	 * array is allocated in continueAfterPermissionCheck.
	 */
	private BaseFragment[] tabFragments;
	/**对话框管理者**/
	public PopupQueue mDialogManager;
	/**
	 * Static, so it is shared by every instance; triggerDlgShow sets it, and initViews and
	 * onDestroy reset it.
	 */
	private static boolean dialogTriggered;
	/**
	 * These codes serve both as the request bizCode read by HomeDataAnalyzer and as msg.what in
	 * handleOtherMessage.
	 */
	private static final int MSG_INIT_MENU= 1;
	private static final int MSG_ACTIVITY_DATA = 2;
	private static final int MSG_CHA_PING = 3;

	/**
	 * Request code checked in onActivityResult when the user returns from the settings screen.
	 */
	private static final int REQUEST_PERMISSION_RESULT = 15;
	Dialog exitDialog;
	private ImageView headRightView,headCarView,headLeftView,headBgView;
	TextView headTitleText;
	ImageNetView headImageView;

	private View headLayout;
	private LinearLayout bottomLayout;
	private View progressView;
	// 底部菜单数据 [ 暂时固定为5个]
	private List<HomeBottomMenuItemModel> bottomMenuItems;
	private SearchTagModle[] searchTagModels;
 	/**
 	 * Milliseconds of the previous back press, starting at 0; onBackPressed exits only if the next
 	 * press comes within 3000 ms of it.
 	 */
 	private double lastBackTime;
	private Intent useTimeIntent;

	private static final int REQUEST_CALENDAR_PERMISSION = 13;
	private static final int REQUEST_SETTINGS_PERMISSION = 14;

	private LocalBroadcastManager localBroadcastManager;
	/**
	 * Lets the exit dialog appear at most once for each activity instance; see isExitTipAllowed.
	 */
	boolean exitTipShown=false;

	/**
	 * Pixel defaults; continueAfterPermissionCheck replaces them with 3dp and 10dp converted to
	 * pixels.
	 */
	private int scrollSlopX = 10;
	private int scrollSlopY = 10;
	/**
	 * Events waiting for calendar permission; insertCalendarEvents reads them once permission is
	 * granted.
	 */
	private List<CalendarModel> calendarEvents;
	/**
	 * Tab selected when the menu is first built; it stays 0 unless the menu data supplies a
	 * parseable index.
	 */
	private int firstShowItem=0;
	/**
	 * Empty array, so the permission loops in checkPermissions, hasAllPermissions and
	 * getPermissionExplain find nothing; hasAllPermissions therefore returns true.
	 */
	static final WelcomeActivity.PermissionEntry[] PERMISSION_ITEMS = new WelcomeActivity.PermissionEntry[0];

	// 下载图片并缓存在本地
	private class  ImageCacheTask extends AsyncTask<String, Integer, Boolean> {
		private final String saveDirectory;
		/**
		 * Preference key written in onPostExecute; its value is "1" or "0" followed by
		 * versionSuffix.
		 */
		private final String flagKey;
		private final String versionSuffix;

		public ImageCacheTask(String saveDirectory, String flagKey, String versionSuffix) {
			this.saveDirectory = saveDirectory;
			this.flagKey = flagKey;
			this.versionSuffix = versionSuffix;
		}

		@Override
		protected Boolean doInBackground(String... params) {
			// An empty argument list counts as failure and stores "0" plus the suffix.
			if (params.length > 0) {
				try {
					File file = new File(saveDirectory);
					if (!file.exists()) {
						file.mkdirs();
					} else {
						// A directory that already holds files is wiped and recreated, so images
						// from an older menu version do not remain next to new ones.
						if (file.list().length > 0) {
							CacheUtils.cleanCustomCache(saveDirectory);
							file.mkdirs();
						}
					}
					// Null or empty entries are skipped, so callers may pass arrays with unfilled
					// slots.
					for (int xx = 0; xx < params.length; xx++) {
						if (!StringUtils.isEmpty(params[xx])) {
							CommonUtils.downloadImageAndSave(params[xx], saveDirectory + params[xx].substring(params[xx].lastIndexOf("/")));
						}
					}
					return true;
				} catch (Exception e) {
					return false;
				}
			} else {
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean res) {
			super.onPostExecute(res);
			// With suffix "3", success stores "13" and failure "03"; the cache methods compare
			// against "1" plus the current version to decide whether to download again.
			if (res) {
				PreferenceUtils.putString(MainActivity.this, flagKey, "1" + versionSuffix);
			} else {
				PreferenceUtils.putString(MainActivity.this, flagKey, "0" + versionSuffix);
			}
		}
	}

	/**
	 * 添加日历事件
	 */
	public void addEventsToCalendar(CalendarModel mEvent) {
		// Replaces any pending events with this single one. Without permission, both calendar
		// permissions are requested and the insert happens later in onRequestPermissionsResult.
		if(calendarEvents==null){
			calendarEvents=new ArrayList<>();
		}else {
			calendarEvents.clear();
		}
		calendarEvents.add(mEvent);

		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, REQUEST_CALENDAR_PERMISSION);
		} else {
			insertCalendarEvents();
		}
	}

	/**
	 * 添加日历事件
	 */
	public void addEventsToCalendar(List<CalendarModel> mEvents) {
		// Keeps the caller's list as the pending set, then inserts at once or waits for the
		// permission result, as in the single-event overload.
		this.calendarEvents=mEvents;
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR},
					REQUEST_CALENDAR_PERMISSION);
		} else {
			insertCalendarEvents();
		}
	}

	/**
	 * Touch state used only while the current tab shows a FuliAllFragment, to hand vertical drags
	 * to its header.
	 */
	private double touchDownX = 0;
	private double touchDownY=0;
	private double lastTouchY=0;
	private boolean isHeadScrolling=false;
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Other tabs, and the state before any tab is chosen, pass straight to the normal
		// dispatch.
		if (currentTabIndex >= 0 && currentTabIndex < tabFragments.length) {
			BaseFragment baseFragment = tabFragments[currentTabIndex];
			if (baseFragment instanceof FuliAllFragment) {
				// A new gesture records its start point and pauses the header animation until
				// ACTION_UP.
				if (ev.getAction() == MotionEvent.ACTION_DOWN) {
					touchDownX = ev.getX();
					touchDownY = ev.getY();
					lastTouchY=touchDownY;
					isHeadScrolling = false;
					((FuliAllFragment) baseFragment).stopHeadAnim();
				}
				if (ev.getAction() == MotionEvent.ACTION_MOVE) {
					if (!((FuliAllFragment) baseFragment).getViewPagerScrolling()) {
						// A horizontal move beyond scrollSlopX returns true without calling super,
						// so child views never see it unless the header is already scrolling.
						if (Math.abs(ev.getX() - touchDownX) > scrollSlopX) {
							if (!((FuliAllFragment) baseFragment).getHeadScrolling()) {
								return true;
							}
						}

						// touchDownY moves to the latest point after each accepted step, so the
						// fragment gets step-by-step deltas. Example: down at y=100 and a move to
						// y=130 with a 10 px slop passes 30, and touchDownY becomes 130.
						int offsetY = (int) (ev.getY()-touchDownY);

						if (Math.abs(offsetY)>=2) {
							// Once isHeadScrolling is set, any move of 2 px or more goes to the
							// header. lastTouchY is only set on ACTION_DOWN, so before that the
							// total travel from the start point must pass the slop.
							if (isHeadScrolling|| (Math.abs(ev.getY() - lastTouchY) > scrollSlopY)) {
								isHeadScrolling = true;
								touchDownY=ev.getY();
								// When the fragment rejects the offset, the move is consumed here
								// and the list below does not scroll.
								if (!((FuliAllFragment) baseFragment).setHomeTitleScrollStatus(offsetY)) {
									return true;
								}
							}
						}
					}
				}
				// Releasing the finger clears the scroll state and restarts the header animation.
				if (ev.getAction() == MotionEvent.ACTION_UP) {
					isHeadScrolling = false;
					((FuliAllFragment) baseFragment).startHeadAnim();
				}
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@NonNull
	public PopupQueue getDialogManager() {
		// The queue is created in continueAfterPermissionCheck; until then this field holds null.
		return mDialogManager;
	}
	/**
	 * 设置底部菜单点击状态
	 * @param pageIndex

	 */
	public void setBottomClickAction(int pageIndex){
		// Programmatic tab switch treated as a normal tap, not a first load.
		setBottomClickAction(pageIndex, false);
	}

	public void setBottomClickAction(int pageIndex,boolean isFirstLoad){
		// Only 0 to 4 map to menu views; any other value does nothing. onNewIntent relies on this
		// for its default of 5.
		switch (pageIndex) {
			case 0:
                onBottomMenuClick(menuItemOne,isFirstLoad);
				break;
			case 1:
                onBottomMenuClick(menuItemTwo,isFirstLoad);
				break;
			case 2:
                onBottomMenuClick(menuItemThree,isFirstLoad);
				break;
			case 3:
                onBottomMenuClick(menuItemFour,isFirstLoad);
				break;
			case 4:
                onBottomMenuClick(menuItemFive,isFirstLoad);
				break;
		}
	}

	@Override
	public void shareAction(SHARE_MEDIA platform, boolean isSuccess, String msg) {
		super.shareAction(platform, isSuccess, msg);
		// Reports the share result to the web page through setH5CallBack: code 0 with the platform
		// name on success, -1 with the message otherwise.
		JSONObject contentObject=new JSONObject();
		if(isSuccess){
			try {
				contentObject.put("platform", platform.name());
				setH5CallBack(0, msg, contentObject);
			}catch(Exception e){
				setH5CallBack(-1, e.toString(), contentObject);
			}
		}else{
			setH5CallBack(-1, msg, contentObject);
		}
	}

    @Override
    public void getTbAtFailAction() {
        super.getTbAtFailAction();
		// -9999 marks a failed token fetch to the web page; the progress view is then hidden, as
		// it is after success.
		setH5CallBack(-9999, "获取失败", new JSONObject());
		if (progressView!=null) {
			progressView.setVisibility(View.GONE);
		}
    }

    @Override
    public void getTbAtSuccessAction(String token) {
        super.getTbAtSuccessAction(token);
		setH5CallBack(0, token, new JSONObject());
		if (progressView!=null) {
			progressView.setVisibility(View.GONE);
		}
    }

    @Override
	public void loginTbAction(String authType) {
        super.loginTbAction(authType);
	}

	/**
	 * 底部菜单点击监听
	 * @param view 被点击的菜单项View
	 */
	public void menuClick(View view) {
        // The cast means this handler must only be attached to MenuItemView instances.
        onMenuItemClick((MenuItemView) view);
	}
	/**
	 * 底部菜单点击处理
	 */
	private void onMenuItemClick(MenuItemView itemView) {
        onBottomMenuClick(itemView,false);
	}

	/**
	 * Handles taps and programmatic selection. Some menu items open a separate page and return
	 * before the tab changes; otherwise a different tab is selected, its fragment shown and the
	 * icons and header updated.
	 */
	private void onBottomMenuClick(MenuItemView itemView,final boolean isFirstLoad) {
		if(!bottomMenuReady)
			return;
		// Analytics fire for every tap once the menu is ready, including taps that later return
		// early.
		addUmengEventTrack(this, "home_menu", "首页底部分栏", "menu", itemView.getText());

		if (bottomMenuItems!=null) {
			// getTabIndex falls back to 0 for unknown ids, so the item read here always comes from
			// the first five entries.
			int tabIndex=getTabIndex(itemView);

			HomeBottomMenuItemModel menuItem = bottomMenuItems.get(tabIndex);
			BannerModle itemBannerModel = menuItem.toBannerModel();
			itemBannerModel.setBanner_position(tabIndex);
			// The banner position is the tab index, so click tracking can tell the five slots
			// apart.
			TrackUtils.sendBannerTrackData(itemBannerModel, this, intentBundle, "click","bottom",true);

			String extendParame=menuItem.getExtendParame();
			if(menuItem!=null && !StringUtils.isEmpty(extendParame)){
				final HashMap<String, String> parame = JsonUtil.jsonObjectToMap(extendParame);
				// Action type 14 with parseable parameters stops here: no tab switch and no page
				// opens.
				if(14==menuItem.getActionTypeInt()&&parame!=null){
					return;
				}

				// "skip_to_new_page" opens a page outside the tab bar. A deeplink JSON becomes a
				// BannerModle carrying the item's parameters; without a deeplink, a "url"
				// parameter opens a web page. With neither, the tap falls through to a normal tab
				// switch.
				if(parame!=null&&parame.containsKey("skip_to_new_page")){
					if(!StringUtils.isEmpty(menuItem.getDeeplink())){
						try{
							BannerModle menuActionBModel=JsonUtil.jsonObjectToBean(new JSONObject(menuItem.getDeeplink()),BannerModle.class);
							menuActionBModel.setBanner_params(menuItem.getExtendParame());
							hotCategoryClickAction(menuActionBModel);
						}catch (Exception e){
						}
						// A malformed deeplink is swallowed, but the tap still ends here without
						// switching tabs.
						return;
					}else if(parame.containsKey("url")){
						Bundle mBundle=new Bundle();
						setTrackPageName(menuItem.getTitle(),menuItem.getTitle(),"",mBundle);
						String path=parame.get("url");
						mBundle.putSerializable("url_params", parame);
						skipToWebPage(path, mBundle);
						return;
					}
				}
			}
		}

		// isNewTabSelected returns false on a repeat tap of the selected tab, after possibly
		// scrolling it to the top, so nothing below runs.
		if (isNewTabSelected(itemView,currentTabIndex>=0?menuItemViews[currentTabIndex]:null)) {
			// Must run while currentTabIndex still points at the old tab, so that tab's normal
			// icon is restored before the index changes.
			refreshCurrentMenuItem();
			// The first and fifth tabs get a light status bar; the middle three get a dark one.
			switch (itemView.getId()) {
                case R.id.miv_one:
                    currentTabIndex=0;

                    setStatusBarDark(false);
                    break;
                case R.id.miv_two:
                    currentTabIndex=1;
                    setStatusBarDark(true);
                    break;
                case R.id.miv_three:
                    currentTabIndex=2;
                    setStatusBarDark(true);
                    break;
                case R.id.miv_four:
                    currentTabIndex=3;
                    setStatusBarDark(true);
                    break;
                case R.id.miv_five:
                    currentTabIndex=4;
                    setStatusBarDark(false);
                    break;
			}

			// The order matters: the page opens for the new index, then updateTabIcon and the
			// header both read currentTabIndex.
			openCurrentTabPage();
			updateTabIcon(itemView, true, isFirstLoad);
			updateHeadForCurrentTab();
		}
	}

	/**
	 * 根据当前标签的配置更新头部标题或头部图片
	 */
	private void updateHeadForCurrentTab() {
		// searchTagModels is filled per tab by refreshBottomMenuItems and holds a title flag, a
		// header image URL and a title.
		SearchTagModle tagModle=searchTagModels[currentTabIndex];
		if(tagModle==null){
			return;
		}
		headTitleText.setText(menuItemViews[currentTabIndex].getText());
		String tagId=tagModle.getTag_id();
		String headImgUrl=tagModle.getUrl();
		// "1" shows the tab title as text. Otherwise a remote header image wins; if it is missing
		// or fails to start loading, tag_id is tried as a drawable resource id.
		if("1".equals(tagModle.getObviously())){
			headTitleText.setVisibility(View.VISIBLE);
			if(headImageView.isShown()){
				headImageView.setVisibility(View.GONE);
			}
		}else{
			if(!StringUtils.isEmpty(headImgUrl)){
				try{
					if(!headImageView.isShown()){
						headImageView.setVisibility(View.VISIBLE);
					}
					headTitleText.setVisibility(View.GONE);
					ImageLoaderFacade.getWrapper().loadByCallback(this, headImgUrl, headImageView, new MainHeadImageCallback(this));
					return;
				}catch (Exception e){
					headTitleText.setVisibility(View.VISIBLE);
					headImageView.setVisibility(View.GONE);
				}
			}else{
				headTitleText.setVisibility(View.VISIBLE);
				headImageView.setVisibility(View.GONE);
			}
			// tag_id 为本地图片资源id时展示该图片
			if(!StringUtils.isEmpty(tagId)){
				try{
					// Non-numeric or non-positive ids leave the text title showing.
					int resId=Integer.parseInt(tagId);
					if(resId>0){
						headTitleText.setVisibility(View.GONE);
						headImageView.setVisibility(View.VISIBLE);
						headImageView.setImageResource(resId);
					}
				}catch (Exception e){
				}
			}
		}
	}

	/**
	 * Either starts a download of the ten tab icons or switches the five items to the copies
	 * already on disk. bottomImageCached is true only in the second case.
	 */
	private void cacheFirstBottomImages() {
		bottomImageCached=false;
		if(CommonUtils.sdCardIsAvailable()) {
			String isSaveFlag=PreferenceUtils.getString(this, "save_first_bottom_menu_image_flag");

			// Downloads again when no flag exists, the last batch failed, or the menu JSON just
			// changed.
			if(StringUtils.isEmpty(isSaveFlag)||menuDataChanged||!"1".equals(isSaveFlag)){
				// Slot 2x holds item x's normal icon and slot 2x+1 its selected icon, so item 3
				// uses slots 6 and 7.
				String[] params=new String[10];
				for(int x=0;x<MENU_ITEM_COUNT;x++){
					params[2*x]=bottomMenuItems.get(x).getImg();
					params[2*x+1]=bottomMenuItems.get(x).getsImg();
				}
				// An empty suffix makes the stored flag exactly "1" or "0", matching the
				// comparison above.
				ImageCacheTask mCacheTask =new ImageCacheTask(Constdata.getFirstBottomLocation(this),"save_first_bottom_menu_image_flag","");
				mCacheTask.execute(params);
				// Icons downloaded now are used only on a later build; this pass keeps the remote
				// URLs.
				bottomImageCached=false;
			}else{
				try{
					// Only the first item's icon is checked; if it is gone, the flag drops to "0"
					// so the next launch downloads again, and this pass keeps remote URLs.
					if(CommonUtils.getlocalbitmap(Constdata.getFirstBottomLocation(this)+ StringUtils.getFilePathPostfix(bottomMenuItems.get(0).getImg()))==null){
						PreferenceUtils.putString(this, "save_first_bottom_menu_image_flag","0");
						return;
					}
				}catch (Exception e){
					PreferenceUtils.putString(this, "save_first_bottom_menu_image_flag","0");
					return;
				}
				// Rewrites both image fields of each item to the cache directory plus
				// getFilePathPostfix of its URL, so later code loads local files.
				for(int x=0;x<MENU_ITEM_COUNT;x++){
					bottomMenuItems.get(x).setImg(Constdata.getFirstBottomLocation(this)+ StringUtils.getFilePathPostfix(bottomMenuItems.get(x).getImg()));
					bottomMenuItems.get(x).setsImg(Constdata.getFirstBottomLocation(this)+ StringUtils.getFilePathPostfix(bottomMenuItems.get(x).getsImg()));
				}
				bottomImageCached=true;
			}
		}
	}
	/**
	 * 打开当前选中的标签页
	 */
	private void openCurrentTabPage() {
		// Without menu data the tab index doubles as the action type with head mode 2; tab 3
		// without data therefore opens createFuliAllFragment.
		int actionType=currentTabIndex;
		int headDisplayMode=2;
		HomeBottomMenuItemModel selectedMenuItem;
		if(bottomMenuItems!=null){
			selectedMenuItem=bottomMenuItems.get(currentTabIndex);
			if(selectedMenuItem!=null){
				actionType=selectedMenuItem.getActionTypeInt();
				headDisplayMode=selectedMenuItem.getHeadTypeInt();
			}
		}else{
			selectedMenuItem=null;
		}

		// A negative action type from the server shows an error toast and leaves the current page
		// in place.
		if(actionType>=0){
			openTabPage(actionType, headDisplayMode,selectedMenuItem);
		}else{
			showShortToast("首页底部数据异常");
		}
	}
	
	/**
	 * 检查应用更新对话框
	 */
	private boolean checkAppUpdateDialog() {
		// Queues the guide popup when the installed version code is higher than the stored
		// "app_version", except on the "qttcard" platform or when WelcomeActivity.isSimpleForFirst
		// holds. It always returns false, so isIvUpdateTipShow starts false.
		int ver=CommonUtils.getVersionCode(this);
		if (ver>PreferenceUtils.getInt(this, "app_version",0)) {
			if(!"qttcard".equals(CommonUtils.getPlatform(this)) && !WelcomeActivity.isSimpleForFirst(this)){
				GuidePopup dialog = new GuidePopup(this, updateTipView,ver);
				mDialogManager.enqueue(dialog);
			}
		}
		return false;
	}

	/**
	 * 显示退出对话框
	 * @return 显示退出对话框返回true ,否则返回false
	 */
	private boolean showExitDialog() {
		try {
			// clearStartupPrefs empties "user_exit_tip" at startup, so this dialog appears only if
			// a later write, such as the app_params loop in HomeDataAnalyzer, fills it again.
			String exitTipJson= PreferenceUtils.getString(this, "user_exit_tip");
			if(!StringUtils.isEmpty(exitTipJson)){
				JSONArray array=new JSONArray(exitTipJson);
				LinkedList<BannerModle> models=(LinkedList<BannerModle>)JsonUtil.jsonArrayToBeanList(array, BannerModle.class);
				if(models!=null&&models.size()>0){
					// Together with exitTipShown, this limits the exit dialog to once per activity
					// instance.
					if(isExitTipAllowed()){
						exitDialog = DialogUtils.createAppExitDialog(this,this.screenWidth,models,intentBundle,exitPositiveListener,exitNegativeListener);
						if(exitDialog==null) {
							return false;
						}else{
							DialogUtils.showDialog(exitDialog);
							exitTipShown=true;
							return true;
						}
					}else{
						return false;
					}
				}else{
					return false;
				}
			}else{
				return false;
			}
		}catch (Exception e){
			// On a parse or display error the half-built dialog is closed and false is returned,
			// so onBackPressed falls back to the double-press rule.
			DialogUtils.closeDialog(exitDialog); 
			exitDialog=null;
		}
		return false;
	}

	private void startUseTimeService(){
		// The intent is kept so onDestroy can stop the same service; a failed start is ignored.
		useTimeIntent=new Intent(this,UseTimeService.class);
		try{
			startService(useTimeIntent);
		} catch (Exception e){
		}
	}

	/**
	 * Registered on the local broadcast manager for the use-time action. Each broadcast reports
	 * action "402" until today's "userTime" record exists, then shows the app-wide clock
	 * interstitials if this activity is on top.
	 */
	class UseTimeReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			// showUserTaskToast writes the "userTime" record when the server answers with is_stop
			// "1", which stops further reports for that day.
			if(!TimedRecordUtils.isContainValueForOneDay(context,"userTime", "1")){
				String mark=intent.getStringExtra("index");
				HashMap<String,String> mParames=new HashMap<>();
				mParames.put("index", mark);
				sendUserActionMonitor(mParames, "402");
			}
			// 显示插屏
			if(CommonUtils.isActivityTop(MainActivity.class)) {
				showChaPingDialog(intentBundle, App.getApp().getClockChaPingModels());
			}
		}
	}

	private void showUserTaskToast(Bundle data){
		// The model is put there by HomeDataAnalyzer under USE_TIME_WHAT; a missing model shows
		// nothing.
		UserTaskModle userTaskModle=(UserTaskModle) data.getSerializable("UserTaskModle");
		if(userTaskModle!=null){
			ToastHelper.UserTaskToastShow(this,null,userTaskModle);
			 if("1".equals(userTaskModle.getIs_stop())){
             	TimedRecordUtils.saveDataForOneDay(this,"userTime", "1");
			 }
		}
	}
	
    private UserCenterListFragment createUserCenterFragment(Bundle bundle) {
    	UserCenterListFragment fragment=new UserCenterListFragment();
		if(!fragment.isAdded()) {
			fragment.setArguments(bundle);
		}
		return fragment;
	}
    
    private NewHomeFragment createNewHomeFragment(Bundle bundle, HashMap<String, String> parames) {
		NewHomeFragment fragment=new NewHomeFragment();
		if(!fragment.isAdded()) {
			bundle.putSerializable("url_params", parames);
			fragment.setArguments(bundle);
		}
		return fragment;
	}

	/**
	 * Unlike the other factories it needs non-null parames: every entry is copied as a top-level
	 * string extra and the whole map is added as "url_params".
	 */
	private TaoKeMallsFragment createTaoKeMallsFragment(Bundle bundle, HashMap<String, String> parames) {
		TaoKeMallsFragment fragment=new TaoKeMallsFragment();

		for (String key : parames.keySet()) {
			bundle.putString(key, parames.get(key));
		}
		bundle.putSerializable("url_params", parames);

		fragment.setArguments(bundle);
		return fragment;
	}


    /**
     *  优惠卷 带标题
     * @param bundle
     * @param parames
     * @return
     */
    private BaseFragment createYouHuiFragment(Bundle bundle, HashMap<String, String> parames) {
		// Without server parameters it defaults to identifier "youhui", type 10 and the page name.
		// "modle" is read from the current tab, so currentTabIndex must already point at the tab
		// being opened, which openTabPage ensures.
		QuanYouHuiFragment fragment=new QuanYouHuiFragment();
    	if(parames==null){
    		parames=new HashMap<>();
    		parames.put("identifier", "youhui");
    		parames.put("youhuitype", String.valueOf(10));
    		parames.put("currentpage", "优惠券");
    	}

    	bundle.putBoolean("isYouHuiStyle", false);
		bundle.putSerializable("url_params", parames);
		bundle.putBoolean("isHomeTitle", true);
		bundle.putSerializable("modle",searchTagModels[currentTabIndex]);
		if(!fragment.isAdded()) {
			fragment.setArguments(bundle);
		}
		return fragment;
	}

	/**
	 *  优惠卷 不带标题
	 * @param bundle
	 * @param parames
	 * @return
	 */
	private BaseFragment createYouHuiFragment2(Bundle bundle, HashMap<String, String> parames) {
		// Same defaults as createYouHuiFragment except currentpage, with isHomeTitle false; used
		// for action type 8.
		QuanYouHuiFragment fragment=new QuanYouHuiFragment();
		if(parames==null){
			parames=new HashMap<>();
			parames.put("identifier", "youhui");
			parames.put("youhuitype", String.valueOf(10));
		}

		bundle.putSerializable("url_params", parames);
		bundle.putBoolean("isHomeTitle", false);
		bundle.putSerializable("modle",searchTagModels[currentTabIndex]);
		if(!fragment.isAdded()) {
			fragment.setArguments(bundle);
		}
		return fragment;
	}
	
	/**
	 * Fixed flags mark this as the home-style list; a "bar" parameter equal to "homebar_pdd" adds
	 * is_pdd "1".
	 */
	private FuliAllFragment createFuliAllFragment(Bundle bundle, HashMap<String, String> parames) {
		FuliAllFragment fragment=new FuliAllFragment();
		bundle.putString("selectedyouhuitype", "");
		bundle.putString("bar", "taokebar");
		bundle.putBoolean("isTaoKa", true);
		if(parames!=null) {
			bundle.putSerializable("url_params", parames);
			if("homebar_pdd".equals(parames.get("bar"))) {
				bundle.putString("is_pdd","1");
			}
		}
		
		bundle.putBoolean("isHome", true);
		bundle.putSerializable("modle",searchTagModels[currentTabIndex]);
		bundle.putString("currentpage", "首页");
		if(!fragment.isAdded()) {
			fragment.setArguments(bundle);
		}
		return fragment;
	}
    
	/**
	 * Defaults the identifier to "pinpaijingxuan" when the menu item carries no parameters.
	 */
	private NewHomeFragment createPinpaiFragment(Bundle bundle, HashMap<String, String> parames) {
		NewHomeFragment fragment=new NewHomeFragment();
		if(parames==null) {
			parames=new HashMap<>();
			parames.put("identifier", "pinpaijingxuan");
		}
		bundle.putSerializable("url_params", parames);
		bundle.putSerializable("modle",searchTagModels[currentTabIndex]);
		if(!fragment.isAdded()) {
			fragment.setArguments(bundle);
		}
		return fragment;
	}
	
	/**
	 * Parameters are passed as given, null included, with no defaults.
	 */
	private QuanGridOrVerticalFragment createQuanGridFragment(Bundle bundle, HashMap<String, String> parames) {
		QuanGridOrVerticalFragment fragment = new QuanGridOrVerticalFragment();
		bundle.putSerializable("url_params", parames);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Defaults the identifier to "home" and marks the fragment as the home page.
	 */
	private BaseFragment createHomeFragment(Bundle bundle, HashMap<String, String> parames) {
    	NewHomeFragment fragment=new NewHomeFragment();
    	if(parames==null) {
			parames=new HashMap<>();
			parames.put("identifier","home");
		}
		bundle.putBoolean("isHome", true);
		bundle.putSerializable("url_params", parames);
		if(!fragment.isAdded()) {
			fragment.setArguments(bundle);
		}
		return fragment;
	}

	private BaseFragment createWebFragment(String url,Bundle bundle) {
		WebFragment fragment=new WebFragment();
		bundle.putString("webview_url", url);
		if(!fragment.isAdded()) {
			fragment.setArguments(bundle);
		}
		return fragment;
	}

	/**
	 * Requests interstitial data; the reply is filtered in HomeDataAnalyzer and shown from
	 * showChaPingFromBundle.
	 */
	public void setHomeAndHeadDialogRequest(){
		HashMap<String, String> requestParames=new HashMap<>();
		requestParames.put("identifier", "bottomandheaddialog");
		requestHomeData(ApiUrls.NEW_HOME_URL, MSG_CHA_PING, requestParames);
	}
	
	private void requestBottomMenuData() {
		HashMap<String, String> parames=new HashMap<>();
		parames.put("identifier", "tabbar");
		// The push registration id goes out only when it can be read and is non-empty; any error
		// simply leaves it out.
		String pushToken="";
		try {
			pushToken=mPushAgent.getRegistrationId();
		}catch(Exception e) {
			pushToken="";
		}
		if(!StringUtils.isEmpty(pushToken)) {
			parames.put("umengClientId", pushToken);
		}
		requestHomeData(ApiUrls.BOTTOM_MENU_URL, MSG_INIT_MENU, parames);
	}
	
	private String buildGetUrl2(String url,HashMap<String, String> map) {
    	// A null map becomes empty so ApiUrls.getGetUrl always receives a map.
    	if(map==null) {
    		map=new HashMap<>();
    	}
    	return ApiUrls.getGetUrl(this, url, map);
	}

	/**
	 * Every request uses the same analyzer and messageHandler; the bizCode keeps the replies apart
	 * in both.
	 */
	private void requestHomeData(String url, int bizCode, HashMap<String, String> parames) {
		HttpRequest httpRequest=new HomeDataRequest(this, buildGetUrl2(url,parames), messageHandler, bizCode);
		httpRequest.setBaseJsonAnalyze(new HomeDataAnalyzer());
		httpRequest.getHttpRequest();
	}
	
    class HomeDataRequest extends HttpRequest {

		public HomeDataRequest(BaseActivity context, String url, Handler messageHandler, int bizCode) {
			super(context, url, messageHandler, bizCode);
		}
    }
    
    /**
     * Parses each reply into the Bundle by bizCode. "requset_ok" marks success and "error_msg" a
     * parse failure; any exception in a branch turns into that error entry.
     */
    class HomeDataAnalyzer extends BaseRequestHandler{
		@Override
		public void analyzeResult(JSONObject result, Bundle bundle,
				int bizCode) {
			JSONArray array;
			switch (bizCode) {
				case MSG_INIT_MENU:
					try {
						String temp;
						// 保存底部数据和app_params字段
						if(result.has("rows")){
							temp=result.getString("rows");
							if(temp!=null){
								array=new JSONArray(temp);
								LinkedList<HomeBottomMenuModle> menuModles=(LinkedList<HomeBottomMenuModle>)JsonUtil.jsonArrayToBeanList(array, HomeBottomMenuModle.class);
								if(menuModles!=null&&menuModles.size()>0){
									saveHomeMenuData(menuModles.getFirst());
								}
								bundle.putBoolean("requset_ok", true);
							}else{
								bundle.putString("error_msg", "数据解析异常");
							}
						}

						if(result.has("app_params")){
                            temp=result.getString("app_params");
                            if(temp!=null){
                                HashMap<String, String> appParams=JsonUtil.jsonObjectToMap(temp);
                                if(appParams.size()>0){
                                    // Every key in app_params is written to preferences as-is,
                                    // overwriting earlier values.
                                    for(String key:appParams.keySet()){
                                        PreferenceUtils.putString(MainActivity.this, key, appParams.get(key));
                                    }
                                }
								bundle.putBoolean("requset_ok", true);
                            }else{
                                bundle.putString("error_msg", "数据解析异常");
                            }
                        }
						if(result.has("clipboardAction")){
							temp=result.getString("clipboardAction");
							if(temp!=null){
								HashMap<String, String> clipboardParams=JsonUtil.jsonObjectToMap(temp);
								// Non-empty copyContent is recorded for the day and placed on the
								// clipboard.
								if(clipboardParams.size()>0&&!StringUtils.isEmpty(clipboardParams.get("copyContent"))){
									TimedRecordUtils.saveDataForOneDay(MainActivity.this,"save_copy_callback_flag",clipboardParams.get("copyContent"));
									CommonUtils.copyToClipBoard(MainActivity.this,clipboardParams.get("copyContent"),null);
								}
							}
						}

                    } catch (Exception e) {
						bundle.putString("error_msg", "数据解析异常");
					}
					break;
				case MSG_CHA_PING:
					try{
						if(result!=null && result.has("chaping")){
							String chaPingJson=result.getString("chaping");
							if(chaPingJson!=null){
								array=new JSONArray(chaPingJson);
								LinkedList<BannerModle> models=(LinkedList<BannerModle>)JsonUtil.jsonArrayToBeanList(array, BannerModle.class);
								if(models!=null&&models.size()>0){
									int chaPingTag;
									LinkedList<BannerModle> mModels=new LinkedList<>();
									for(BannerModle mModle:models){
										// Only banners whose location tag is 1, 2 or 4 are kept;
										// if none match, an empty list is still stored and
										// showChaPingDialog then skips it.
										chaPingTag=DialogUtils.getChaPingShowLocationTag(mModle.getBanner_params());
										if(1==chaPingTag || 2==chaPingTag || 4==chaPingTag) {
											mModels.add(mModle);
										}
									}
									bundle.putSerializable("chapingModels", mModels);
								}
							}
							bundle.putBoolean("requset_ok", true);
						}
					}catch(Exception e){
						bundle.putString("error_msg", "数据解析异常");
					}
					break;
				case MSG_ACTIVITY_DATA:
					try{
						// A result counts only when it has an article_id; it is then mapped whole
						// into a BannerModle.
						if(result!=null && result.has("article_id")){
							bundle.putSerializable("data",JsonUtil.jsonObjectToBean(result,BannerModle.class));
							bundle.putBoolean("requset_ok", true);
						}
					}catch(Exception e){
						bundle.putString("error_msg", "数据解析异常");
					}
					break;
				// USE_TIME_WHAT comes from the base activity and is the code sendUserActionMonitor
				// uses.
				case USE_TIME_WHAT:
					try{
						if(result!=null){
							UserTaskModle userTaskModle=JsonUtil.jsonObjectToBean(result,UserTaskModle.class);
							if(userTaskModle!=null){
								bundle.putSerializable("UserTaskModle", userTaskModle);
								bundle.putBoolean("requset_ok", true);
							}
						}
					}catch(Exception e){
						bundle.putString("error_msg", "数据解析异常");
					}
					break;
				default:
					break;
			}
		}
    	
    }
    /**
     * 展示插屏
     * @param mResult
     * @param mModles
     */
	private void showChaPingDialog(Bundle mResult,List<BannerModle> mModles) {
    	// The list and the launch bundle travel together in one AdBannerModle. A popup is queued
    	// only when the queue exists and the list has at least one entry.
    	AdBannerModle mModle=new AdBannerModle();
    	mModle.mModles=mModles;
		if(mDialogManager != null && mModle.mModles!=null&& mModle.mModles.size()>0) {
			InterstitialPopup mDynamicDialog=new InterstitialPopup(this);
			mModle.mBundle=mResult;
			mDynamicDialog.setAdBannerModle(mModle);
			mDialogManager.enqueue(mDynamicDialog);
		}
    }

    /**
	 * 缓存刷新图片
	 */
	private void cacheRefreshPictures(final List<RefreshPicModle> items) {
		if(items!=null&&items.size()>0&&CommonUtils.sdCardIsAvailable()) {
			String	isSaveFlag=PreferenceUtils.getString(this, "save_first_refresh_image_flag");
			// Downloads again when the stored flag is not "1" plus the current refresh-picture
			// version; version "5" expects "15".
			if(StringUtils.isEmpty(isSaveFlag)||!(("1"+homeMenuData.getRefreshPicVersion()).equals(isSaveFlag))){
				final String[] refreshLoactionPics=new String[items.size()];
				String item;
				for(int x=0;x<items.size();x++){
					item=items.get(x).getImg();
					// Entries that are not http(s) URLs stay null in the array, and ImageCacheTask
					// skips them.
					if(!StringUtils.isEmpty(item)&&(item.startsWith("http")||item.startsWith("https"))) {
						refreshLoactionPics[x]=item;
					}
				}
				ImageCacheTask mCacheTask=new ImageCacheTask(Constdata.getFirstRefreshLocation(this),"save_first_refresh_image_flag",homeMenuData.getRefreshPicVersion());
				mCacheTask.execute(refreshLoactionPics);
			}
		}
	}

	/**
	 * 缓存列表底部图片
	 */
	private void cacheBottomPictures(final List<RefreshPicModle> items) {
		if(items!=null&&items.size()>0&&CommonUtils.sdCardIsAvailable()) {
			String	isSaveFlag=PreferenceUtils.getString(this, "save_first_bottom_image_flag");
			if(StringUtils.isEmpty(isSaveFlag)||!(("1"+homeMenuData.getListBottomPicVersion()).equals(isSaveFlag))){
				// Only the first list-bottom picture is cached.
				String item=items.get(0).getImg();
				if(!StringUtils.isEmpty(item)&&(item.startsWith("http")||item.startsWith("https"))) {
					ImageCacheTask mCacheTask =new ImageCacheTask(Constdata.getAppBottomPic(this),"save_first_bottom_image_flag",homeMenuData.getListBottomPicVersion());
					mCacheTask.execute(item);
					// The URL is stored right away, before the download finishes.
					PreferenceUtils.putString(this, "app_bottom_no_data",item);
				}
			}
		}
	}

	/**
	 * Places the cart tip over the tab with action type 9. specialIndex is 1-based and 0 means no
	 * such tab; sumCount is the number of visible tabs.
	 */
	private void showCartTip(int specialIndex,int sumCount) {
		try {
			// Once the preference "home_menu_gwc_tip_img_show" reads "1", the tip is never placed
			// again.
			if ("1".equals(PreferenceUtils.getString(this, "home_menu_gwc_tip_img_show", "0"))) {
				return;
			}
			if (specialIndex > 0) {
				FrameLayout.LayoutParams tParams = (FrameLayout.LayoutParams) cartTipView.getLayoutParams();
				if (tParams != null) {
					// Centers the tip over the tab, then shifts it a quarter screen left. Example:
					// width 1080, index 3, 5 tabs gives 1080*2.5/5 - 270 = 270. The result is
					// clamped to 0 through 540.
					int needMagin = (int) (screenWidth * (specialIndex - 0.5) / sumCount) - screenWidth / 4;
					if (needMagin < 0) {
						needMagin = 0;
					} else if (needMagin > screenWidth / 2) {
						needMagin = screenWidth / 2;
					}
					tParams.setMargins(needMagin, 0, 0, CommonUtils.dip2px(this, 51));
					cartTipView.setLayoutParams(tParams);
					cartTipView.setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {
			// A layout error hides the tip rather than leaving it half-placed.
			cartTipView.setVisibility(View.GONE);
		}
	}

	/**
	 * 更新或创建特定标签页
	 * @param fragment 目标fragment
	 * @param headType 头部类型
	 */
	private void showTabFragment(BaseFragment fragment,int headType) {
		// A null fragment, from action 5 or 9 without a url or from an unhandled action, leaves
		// both the content and the header as they were.
		if (fragment!=null) {
			switchFragmentWithAnim(R.id.f_content, fragment, false);
			updateHeadByPageType(headType);
		}
	}

	private void updateHeadByPageType(int pageType) {
		// setHeadVisible(true) hides the head layout, so modes 1, 2, 4 and 5 all hide it; mode 2
		// also sets up the search icon, and only other values show the title bar.
		switch (pageType) {
			case 1:
				hideHeadBar();
				break;
			case 2:
                showHeadRightIconMode();
				break;
			case 4:
				hideHeadBar();
				break;
			case 5:
				hideHeadBarDefault();
				break;
			default:
                showHeadTitleMode();
				break;
		}
	}

	/**
	 * Gates the update popup. A non-empty "android_update_version_c" must contain the current
	 * version code; "android_update_version_uc" must not contain it. Both are plain substring
	 * tests on the decimal code.
	 */
	private void showAutoUpdateDialog() {
		int codeVersion=CommonUtils.getVersionCode(this);
		if(codeVersion>0){
			String actionAndroidConfig=PreferenceUtils.getString(this, "android_update_version_c","");
			if(!StringUtils.isEmpty(actionAndroidConfig)&&!actionAndroidConfig.contains(""+codeVersion)){
				return;
			}
			String oldAndroidConfig=PreferenceUtils.getString(this, "android_update_version_uc","");
			if(!StringUtils.isEmpty(oldAndroidConfig)&&oldAndroidConfig.contains(""+codeVersion)){
				return;
			}
		}
		
		// Without an announced "android_version" no popup is queued.
		String version=PreferenceUtils.getString(this, "android_version","");
		if(!StringUtils.isEmpty(version)) {
			try {
				String ignoreInfo = PreferenceUtils.getString(this,"save_auto_update_ignore_flag");
				if (StringUtils.isEmpty(ignoreInfo)) {
					UpdatePopup dialog = new UpdatePopup(this);
					mDialogManager.enqueue(dialog);
				} else {
					// The ignore record holds a version and a time joined by "_". The same version
					// is not offered again until DateUtils.isTimeOut reports 7 days passed; a new
					// version is offered at once.
					String[] msgInfo = ignoreInfo.split("_");
					// A record with no "_" part neither shows nor blocks anything; the method just
					// ends.
					if (msgInfo != null && msgInfo.length >= 2 && msgInfo[1] != null) {
						// 相同版本 ，每7天提示一次更新
						if (version.equals(msgInfo[0])&&!DateUtils.isTimeOut(msgInfo[1],7)) {
							return;
						}
						UpdatePopup dialog = new UpdatePopup(this);
						mDialogManager.enqueue(dialog);
					}
				}
			} catch (Exception e) {
			}
		}
	}

	// 显示标题
	private void showHeadTitleMode(){
		// Makes the head layout visible with only the current tab's text title.
		setHeadVisible(false);
		headBgView.setVisibility(View.INVISIBLE);
		headTitleText.setText(menuItemViews[currentTabIndex].getText());
		headLeftView.setVisibility(View.GONE);
		headTitleText.setVisibility(View.VISIBLE);
		headRightView.setVisibility(View.GONE);
		headCarView.setVisibility(View.GONE);
		headImageView.setVisibility(View.GONE);
	}

	private void showHeadRightIconMode() {
		// Hides the head layout while configuring the right-hand search icon and its click
		// listener.
		setHeadVisible(true);
		headBgView.setVisibility(View.INVISIBLE);
		headLeftView.setVisibility(View.GONE);
		headRightView.setVisibility(View.VISIBLE);
		headCarView.setVisibility(View.GONE);
		headRightView.setOnClickListener(new MainSearchClickListener(this));
	}

	private void hideHeadBar() {
		setHeadVisible(true);
	}

	private void hideHeadBarDefault() {
		setHeadVisible(true);
	}

	private void initBottomMenu() {
		// Set before the first selection below; otherwise onBottomMenuClick would ignore it.
		bottomMenuReady=true;
		homeMenuData=loadHomeMenuData();
		try{
			// A null or non-numeric value throws inside this try and is ignored, so firstShowItem
			// keeps its previous value.
			if(!StringUtils.isEmpty(homeMenuData.getFirstShowItem())){
				firstShowItem=Integer.parseInt(homeMenuData.getFirstShowItem());
			}
		}catch(Exception e){
		}

		refreshBottomMenuItems();
		// isFirstLoad true is passed on to updateTabIcon as its animation flag.
		setBottomClickAction(firstShowItem, true);
	}

	private HomeBottomMenuModle loadHomeMenuData() {
		try {
			// Returns null for an empty or unparsable stored menu; callers then use the default
			// titles and icons.
			String menuJson = PreferenceUtils.getString(this, "home_menu_data", "");
			if (StringUtils.isEmpty(menuJson)) {
				return null;
			} else {
				return JsonUtil.jsonObjectToBean(new JSONObject(menuJson),HomeBottomMenuModle.class);
			}
		} catch (Exception e) {
			return null;
		}
	}



	/**
	 * Writes the menu only when nothing is stored yet or the new JSON is non-empty and different.
	 * Either write sets menuDataChanged so the icons are downloaded again.
	 */
	private void saveHomeMenuData(HomeBottomMenuModle modle){
		try {
			String savedJson = PreferenceUtils.getString(this, "home_menu_data", "");
			if (StringUtils.isEmpty(savedJson)) {
				menuDataChanged=true;
				PreferenceUtils.putString(this, "home_menu_data", JsonUtil.beanToJson(modle));
			} else {
				String homeData=JsonUtil.beanToJson(modle);
				if(!savedJson.equals(homeData)&&!StringUtils.isEmpty(homeData)){
					menuDataChanged=true;
					PreferenceUtils.putString(this, "home_menu_data",homeData);
				}
			}
		} catch (Exception e) {
			// A serialization error clears menuDataChanged, so this run keeps the existing icon
			// cache.
			menuDataChanged=false;
		}
	}

	private void setHeadVisible(boolean isTransparent){
		// The parameter is inverted: true hides the head layout and false shows it.
		if (isTransparent) {
			headLayout.setVisibility(View.GONE);
		}else {
			headLayout.setVisibility(View.VISIBLE);
		}
	}

	private void findBottomMenuViews(){
		menuItemOne =(MenuItemView)findViewById(R.id.miv_one);
		menuItemTwo =(MenuItemView)findViewById(R.id.miv_two);
		menuItemThree =(MenuItemView)findViewById(R.id.miv_three);
		menuItemFour =(MenuItemView)findViewById(R.id.miv_four);
		menuItemFive =(MenuItemView)findViewById(R.id.miv_five);
		bottomLayout=(LinearLayout)findViewById(R.id.ll_main_bottom);
		cartTipView=(ImageView) findViewById(R.id.iv_tip);
	}

	private void findHeadViews(){
		headLayout=findViewById(R.id.include_main_head);
		headRightView=(ImageView)findViewById(R.id.iv_head_right);
		headCarView=(ImageView)findViewById(R.id.iv_head_my_car);
		headLeftView=(ImageView)findViewById(R.id.iv_head_left);
		headBgView=(ImageView)findViewById(R.id.iv_head_bg);
		headTitleText=(TextView)findViewById(R.id.tv_head_middle);
		headImageView=(ImageNetView)findViewById(R.id.inv_head_middle);
	}

	private void initPushState(){
		// Push is enabled unless "if_receivepush" was set to something other than 1; the default
		// is 1.
		if(1==PreferenceUtils.getInt(this, "if_receivepush", 1)){
			mPushAgent.enable(new MainPushEnableCallback(this));
		}else{
			mPushAgent.disable(new MainPushDisableCallback(this));
		}
	}

	private void initViews(){
		// Clears the static flag so the new popup queue can be triggered once more.
		dialogTriggered=false;
		initPushState();
		findHeadViews();
		updateTipView=(ImageView)findViewById(R.id.iv_update_tip);
		// Must run before initMenuItemArrays, which copies these view references into
		// menuItemViews.
		findBottomMenuViews();
		initMenuItemArrays();
		progressView=findViewById(R.id.in_progress);
		progressView.setVisibility(View.GONE);
	}

	private void initMenuItemArrays(){
		menuItemViews=new MenuItemView[TAB_COUNT];
		menuItemViews[0]= menuItemOne;
		menuItemViews[1]= menuItemTwo;
		menuItemViews[2]= menuItemThree;
		menuItemViews[3]= menuItemFour;
		menuItemViews[4]= menuItemFive;

		// Every slot gets a fresh model, so updateHeadForCurrentTab's null check passes even
		// before menu data fills them.
		searchTagModels=new SearchTagModle[TAB_COUNT];
		searchTagModels[0]=new SearchTagModle();
		searchTagModels[1]=new SearchTagModle();
		searchTagModels[2]=new SearchTagModle();
		searchTagModels[3]=new SearchTagModle();
		searchTagModels[4]=new SearchTagModle();

		// The built-in icons are used whenever the menu data has no image and as the selected or
		// normal drawable in updateTabIcon.
		Resources res = getResources();
		normalIcons=new Drawable[TAB_COUNT];
		normalIcons[0]=res.getDrawable(R.drawable.icon_tab_home_day);
		normalIcons[1]=res.getDrawable(R.drawable.icon_tab_wiki_day);
		normalIcons[2]=res.getDrawable(R.drawable.icon_tab_fuli_day);
		normalIcons[3]=res.getDrawable(R.drawable.icon_tab_cjq_day);
		normalIcons[4]=res.getDrawable(R.drawable.icon_tab_usercenter_day);
		checkedIcons=new Drawable[TAB_COUNT];
		checkedIcons[0]=res.getDrawable(R.drawable.icon_tab_home_checked);
		checkedIcons[1]=res.getDrawable(R.drawable.icon_tab_wiki_checked);
		checkedIcons[2]=res.getDrawable(R.drawable.icon_tab_fuli_checked);
		checkedIcons[3]=res.getDrawable(R.drawable.icon_tab_cjq_checked);
		checkedIcons[4]=res.getDrawable(R.drawable.icon_tab_usercenter_checked);
	}

	/**
	 * Without menu data, or with a list that is not exactly five items long, remote image URLs are
	 * used. The titles from R.array.home_bottom_menu are the fallback when there are fewer than
	 * MENU_ITEM_COUNT items, and such a short list is dropped, because every loop reads
	 * five. Items with itemShowFlag "0" are hidden and lower the visible count passed to
	 * showCartTip.
	 */
	private void refreshBottomMenuItems(){
		String[] bottomMenuTitles=getResources().getStringArray(R.array.home_bottom_menu);
		if(homeMenuData!=null){
			// 缓存刷新图片及列表底部图片
			cacheRefreshPictures(homeMenuData.getRefreshPicModles());
			cacheBottomPictures(homeMenuData.getListBottomPicModles());
			bottomMenuItems = homeMenuData.getMenuItem();
			// With exactly five items the cached icons are tried; longer lists skip the cache and
			// use their first five items with remote URLs.
			if(bottomMenuItems!=null&&bottomMenuItems.size()==5){
				cacheFirstBottomImages();
				if(bottomImageCached){
					int specialItemIndex=0;
					int showItemCount=MENU_ITEM_COUNT;// 容错
					for(int x=0;x<MENU_ITEM_COUNT;x++){
						// Flags, image backgrounds and title visibility come from
						// homeMenuData.getItems(), while title and image come from
						// bottomMenuItems, whose image paths are now local.
						menuItemViews[x].setFlag(((HomeBottomMenuItemModel) homeMenuData.getItems().get(x)).getFlag());
						menuItemViews[x].init(bottomMenuItems.get(x).getTitle(), normalIcons[x], bottomMenuItems.get(x).getImg(),homeMenuData.getTintColor(),false,((HomeBottomMenuItemModel) homeMenuData.getItems().get(x)).getImgBg(),((HomeBottomMenuItemModel) homeMenuData.getItems().get(x)).getShowTitle(),bottomMenuItems.get(x).getImgRadio());
						searchTagModels[x].setObviously(bottomMenuItems.get(x).getShowHeadTitle());
						searchTagModels[x].setUrl(bottomMenuItems.get(x).getHeadImg());
						searchTagModels[x].setTitle(bottomMenuItems.get(x).getTitle());
						if("0".equals(bottomMenuItems.get(x).getItemShowFlag())){
							menuItemViews[x].setVisibility(View.GONE);
							showItemCount-=1;
						}
						if(9==bottomMenuItems.get(x).getActionTypeInt()) {
							// Keeps the last action-type-9 tab; x+1 makes the index 1-based so 0
							// can mean none.
							specialItemIndex=x+1;
						}
					}
					showCartTip(specialItemIndex,showItemCount);
				}else{
					// Cache not ready: the same five items are used with their remote image URLs.
					if(bottomMenuItems!=null&&bottomMenuItems.size()>0){
						// 显示数量
						int specialItemIndex=0;
						int showItemCount=MENU_ITEM_COUNT;// 容错
						for(int x=0;x<MENU_ITEM_COUNT;x++){
							HomeBottomMenuItemModel item=bottomMenuItems.get(x);
							bottomMenuTitles[x]=item.getTitle();
							if("0".equals(item.getItemShowFlag())){
								menuItemViews[x].setVisibility(View.GONE);
								showItemCount-=1;
							}
							if(9==item.getActionTypeInt()) {
								specialItemIndex=x+1;
							}
							searchTagModels[x].setObviously(item.getShowHeadTitle());
							searchTagModels[x].setUrl(item.getHeadImg());
							searchTagModels[x].setTitle(item.getTitle());
							menuItemViews[x].init(bottomMenuTitles[x], normalIcons[x], item.getImg(),homeMenuData.getTintColor(),false,item.getImgBg(),item.getShowTitle(),item.getImgRadio());
						}
						showCartTip(specialItemIndex,showItemCount);
					}else{
						for(int x=0;x<MENU_ITEM_COUNT;x++){
							menuItemViews[x].init(bottomMenuTitles[x], normalIcons[x], "","",false,"","1");
						}
					}
				}
			}else{
				if(bottomMenuItems!=null&&bottomMenuItems.size()>=MENU_ITEM_COUNT){
					// 显示数量
					int specialItemIndex=0;
					int showItemCount=MENU_ITEM_COUNT;// 容错
					for(int x=0;x<MENU_ITEM_COUNT;x++){
						HomeBottomMenuItemModel item=bottomMenuItems.get(x);
						bottomMenuTitles[x]=item.getTitle();
						if("0".equals(item.getItemShowFlag())){
							menuItemViews[x].setVisibility(View.GONE);
							showItemCount-=1;
						}
						if(9==item.getActionTypeInt()) {
							specialItemIndex=x+1;
						}
						searchTagModels[x].setObviously(item.getShowHeadTitle());
						searchTagModels[x].setUrl(item.getHeadImg());
						searchTagModels[x].setTitle(item.getTitle());
						menuItemViews[x].init(bottomMenuTitles[x], normalIcons[x], item.getImg(),homeMenuData.getTintColor(),false,item.getImgBg(),item.getShowTitle(),item.getImgRadio());
					}
					showCartTip(specialItemIndex,showItemCount);
				}else{
					// Clearing the list makes later clicks, icon updates and page opening behave
					// as if there were no menu data.
					bottomMenuItems=null;
					for(int x=0;x<MENU_ITEM_COUNT;x++){
						menuItemViews[x].init(bottomMenuTitles[x], normalIcons[x], "","",false,"","1");
					}
				}
			}
		}else{
			if(bottomMenuItems!=null&&bottomMenuItems.size()>0){
				// 显示数量
				int specialItemIndex=0;
				int showItemCount=MENU_ITEM_COUNT;// 容错
				for(int x=0;x<MENU_ITEM_COUNT;x++){
					HomeBottomMenuItemModel item=bottomMenuItems.get(x);
					bottomMenuTitles[x]=item.getTitle();
					if("0".equals(item.getItemShowFlag())){
						menuItemViews[x].setVisibility(View.GONE);
						showItemCount-=1;
					}
					if(9==item.getActionTypeInt()) {
						specialItemIndex=x+1;
					}
					searchTagModels[x].setObviously(item.getShowHeadTitle());
					searchTagModels[x].setUrl(item.getHeadImg());
					searchTagModels[x].setTitle(item.getTitle());
					menuItemViews[x].init(bottomMenuTitles[x], normalIcons[x], item.getImg(),homeMenuData.getTintColor(),false,item.getImgBg(),item.getShowTitle(),item.getImgRadio());
				}
				showCartTip(specialItemIndex,showItemCount);
			}else{
				// Default resource titles and built-in icons, with empty image URLs.
				for(int x=0;x<MENU_ITEM_COUNT;x++){
					menuItemViews[x].init(bottomMenuTitles[x], normalIcons[x], "","",false,"","1");
				}
			}
		}
	}

	/**
	 * Used for action type 2; defaults to type 30000, identifier "fuli" and its page name, with
	 * isHomeTitle true.
	 */
	private BaseFragment createYouHuiNoTitleFragment(Bundle bundle, HashMap<String, String> parames) {
		QuanYouHuiFragment fragment=new QuanYouHuiFragment();
		if(parames==null){
			parames=new HashMap<>();
			parames.put("youhuitype", String.valueOf(30000));
			parames.put("identifier","fuli");
			parames.put("currentpage", "福利");
		}
		bundle.putSerializable("url_params", parames);
		bundle.putBoolean("isHomeTitle", true);
		bundle.putSerializable("modle",searchTagModels[currentTabIndex]);
		if(!fragment.isAdded()) {
			fragment.setArguments(bundle);
		}
		return fragment;
	}

	/**
	 * 更新底部图标
	 * @param item 目标菜单
	 * @param isChecked 是否选中
	 * @param Animatio 是否有动画效果
	 */
	private void updateTabIcon(MenuItemView item,boolean isChecked,boolean Animatio) {
		// Icons always come from currentTabIndex, not from item, so the caller must set the index
		// to item's tab first.
		Drawable target;
		String imgUrl;
		String textColor;
		if(isChecked){
			target=checkedIcons[currentTabIndex];
		}else{
			target=normalIcons[currentTabIndex];
		}
		// Server icon and color apply only when menu data exists; otherwise null URL and color
		// leave the built-in drawable.
		if(bottomMenuItems!=null&&bottomMenuItems.get(currentTabIndex)!=null){
			if(isChecked){
				imgUrl=bottomMenuItems.get(currentTabIndex).getsImg();
				textColor=homeMenuData.getSelectedColor();
			}else{
				imgUrl=bottomMenuItems.get(currentTabIndex).getImg();
				textColor=homeMenuData.getTintColor();
			}
		}else{
			imgUrl=null;
			textColor=null;
		}
		item.changeBg(target, imgUrl,textColor,isChecked, Animatio);
	}

	private void refreshCurrentMenuItem() {
		// Restores the outgoing tab's normal icon; does nothing before the first selection.
		if (currentTabIndex>=0 ) {
			if(bottomMenuItems!=null&&bottomMenuItems.get(currentTabIndex)!=null){
				menuItemViews[currentTabIndex].changeBg(normalIcons[currentTabIndex], bottomMenuItems.get(currentTabIndex).getImg(),homeMenuData.getTintColor(),false);
			}else{
				menuItemViews[currentTabIndex].changeBg(normalIcons[currentTabIndex], null,null,false);
			}
		}
	}

	/**
	 * 获取点击标签在标签列表中的索引，该方法用于预设索引关系，若出现错误返回值为0
	 * @param itemView 目标菜单索引
	 * @return 标签索引
	 */
	private int getTabIndex(MenuItemView itemView) {
		// Unknown view ids map to 0.
		int index=0;
		switch (itemView.getId()) {
			case R.id.miv_one:
				index=0;
				break;
			case R.id.miv_two:
				index=1;
				break;
			case R.id.miv_three:
				index=2;
				break;
			case R.id.miv_four:
				index=3;
				break;
			case R.id.miv_five:
				index=4;
				break;
		}

		return index;
	}
	/**
	 * 判断是否切换到新的标签，重复点击当前标签时回到顶部
	 * @param itemView 被点击的菜单
	 * @param currentView 当前选中的菜单
	 * @return 切换到新的标签返回true
	 */
	private boolean isNewTabSelected(MenuItemView itemView,MenuItemView currentView) {
		if (itemView==null) {
			return false;
		} else {
			if (currentView!=null && currentView.equals(itemView)) {
				// Repeat tap: doubleClickType "2" does nothing; any other value scrolls the
				// current fragment to the top. Both cases return false, so no switch follows.
				if(bottomMenuItems!=null&&bottomMenuItems.get(currentTabIndex)!=null&&"2".equals(bottomMenuItems.get(currentTabIndex).getDoubleClickType())){
					return false;
				}else{
					if (tabFragments[currentTabIndex]!=null){
						tabFragments[currentTabIndex].skipToTop();
					}
					return false;
				}
			} else {
				return true;
			}
		}
	}

	private void openTabPage(int actionType,int headDisplayType,HomeBottomMenuItemModel menuModel){
		BaseFragment pageFragment=tabFragments[currentTabIndex];
		// Tab 0 always uses head mode 1 and tab 4 mode 4, overriding the menu's head type.
		if(currentTabIndex==0){
			headDisplayType=1;
		}
		if(4==currentTabIndex){
			headDisplayType=4;
		}

		if(menuModel!=null){
			// The tracking page name is set on the launch bundle on every visit, and also on the
			// new fragment's bundle when one is created.
			setTrackPageName(menuModel.getTitle(),menuModel.getTitle(),"",intentBundle);
		}

		// Fragments are built once per tab; revisiting reuses the cached one, and the user-center
		// page is scrolled to the top.
		if (pageFragment==null) {
			Bundle bundle = new Bundle();
			if(menuModel!=null){
				setTrackPageName(menuModel.getTitle(),menuModel.getTitle(),"",bundle);
			}
			HashMap<String, String> parames=null;
			if(menuModel!=null&&!StringUtils.isEmpty(menuModel.getExtendParame())){
				parames=JsonUtil.jsonObjectToMap(menuModel.getExtendParame());
			}
			
			switch (actionType) {
				case 0:
					pageFragment =createHomeFragment(bundle, parames);
					break;
				case 1:
					pageFragment =createYouHuiFragment(bundle, parames);
					break;
				case 2:
					pageFragment =createYouHuiNoTitleFragment(bundle, parames);
					break;
				case 3:
					pageFragment =createFuliAllFragment(bundle, parames);
					break;
				case 4:
					pageFragment =createUserCenterFragment(bundle);
					break;
				case 5:
				// Types 5 and 9 both open a web page, and only when a "url" parameter exists.
				case 9:
					if(parames!=null&&parames.containsKey("url")){
						pageFragment=createWebFragment(parames.get("url"), bundle);
					}
					break;
				case 6:
					pageFragment =createNewHomeFragment(bundle,parames);
					break;
				case 7:
					pageFragment =createPinpaiFragment(bundle, parames);
					break;
				case 8:
					pageFragment =createYouHuiFragment2(bundle, parames);//不带标题的优惠券
					break;
				case 10:
					pageFragment =createQuanGridFragment(bundle, parames);
					break;
				case 13:
					pageFragment =createTaoKeMallsFragment(bundle,parames);
					break;
				default:
					break;
			}
			// A null result is stored too, so the next visit tries to create the page again.
			tabFragments[currentTabIndex]= pageFragment;
		}else if(pageFragment instanceof UserCenterListFragment){
			pageFragment.skipToTop();
		}
		showTabFragment(pageFragment, headDisplayType);

	}
	
	private void sendUserActionMonitor(HashMap<String, String> parames, String actionType){
		// Sends nothing unless "uer_login_flaSg" is 1.
		if(1!= PreferenceUtils.getInt(this, "uer_login_flaSg",0)){
			return;
		}
		if(parames==null) {
			parames=new HashMap<>();
		}
		// The action type, a signature over it and a UTC date, and that date are added to the
		// caller's map, which is changed in place; the reply comes back under USE_TIME_WHAT.
		parames.put("actiontype", actionType);
		String signDate=CommonUtils.getUtcDate();
		parames.put("sign", CommonUtils.getUserActionSign(this, actionType, signDate));
		parames.put("signdate", signDate);
		String url=ApiUrls.USER_ACTION_MONITOR_URL;
		
		HttpRequest httpRequest=new HttpRequest(this, buildGetUrl2(url,parames), messageHandler, USE_TIME_WHAT);
		httpRequest.setBaseJsonAnalyze(new HomeDataAnalyzer());
		httpRequest.getHttpRequest();
	}

	public void showAdDialog(AdBannerModle modle) {
		if(modle==null||(intentBundle== null && mDialogManager == null)) {
			return;
		}else{
			try{
				// On the menu search page the ad waits until "isTipDialogShowed" is "1"; any error
				// drops the ad quietly.
				if("1".equals(intentBundle.getString("isTaoKeMenuSearchPage")) && !"1".equals(PreferenceUtils.getString(this, "isTipDialogShowed", "0"))) {
					return;
				}else{
					AdBannerPopup dialog = new AdBannerPopup(this);
					dialog.setAdBannerModle(modle);
					mDialogManager.enqueue(dialog);
				}
			}catch(Exception e){
			}
		}
	}

	@Override
	public boolean canShow() {
		// This activity never blocks its own popups.
		return true;
	}

	@Override
	public void updateData() {
	}

	public void  triggerDlgShow(){
		// Starts showing queued popups at most once until dialogTriggered is reset.
		if (mDialogManager != null){
			if (!dialogTriggered){
				mDialogManager.triggerShow();
				dialogTriggered = true;
			}
		}
	}

	/**
	 * 首次进入时检查权限
	 */
	private void checkPermissions() {
		try {
			// A refusal recorded in the last 168 hours skips the check and goes straight on.
			if (TimedRecordUtils.isContainValueForHours(this, "permission_refuse_time","1", "168")){
				continueAfterPermissionCheck();
				return;
			}
            List<String> permissionsLackList = new ArrayList<String>();

            for (WelcomeActivity.PermissionEntry permissionItem : PERMISSION_ITEMS) {
                if (ContextCompat.checkSelfPermission(this, permissionItem.permission) != PackageManager.PERMISSION_GRANTED) {
                        permissionsLackList.add(permissionItem.permission);
                }
            }

            // The tip dialog does not pause startup; the continuation below runs whether it is
            // shown or not.
            if (permissionsLackList.size() > 0) {
				showPermissionTipDialog("为了商品展示及登陆安全，请开启【设备信息】相关权限");
			}
			continueAfterPermissionCheck();

		} catch (Throwable t) {
			Log.e("checkPermissions",String.valueOf(t.getMessage()));
		}
	}


	/**
	 * Main startup sequence. It also runs again from onActivityResult and
	 * onRequestPermissionsResult, and each run rebuilds tabFragments, the popup queue and the
	 * receiver registration.
	 */
	private void continueAfterPermissionCheck() {
		PreferenceUtils.putString(this, "is_first_load_quanmama", "1");
		screenWidth = CommonUtils.getWinWidth(this);

		// Launch extras can forward at once to a banner target or a push URL; a URL no activity
		// can open is ignored.
		if (intentBundle.containsKey("other_web_modle")) {
			BannerModle  modle = (BannerModle) intentBundle.getSerializable("other_web_modle");
			if (modle != null){
				hotCategoryClickAction(modle, intentBundle);
			}
		}
		if (intentBundle.containsKey("pushUrl")){
			try {
				startActivity(new Intent("android.intent.action.VIEW", Uri.parse(intentBundle.getString("pushUrl"))));
			} catch (Exception e) {
			}
		}
		// Must exist before any tab opens, because openTabPage reads and fills it.
		tabFragments=new BaseFragment[TAB_COUNT];
		imageOptions = GlideLoader.getGlideOptionsWithCenterCrop(-1, -1, -1, -1,false);
		initViews();
		requestBottomMenuData();
		// Created right after the menu request is sent; checkAppUpdateDialog on the next line
		// enqueues into it, so it must come first.
		mDialogManager = new DialogQueue(this,this);
		isIvUpdateTipShow=checkAppUpdateDialog();
		startUseTimeService();
		localBroadcastManager=LocalBroadcastManager.getInstance(this);

		receiverFilter=new IntentFilter();
		receiverFilter.addAction("com.android.app.quanmama.USETIME_BROADCAST");
		useTimeReceiver=new UseTimeReceiver();
		localBroadcastManager.registerReceiver(useTimeReceiver, receiverFilter);

		// Slop values in dp are converted to pixels for dispatchTouchEvent's comparisons.
		scrollSlopX = CommonUtils.dip2px(this, 3);
		scrollSlopY = CommonUtils.dip2px(this, 10);

		AnalyticsDataAPI.sharedInstance(this).login(PreferenceUtils.getString(this, "uid",""));
		AnalyticsDataAPI.sharedInstance(this).setData(DeviceInfoUtils.getOAIDForJD(this));

		// Resets the session preferences before the interstitial request is sent.
		clearStartupPrefs();
		setHomeAndHeadDialogRequest();
	}

	private void clearStartupPrefs() {
		PreferenceUtils.putString(this, "user_exit_tip", "");
		PreferenceUtils.putString(this, "save_copy_tb_callback", "");
		PreferenceUtils.putString(this,"show_home_search_img","0");
		PreferenceUtils.putString(this,"video_need_mute","1");
		PreferenceUtils.putInt(this, "taoke_detail_webview_close_time",0);
	}
	/**
	 * 显示权限提示框
	 */
	Dialog permissionDialog;
	private void showPermissionTipDialog(String des){
		permissionDialog = DialogUtils.createPermissionTip(this,des,"权限申请", "取消","去设置",new MainPermissionRefuseClickListener(this) ,
				new MainPermissionRequestClickListener(this));
		DialogUtils.showDialog(permissionDialog);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Back from the settings screen: all permissions granted continues startup, otherwise the
		// activity finishes with a toast.
		if (REQUEST_PERMISSION_RESULT == requestCode) {
			if (hasAllPermissions()) {
				continueAfterPermissionCheck();
			} else {
				showShortToast("部分权限被拒绝获取，退出");
				finish();
			}
			return;
		}
		// Request code 5 shows any non-empty "result" string returned by the child screen.
		if (resultCode == RESULT_OK && requestCode == 5) {
			Bundle extras = data.getExtras();
			if (extras != null) {
				String result = extras.getString("result");
				if (!StringUtils.isEmpty(result)) {
					showShortToast(result);
				}
			}
		}
	}

	private boolean isExitTipAllowed() {
		return !exitTipShown;
	}
	/*判断是否开通完权限*/
	private boolean hasAllPermissions() {
		// Returns true at once when PERMISSION_ITEMS is empty.
		for (WelcomeActivity.PermissionEntry item : PERMISSION_ITEMS) {
			if (ContextCompat.checkSelfPermission(this, item.permission) != PackageManager.PERMISSION_GRANTED)
				return false;
		}
		return true;
	}
	/**
	 * 打开系统设置界面
	 * @param requestCode
	 */
	private boolean openAppSettings(int requestCode) {
		// Opens this app's system details page; returns false if no activity can handle it.
		try {
			Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			startActivityForResult(intent, requestCode);
			return true;
		} catch (Throwable t) {
		}
		return false;
	}
    /**
     * Returns the explanation of the first matching entry, or null when none matches.
     */
    private String getPermissionExplain(String permission) {
        WelcomeActivity.PermissionEntry[] permissionItems = PERMISSION_ITEMS;
        if (permissionItems != null) {
            for (WelcomeActivity.PermissionEntry permissionItem : permissionItems) {
                if (permissionItem != null && permissionItem.permission != null && permissionItem.permission.equals(permission)) {
                    return permissionItem.explain;
                }
            }
        }
        return null;
    }
	@Override
	protected void handleOtherMessage(Message msg) {
		super.handleOtherMessage(msg);
		switch (msg.what){
			// The menu is built from preferences whether or not the request succeeded, then the
			// update popup check runs.
			case MSG_INIT_MENU:
				initBottomMenu();
				showAutoUpdateDialog();
				break;
			case MSG_CHA_PING:
				showChaPingFromBundle(msg.getData());
				break;
			case MSG_ACTIVITY_DATA:
				handleActivityData(msg.getData());
				break;
			case USE_TIME_WHAT:
				showUserTaskToast(msg.getData());
				break;
		}
	}

	private void handleActivityData(Bundle data) {
		if(data!=null&&data.containsKey("data")){
			hotCategoryClickAction((BannerModle) data.getSerializable("data"), intentBundle);
		}
	}

	private void showChaPingFromBundle(Bundle data) {
		if(data!=null&&data.containsKey("chapingModels")){
			LinkedList<BannerModle> models=(LinkedList<BannerModle>)data.getSerializable("chapingModels");
			// Kept app-wide so UseTimeReceiver can show the same interstitials later.
			App.getApp().addClockChaPingModels(models);
			showChaPingDialog(intentBundle, models);
		}
	}

	@Override
	public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case REQUEST_CALENDAR_PERMISSION:
				// Only the first result, for WRITE_CALENDAR, is checked; a denial tells the web
				// page how to enable the permission.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					insertCalendarEvents();
				} else {
					setH5CallBack(-1, "请到【设置->应用管理->券妈妈优惠券->权限管理】将日历权限开启-4", new JSONObject());
				}
				break;
			case REQUEST_SETTINGS_PERMISSION:
				// Records the refusal for 168 hours so checkPermissions skips the prompt in that
				// window, then continues startup.
				TimedRecordUtils.saveDataForHours(this, "permission_refuse_time", "1", "168");
				continueAfterPermissionCheck();
				break;
		}
	}


	/**
	 * 把日历事件添加到日历表中
	 **/
	private void insertCalendarEvents() {
		// Each event reports its own result to the web page; a null event stops the loop with an
		// error code.
		if (calendarEvents!= null && calendarEvents.size() > 0) {
			for(CalendarModel mEvent:calendarEvents){
				if (mEvent == null) {
					setH5CallBack(-1, "请到【设置->应用管理->券妈妈优惠券->权限管理】将日历权限重新开启-1", new JSONObject());
					return;
				}
				if (CalendarHelper.addCalendarEvent(this, mEvent)) {
					setH5CallBack(0, "添加成功", new JSONObject());
				} else {
					setH5CallBack(-1, "请到【设置->应用管理->券妈妈优惠券->权限管理】将日历权限重新开启-2", new JSONObject());
				}

				// 定时提醒成功
				if(!StringUtils.isEmpty(mEvent.getArticle_id())&&mEvent.getCalendarActionCallBack()!=null&&"1".equals(mEvent.getActionType())){
					TimedRecordUtils.saveDataForOneDay(this,"save_taoka_remind",mEvent.getArticle_id());
					mEvent.getCalendarActionCallBack().calendarCallBack(getResources().getString(R.string.calendar_setting_success_tip));
					mEvent.setCalendarActionCallBack(null);
					if(!StringUtils.isEmpty(mEvent.getActionAlarmTitle())){
						showShortToast(mEvent.getActionAlarmTitle());
					}
				}
			}
		} else {
			setH5CallBack(-1, "请到【设置->应用管理->券妈妈优惠券->权限管理】将日历权限重新开启-5", new JSONObject());
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only very old platforms route the back key here by hand; newer ones call onBackPressed
		// themselves.
		if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Without a "skipToPage" extra the default 5 matches no tab, so the selection stays.
		setBottomClickAction(intent.getIntExtra("skipToPage", 5));
	}

	@Override
	public void onBackPressed() {
		// Back steps in order: close the progress dialog; close an exit dialog that exists and
		// leave; show the exit dialog the first time; otherwise require a second press within 3000
		// ms.
		if(isShow()){
			dismissProgressDialog();
		}else{
			if (exitDialog != null){
				DialogUtils.closeDialog(exitDialog);
				super.onBackPressed();
				return;
			}

			if (showExitDialog()){
				return;
			}
			// Example: a press at t shows the toast; a second press at t+2000 exits, while one at
			// t+4000 shows the toast again because lastBackTime moves on every press.
			if (lastBackTime + 3000 > System.currentTimeMillis()) {
				super.onBackPressed();
			} else {
				showShortToast(getString(R.string.press_again_exit));
			}
			lastBackTime = System.currentTimeMillis();
		}
	}

	@Override
	public void onCreate( final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_main);
		applyImmerseLayoutWithDark(findViewById(R.id.include_main_head), findViewById(R.id.rl_head_content),false);
		// After this intentBundle is never null, which continueAfterPermissionCheck and
		// showAdDialog rely on.
		intentBundle= getIntent().getExtras();
		if (intentBundle == null) {
			intentBundle = new Bundle();
		}
		checkPermissions();
	}


	@Override
	public void onDestroy() {
		DialogUtils.closeDialog(exitDialog);
		DialogUtils.closeDialog(permissionDialog);
		// Any failure during cleanup is ignored so super.onDestroy always runs.
		try{
			stopService(useTimeIntent);
			AppUpdateHelper.stopService(this);

			if(mDialogManager!=null){
				dialogTriggered=false;
				mDialogManager.onDestroy();
			}
			localBroadcastManager.unregisterReceiver(useTimeReceiver);
		}catch(Exception e){

		}
		super.onDestroy();
	}

	/**
	 * Both listeners are built during field initialization and passed to the exit dialog in
	 * showExitDialog.
	 */
	View.OnClickListener exitPositiveListener= new MainDialogDismissListener(this);
	View.OnClickListener exitNegativeListener= new MainBackPressListener(this);

}
