/*
 * Hosts a two-tab screen driven by a bottom menu: the first tab shows a FuliAllFragment, the
 * second a NewHomeFragment. On create it finds the two menu views, loads bundled icons and
 * requests the menu configuration for identifier "taoketabbar". BottomMenuAnalyzer keeps the first
 * parsed model in bottomMenuModel. When a MSG_REFRESH_MENU message arrives, initMenuItems labels
 * the items and the first item is selected. Server menu images are used only once they have been
 * saved locally for the current tabbar version. Until then, bundled icons are shown while
 * ImageCacheTask fetches the images in the background and records the outcome in a preference
 * flag.
 */
package com.android.app.quanmama.activity;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.swipeback.SwipeBackActivity;
import com.android.app.quanmama.bean.Constdata;
import com.android.app.quanmama.bean.HomeBottomMenuItemModel;
import com.android.app.quanmama.bean.HomeBottomMenuModle;
import com.android.app.quanmama.fragment.BaseFragment;
import com.android.app.quanmama.fragment.NewHomeFragment;
import com.android.app.quanmama.fragment.main.home.FuliAllFragment;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.network.HttpRequest;
import com.android.app.quanmama.http.analyze.BaseRequestHandler;
import com.android.app.quanmama.utils.CacheUtils;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.view.MenuItemView;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能描述:淘卡
 */
public class TaoKaActivity extends SwipeBackActivity {

    private static final int MSG_REFRESH_MENU = 1;

    /**
     * Number of menu slots. menuViews, normalIcons and checkedIcons each hold exactly this many
     * entries, and a server menu is used only when it has this many items.
     */
    private static int MENU_COUNT = 2;

    private MenuItemView menuItemOne;

    private MenuItemView menuItemTwo;

    private BaseFragment firstFragment;

    private BaseFragment secondFragment;


    /**
     * Holds the first model parsed from the menu response. It stays null until then, or when the
     * response has no rows.
     */
    private HomeBottomMenuModle bottomMenuModel;

    private List<HomeBottomMenuItemModel> menuItems;

    private MenuItemView[] menuViews;

    /**
     * Bundled drawables, indexed like menuViews: normal for an unselected item, checked for a
     * selected one.
     */
    private Drawable[] normalIcons, checkedIcons;

    /**
     * 是否使用缓存图片，默认不是用
     */
    private boolean imagesCached = false;

    /**
     * 当前选中的菜单索引
     */
    private int selectedIndex = -1;

    private String buildUrl(String url, HashMap<String, String> params) {
        // A null map is replaced by an empty one before ApiUrls builds the GET url.
        if (params == null) {
            params = new HashMap<String, String>();
        }
        return ApiUrls.getGetUrl(this, url, params);
    }

    /**
     * 初始化图标
     */
    private void initMenuIcons() {
        // Captures the current menuItemOne and menuItemTwo references, so findMenuViews must run
        // first; initMenu keeps that order.
        menuViews = new MenuItemView[]{menuItemOne, menuItemTwo};
        normalIcons = new Drawable[]{
                getResources().getDrawable(R.mipmap.ic_page_main_act_menu_home),
                getResources().getDrawable(R.mipmap.ic_page_main_act_menu_discover)
        };
        checkedIcons = new Drawable[]{
                getResources().getDrawable(R.mipmap.ic_page_main_act_menu_home_checked),
                getResources().getDrawable(R.mipmap.ic_page_main_act_menu_discover_checked)
        };
    }

    /**
     * 初始化底部导航按钮
     */
    private void findMenuViews() {
        menuItemOne = (MenuItemView) findViewById(R.id.miv_one);
        menuItemTwo = (MenuItemView) findViewById(R.id.miv_two);

    }

    /**
     * 显示福利Tab
     */
    private void showFuliTab() {
        if (firstFragment == null) {
            firstFragment = new FuliAllFragment();
        }
        // A fresh bundle is built on each call, but it is attached only while the fragment is not
        // yet added, so arguments are set once per fragment instance.
        Bundle args = new Bundle();
        args.putString("skip_title", getString(R.string.fuli));
        args.putString("selectedyouhuitype", "");
        args.putString("bar", "taokebar");
        args.putString("currentpage", "淘宝券页面");
        if (!firstFragment.isAdded()) {
            firstFragment.setArguments(args);
        }
        args.putBoolean("isTaoKa", true);
        switchFragment(firstFragment);
    }

    /**
     * 初始化底部导航内容和图标
     */
    private void initMenuItems() {

        // Bundled titles, used when there is no usable server menu or its images are not cached.
        String[] defaultText = getResources().getStringArray(R.array.tao_ka_bottom_menu);
        if (bottomMenuModel != null) {
            menuItems = bottomMenuModel.getItems();
            // The server menu is used only with exactly MENU_COUNT items. A null model, a null
            // list or any other count falls through to the bundled titles below.
            if (menuItems != null && menuItems.size() == MENU_COUNT) {
                // 判断是否支持缓存
                prepareMenuImages();
                // With cached images, each item gets the server title, flag, image, tint color,
                // image background and show-title value, and the method returns before the default
                // setup.
                if (imagesCached) {

                    for (int i = 0; i < MENU_COUNT; i++) {
                        menuViews[i].setFlag(bottomMenuModel.getItems().get(i).getFlag());
                        menuViews[i].init(menuItems.get(i).getTitle(), normalIcons[i], menuItems.get(i).getImg(), bottomMenuModel.getTintColor(), false, bottomMenuModel.getItems().get(i).getImgBg(), bottomMenuModel.getItems().get(i).getShowTitle());
                        // Items whose item show flag is "0" are hidden; the others keep their
                        // current visibility.
                        if ("0".equals(menuItems.get(i).getItemShowFlag())) {
                            // 隐藏菜单
                            menuViews[i].setVisibility(View.GONE);
                        }
                    }
                    return;
                } else {
                    // Without cached images, only the server titles replace the defaults. Control
                    // then falls through to the setup below, with bundled icons, empty image url,
                    // color and background, and show title "1".
                    for (int i = 0; i < MENU_COUNT; i++) {
                        defaultText[i] = menuItems.get(i).getTitle();
                        if ("0".equals(menuItems.get(i).getItemShowFlag())) {
                            // 隐藏菜单
                            menuViews[i].setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
        for (int i = 0; i < MENU_COUNT; i++) {
            menuViews[i].init(defaultText[i], normalIcons[i], "", "", false, "", "1");
        }
    }

    private void showSearchTab() {
        // Created once and reused. Its arguments ask for identifier "taokesearchnew" and are set
        // only before the first add.
        if (secondFragment == null) {
            secondFragment = new NewHomeFragment();
        }
        Bundle args = new Bundle();

        if (!secondFragment.isAdded()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("identifier", "taokesearchnew");
            args.putSerializable("url_params", params);
            secondFragment.setArguments(args);
        }
        switchFragment(secondFragment);
    }

    private void initMenu() {
        findMenuViews();
        initMenuIcons();
    }

    private void resetSelectedBg() {
        // Nothing is reset while no item is selected.
        if (selectedIndex >= 0) {
            String url = null;
            String color = null;
            MenuItemView itemView = menuViews[selectedIndex];
            // The server image and tint are used only when images are cached; otherwise changeBg
            // gets null for both.
            if (imagesCached && menuItems != null && menuItems.get(selectedIndex) != null) {
                url = menuItems.get(selectedIndex).getImg();
                color = bottomMenuModel.getTintColor();
            }
            itemView.changeBg(normalIcons[selectedIndex], url, color, false);
        }
    }


    private void prepareMenuImages() {
        // Sets imagesCached. The preference holds "1" or "0" followed by the tabbar version of the
        // last download. For version "5", a stored "15" means success for this version, while
        // "05", "14" or an empty value starts a new download.
        if (CommonUtils.sdCardIsAvailable()) {
            String fileExist = PreferenceUtils.getString(this, "save_first_bottom_menu_image_flag");
            String version = bottomMenuModel.getTabbarVersion();

            if (!StringUtils.isEmpty(fileExist) && ("1" + version).equals(fileExist)) {
                // 图片缓存成功，生成图标文件路径
                for (int i = 0; i < MENU_COUNT; i++) {
                    // Both item images are rewritten to local paths: the bottom-menu storage
                    // location plus a postfix taken from the remote image path.
                    menuItems.get(i).setImg(Constdata.getFirstBottomLocation(this) + StringUtils.getFilePathPostfix(menuItems.get(i).getImg()));
                    menuItems.get(i).setsImg(Constdata.getFirstBottomLocation(this) + StringUtils.getFilePathPostfix(menuItems.get(i).getsImg()));
                }
                imagesCached = true;

            } else {
                // 需要重新缓存图片
                String[] imageUrls = new String[MENU_COUNT * 2];
                for (int i = 0; i < MENU_COUNT; i++) {
                    imageUrls[i * 2] = menuItems.get(i).getImg();
                    imageUrls[i * 2 + 1] = menuItems.get(i).getsImg();
                }
                // The download runs in the background, so this menu load keeps imagesCached false.
                // Local images are used only when a later load finds the success flag.
                new ImageCacheTask(Constdata.getFirstBottomLocation(this), "save_first_bottom_menu_image_flag", bottomMenuModel.getTabbarVersion()).execute(imageUrls);
                imagesCached = false;
            }
        } else {
            // Without an SD card, server images are never used.
            imagesCached = false;
        }
    }

    private void loadBottomMenu() {
        HashMap<String, String> pageParams = new HashMap<String, String>();
        pageParams.put("identifier", "taoketabbar");
        // Action id 1 is the request code that BottomMenuAnalyzer handles.
        requestMenu(ApiUrls.BANNER_URL, 1, pageParams);
    }

    public void menuClick(View view) {
        // The clicked view must be a MenuItemView, or the cast fails.
        onMenuItemClick((MenuItemView) view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_tao_ka);
        // Menu views and bundled icons are ready before the request goes out, because the menu
        // refresh relies on both.
        initMenu();
        loadBottomMenu();
    }

    private void requestMenu(String url, int actionId, HashMap<String, String> pageParams) {
        // Each request gets its own BottomMenuAnalyzer, and results go to messageHandler with this
        // action id.
        HttpRequest request = new TaoKaRequest(this, buildUrl(url, pageParams), messageHandler, actionId);
        request.setBaseJsonAnalyze(new BottomMenuAnalyzer());
        request.getHttpRequest();
    }

    @Override
    protected void handleOtherMessage(Message msg) {
        super.handleOtherMessage(msg);

        switch (msg.what) {
            case MSG_REFRESH_MENU:
                initMenuItems();
                // After a refresh the first item is selected with saveFlag true; user clicks pass
                // false.
                selectMenuItem(menuItemOne, true);
                break;

            default:
                break;
        }

    }

    /**
     * 处理菜单单击事件
     */
    private void onMenuItemClick(MenuItemView view) {
        selectMenuItem(view, false);
    }

    private void selectMenuItem(MenuItemView view, boolean saveFlag) {
        MenuItemView lastView = null;
        if (selectedIndex >= 0) {
            lastView = menuViews[selectedIndex];
        }
        // The bounce plays on every click, including a click on the already selected item.
        playBounceAnimation(view);
        if (isSelectionChanged(view, lastView)) {
            // Must run before selectedIndex changes, since resetSelectedBg restores the item at
            // the old index.
            resetSelectedBg();

            switch (view.getId()) {
                case R.id.miv_one:
                    selectedIndex = 0;
                    showFuliTab();
                    break;
                case R.id.miv_two:
                    selectedIndex = 1;
                    showSearchTab();
                    break;
            }

            // Uses the newly set selectedIndex to pick the checked icon and server image.
            updateMenuItemBg(view, true, saveFlag);
        }
    }


    private void playBounceAnimation(View itemView) {
        try {
            AnimatorSet animSet = new AnimatorSet();
            // Both axes scale 1.2, 0.8, 1.1, 0.9 and back to 1.0 over 500 ms, so the view ends at
            // its normal size. Any exception is ignored and the selection still proceeds.
            animSet.playTogether(ObjectAnimator.ofFloat(itemView, "scaleX", 1.2f, 0.8f, 1.1f, 0.9f, 1.0f),
                    ObjectAnimator.ofFloat(itemView, "scaleY", 1.2f, 0.8f, 1.1f, 0.9f, 1.0f));
            animSet.setDuration(500).start();
        } catch (Exception e) {
        }
    }

    private boolean isSelectionChanged(MenuItemView view, MenuItemView lastView) {
        if (null == view) return false;
        // A null view never counts as a change. With no previous selection any view does;
        // otherwise the views are compared with equals.
        return null == lastView || !lastView.equals(view);
    }

    private void updateMenuItemBg(MenuItemView view, boolean selected, boolean saveFlag) {
        // 按钮图标
        String url = null;
        String color = null;
        // Icons are picked at selectedIndex, so the index must already point at this view.
        Drawable drawable = selected ? checkedIcons[selectedIndex] : normalIcons[selectedIndex];
        if (imagesCached && menuItems != null && menuItems.get(selectedIndex) != null) {
            // When images are cached, the selected state uses the item's selected image and color,
            // and the unselected state uses its normal image and tint color.
            if (selected) {
                url = menuItems.get(selectedIndex).getsImg();
                color = bottomMenuModel.getSelectedColor();
            } else {
                url = menuItems.get(selectedIndex).getImg();
                color = bottomMenuModel.getTintColor();
            }
        }

        view.changeBg(drawable, url, color, selected, saveFlag);
    }

    /**
     * Downloads the given image urls into cacheDir on a background thread. On the main thread it
     * then stores "1" plus version under prefKey on success, or "0" plus version otherwise.
     */
    private class ImageCacheTask extends AsyncTask<String, Integer, Boolean> {
        private String cacheDir;

        private String prefKey;

        private String version;

        public ImageCacheTask(String cacheDir, String prefKey, String version) {
            this.cacheDir = cacheDir;
            this.prefKey = prefKey;
            this.version = version;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            boolean result = false;
            if (params.length > 0) {
                try {
                    File file = new File(cacheDir);
                    // A missing directory is created. An existing non-empty one is cleaned and
                    // recreated, so only the latest set of images remains.
                    if (!file.exists()) {
                        file.mkdirs();
                    } else {
                        // 先清除文件
                        if (file.list().length > 0) {
                            CacheUtils.cleanCustomCache(cacheDir);
                            file.mkdirs();
                        }
                    }
                    for (int i = 0; i < params.length; i++) {
                        String url = params[i];
                        // Each file is named after the last path segment including its slash:
                        // "img/a/home.png" is saved as cacheDir + "/home.png".
                        CommonUtils.downloadImageAndSave(url, cacheDir + url.substring(url.lastIndexOf("/")));
                    }
                    // True only when the whole loop finishes without an exception; an empty url
                    // list leaves it false.
                    result = true;
                } catch (Exception e) {
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                // 如果都下载成功，则标记已经成功下载
                PreferenceUtils.putString(TaoKaActivity.this, prefKey, ("1") + version);
            } else {
                PreferenceUtils.putString(TaoKaActivity.this, prefKey, ("0") + version);
            }
        }
    }

    private void switchFragment(BaseFragment fragment) {
        // Every tab switch goes into R.id.f_content, with false passed as the animation flag.
        switchFragmentWithAnim(R.id.f_content, fragment, false);
    }

    class BottomMenuAnalyzer extends BaseRequestHandler {

        @Override
        public void analyzeResult(JSONObject jsonObject, Bundle bundle, int reqCode) {
            switch (reqCode) {
                // Only request code 1 is handled; other codes leave the bundle untouched.
                case 1:
                    try {
                        String rows = jsonObject.getString("rows");
                        if (rows != null) {
                            // The "rows" string is parsed as a JSON array of HomeBottomMenuModle,
                            // and only the first model is kept.
                            LinkedList<HomeBottomMenuModle> list = (LinkedList<HomeBottomMenuModle>) JsonUtil.jsonArrayToBeanList(new JSONArray(rows), HomeBottomMenuModle.class);
                            if (list != null && list.size() > 0) {
                                bottomMenuModel = list.getFirst();
                            }
                            // The bundle gets bottomMenuModel and a success flag once rows are
                            // read.
                            bundle.putSerializable("rows", bottomMenuModel);
                            bundle.putBoolean("requset_ok", true);
                        } else {
                            bundle.putString("error_msg", "数据解析异常");
                        }
                    } catch (Exception e) {
                        // Any parse or lookup failure, including a missing "rows" key, leaves only
                        // an error message in the bundle.
                        bundle.putString("error_msg", "数据解析异常");
                    }
                    break;
            }
        }
    }

    class TaoKaRequest extends HttpRequest {

        /**
         * Passes activity, url, handler and request code straight to HttpRequest.
         */
        public TaoKaRequest(BaseActivity activity, String url, Handler messageHandler, int reqCode) {
            super(activity, url, messageHandler, reqCode);
        }
    }
}
