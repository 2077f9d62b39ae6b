/*
 * Builds a block of network banner images inside a RelativeLayout and reports the height it chose
 * for it. setDatas is the entry point. It hides the block for empty data or for a banner closed
 * earlier, and sets up the close button and subtitle from the first banner. It then lays the
 * banners out either by their count and an optional layout type, or from a section grid
 * description with row height ratios, column width ratios and optional merged cells. Every image
 * is made by createBannerImage and wrapped by wrapWithCountTimer, which may overlay a countdown;
 * the countdown views are kept so they can be cancelled later. Layout settings such as
 * windowWidth, sectionInterval, showDivider and clipsType are stored in fields between calls, so
 * setHome must be called before setDatas to take effect.
 */
package com.android.app.quanmama.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.BannerSectionModle;
import com.android.app.quanmama.bean.CountTimerModle;
import com.android.app.quanmama.bean.HomeSectionParamModle;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.utils.ScreenUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.TimedRecordUtils;
import com.android.app.quanmama.utils.TrackUtils;
import com.android.chenye.image.ImageLoaderFacade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each constructor runs initView, which casts the context to Activity to read the window width, so
 * the view can only be built with an Activity context. Its children are the banner container, the
 * centred subtitle and the close button, added in that order.
 */
public class BannerThreeImages extends RelativeLayout {

    private static String LOG_TAG = "BannerThreeImages";
    BannerClickListener clickListener;
    /**
     * Every countdown view created by wrapWithCountTimer for the current layout; setDatas cancels
     * and clears them before it rebuilds.
     */
    private List<CountTimerView> countTimerViews = new ArrayList<CountTimerView>();
    Context context;
    private Bundle trackBundle;
    private LinearLayout bannerContainer;
    private TextView subtitleView;
    private ImageNetView closeButton;
    private LinearLayout subtitleContainer;
    private boolean isHome = false;
    private boolean useWhiteBackground;
    private int sectionInterval; // 区块上面和banner与banner之间的间隔
    /**
     * Width used as the full width of every layout. initView reads it from the window. The section
     * path in setDatas rereads it and subtracts listPadding on both sides when clipsType is set.
     * The count path reuses whatever value was last stored.
     */
    private int windowWidth;
    /**
     * Horizontal inset for clipped sections, and the top margin when a divider is shown; read once
     * from a dimension.
     */
    private int listPadding;
    /**
     * showDivider and clipsType are read from the section params in setDatas and consumed by
     * applySectionBackground; both are reset on each section call, while the count path leaves
     * them as they were.
     */
    private boolean showDivider = false;
    private String clipsType = null;

    public BannerThreeImages(Context context) {
        super(context);
        initView(context);
    }

    public interface BannerClickListener {
        void onBannerClick(View v, BannerModle banner);
    }

    /**
     * On detach, timers are cancelled only when the hosting BaseActivity is finishing. A plain
     * detach leaves them running; setDatas cancels the previous ones before it lays out again.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (context instanceof BaseActivity) {
            if (((BaseActivity) context).isFinishing()) {
                for (CountTimerView countTimerView : countTimerViews) {
                    countTimerView.cancelCountTimer();
                }
            }
        }
        super.onDetachedFromWindow();
    }

    public void setBannerOnClick(BannerClickListener listener) {
        this.clickListener = listener;
    }

    /***
     * 设置数据
     *
     * @param list
     * @param layoutType
     * @return 返回布局高度
     */
    public int setDatas(List<BannerModle> list, String layoutType, Bundle trackBundle) {
        try {
            // Stored before any early return, so the show events sent by createBannerImage during
            // this layout carry the bundle from this call.
            this.trackBundle = trackBundle;
            // Null or empty data hides the whole block and reports -1, the same value callers get
            // for a closed banner or for any exception.
            if (list == null || list.size() == 0) {
                this.setVisibility(View.GONE);
                return -1;
            }
            // Timers from the previous layout are stopped before their views are dropped, so they
            // do not keep counting after removeAllViews.
            for (CountTimerView countTimerView : countTimerViews) {
                countTimerView.cancelCountTimer();
            }
            countTimerViews.clear();
            bannerContainer.removeAllViews();
            final int size = list.size();
            // The height later written into these params is the return value. If getLayoutParams
            // returns null, the assignment below throws, and the catch at the end hides the view.
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.width = LayoutParams.MATCH_PARENT;
            // Only the first banner decides the close button, the subtitle and whether a section
            // layout is used; the other banners only supply images and countdowns.
            final BannerModle bannerModle = list.get(0);
            HashMap<String, String> bannerParams = bannerModle.getBannerParams();
            // showCloseBtn picks how a close is remembered, keyed by banner_hide_id plus the first
            // banner's article id. "1" checks for a stored preference of "1" with no expiry, and
            // "2" checks for a record valid for one day. "3" checks for a record valid for
            // closeInterval hours, taken from the banner params or from the ad_close_interval
            // preference, which defaults to "1". Any other value leaves isContainValue false, so
            // the button is shown.
            if (bannerParams != null && bannerParams.containsKey("showCloseBtn")) {

                final String showCloseBtn = bannerParams.get("showCloseBtn");
                boolean isContainValue = false;
                switch (showCloseBtn) {
                    case "1":
                        isContainValue = PreferenceUtils.getString(context,
                                "banner_hide_id" + bannerModle.getArticle_id(), "-1").equals("1");
                        break;
                    case "2":
                        isContainValue = TimedRecordUtils.isContainValueForOneDay(context,
                                "banner_hide_id" + bannerModle.getArticle_id(), "1");
                        break;
                    case "3":
                        String closeInterval;
                        if (bannerParams.containsKey("closeInterval")) {
                            closeInterval = bannerParams.get("closeInterval");
                        } else {
                            closeInterval = PreferenceUtils.getString(context,
                                    "ad_close_interval", "1");
                        }
                        isContainValue = TimedRecordUtils.isContainValueForHours(context,
                                "banner_hide_id" + bannerModle.getArticle_id(), "1", closeInterval);
                        break;
                }
                // A remembered close hides the whole block and returns -1 before any banner views
                // are built.
                if (isContainValue) {
                    this.setVisibility(View.GONE);
                    closeButton.setVisibility(View.GONE);
                    return -1;
                }
                closeButton.setVisibility(View.VISIBLE);
                // The close icon is loaded from a URL when closeBtnImg is given, otherwise taken
                // from the bundled drawable.
                if (bannerParams.containsKey("closeBtnImg")) {
                    closeButton.setImageNetUrlWithDefaultHold(bannerParams.get("closeBtnImg"));
                } else {
                    closeButton.setImageResource(R.drawable.icon_cancel);
                }
                closeButton.setOnClickListener(new BannerCloseClickListener(this, bannerParams, bannerModle));
            } else {
                closeButton.setVisibility(View.GONE);
            }
            // Banner flag 3001 turns on the centred subtitle, using the vice title or, when that
            // is empty, a string resource; any other flag hides the subtitle.
            if ("3001".equals(bannerModle.getBanner_flag())) {
                subtitleContainer.setVisibility(View.VISIBLE);
                subtitleView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bannerModle.getBanner_vicetitle())) {
                    subtitleView.setText(bannerModle.getBanner_vicetitle());
                } else {
                    subtitleView.setText(R.string.search_result_empty_tips);
                }
            } else {
                subtitleView.setVisibility(View.GONE);
                subtitleContainer.setVisibility(View.GONE);
            }
            // With no section object, banners are laid out by count and layoutType, with the
            // normal interval restored first. Otherwise the section grid decides the layout and
            // layoutType is ignored.
            BannerSectionModle bannerSectionObject = list.get(0).getBannerSectionObject();
            if (bannerSectionObject == null) {
                sectionInterval = getResources().getDimensionPixelOffset(R.dimen.list_interval);
                this.setVisibility(View.VISIBLE);
                layoutBannersByCount(list, layoutType, layoutParams, size);
            } else {
                try {
                    showDivider = false;
                    // Section params supply the divider flag and clipsType. A JSON error falls
                    // back to no divider and no clipping instead of failing the whole call.
                    JSONObject jsonObject = new JSONObject(bannerSectionObject.getSection_params());
                    HomeSectionParamModle homeSectionParamModle = JsonUtil.jsonObjectToBean(jsonObject, HomeSectionParamModle.class);
                    if ("1".equals(homeSectionParamModle.getShow_divider())) {
                        showDivider = true;
                    }
                    clipsType = homeSectionParamModle.getClipsType();

                    // The width is reread from the window on each call, so an inset from an
                    // earlier call is not subtracted twice. Example: a 1080 px window with
                    // listPadding 30 gives 1020 when clipsType is set.
                    windowWidth = ScreenUtils.getWindowsWidth((Activity) context);
                    if (!StringUtils.isEmpty(clipsType)) {
                        windowWidth = windowWidth - (listPadding * 2);
                    }
                } catch (JSONException e) {
                    clipsType = null;
                    showDivider = false;
                }
                // Section layouts use zero spacing. The count-based path restores this field from
                // the dimension before it lays out.
                sectionInterval = 0;
                bannerContainer.setOrientation(LinearLayout.VERTICAL);
                // Kept GONE until a section layout finishes; each section layout method makes the
                // block VISIBLE only after all its rows or cells are added. A layout that rejects
                // its data leaves the block hidden, while setDatas still returns whatever height
                // the params hold.
                this.setVisibility(GONE);
                // An empty section_combine means a plain grid of rows; otherwise cells are merged
                // as listed.
                if (StringUtils.isEmpty(bannerSectionObject.getSection_combine())) {
                    layoutSectionRows(bannerSectionObject, list, layoutParams, size);
                } else {
                    layoutCombinedSection(bannerSectionObject, list, layoutParams, size);
                }
            }
            return layoutParams.height;
        } catch (Exception e) {
            Log.e(LOG_TAG, String.valueOf(e.getMessage()));
            this.setVisibility(View.GONE);
        }
        return -1;
    }

    /**
     * Read by createBannerImage to choose the Glide-based loading calls.
     */
    public void setHome(boolean home) {
        isHome = home;
    }

    private void initView(Context context) {
        this.context = context;
        setGravity(Gravity.CENTER);
        // Spacing in pixels used by the count-based layouts, taken from the list_interval
        // dimension.
        sectionInterval = getResources().getDimensionPixelOffset(R.dimen.list_interval);
        this.windowWidth = ScreenUtils.getWindowsWidth((Activity) context);
        listPadding = context.getResources().getDimensionPixelOffset(R.dimen.zdm_list_padding);
        bannerContainer = new LinearLayout(context);
        bannerContainer.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        // The container fills the width and wraps its content; these RelativeLayout params are the
        // ones applySectionBackground later edits with margins.
        LayoutParams linearLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(bannerContainer, linearLayoutParams);
        //初始化title

        subtitleContainer = new LinearLayout(context);
        LayoutParams subtitleContainerParams = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The subtitle is centred over the banners with 35 dp kept free on each side, and wraps to
        // at most three lines with an ellipsis.
        subtitleContainerParams.setMargins(CommonUtils.dip2px(context, 35), 0, CommonUtils.dip2px(context, 35), 0);
        subtitleContainerParams.addRule(CENTER_IN_PARENT);
        subtitleContainer.setOrientation(LinearLayout.VERTICAL);

        subtitleView = new TextView(context);
        LayoutParams subtitleViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        subtitleView.setTextSize(11);
        subtitleView.setTextColor(context.getResources().getColor(R.color.simple_333333));
        subtitleView.setMaxLines(3);
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        subtitleContainer.addView(subtitleView, subtitleViewParams);
        addView(subtitleContainer, subtitleContainerParams);
        // 初始化关闭按钮
        closeButton = new ImageNetView(context);
        // A 20 dp square button, vertically centred and 25 dp from the right edge. It is added
        // after the banner container, so a RelativeLayout draws it above the banners.
        LayoutParams params = new LayoutParams(CommonUtils.dip2px(context, 20.0f), CommonUtils.dip2px(context, 20.0f));
        params.addRule(CENTER_VERTICAL);
        params.addRule(ALIGN_PARENT_RIGHT);
        params.setMargins(0, 0, CommonUtils.dip2px(context, 25.0f), 0);
        addView(closeButton, params);
    }

    /**
     * Places banners as absolute cells in a rowCount by columnCount grid. Each entry of
     * section_combine lists the row-major cell indexes (index = row * columnCount + column) that
     * one banner covers. Banner i goes with entry i, so there must be at least as many banners as
     * entries.
     */
    private void layoutCombinedSection(BannerSectionModle bannerSectionModle, List<BannerModle> list, ViewGroup.LayoutParams layoutParams, int size) {
        final String[] sectionCombineStr = bannerSectionModle.getSectionCombineStr();

        // Returns early, leaving the block hidden, when there are no merged entries or there are
        // fewer banners than entries.
        if (sectionCombineStr.length == 0 || sectionCombineStr.length > size) {
            Log.e(LOG_TAG, "数据不够，无法合并");
            return;
        }

        final float[] heightRatios = bannerSectionModle.getHeightRatio();
        if (heightRatios == null || heightRatios.length == 0) {
            return;
        }
        final int rowRatioLen = heightRatios.length;
        final int rowCount = Integer.parseInt(bannerSectionModle.getSection_row_count());
        // Each row needs its own height ratio; on a mismatch the error is logged and nothing is
        // laid out.
        if (rowRatioLen == 0 || rowCount != rowRatioLen) {
            Log.e(LOG_TAG, "行数与行数比不对称");
            return;
        }

        final int columnCount = Integer.parseInt(bannerSectionModle.getSection_column_count());
        // A merged layout cannot have more areas than the grid has cells. A zero column count is
        // rejected here, before it is used as a divisor below.
        if (columnCount == 0 || sectionCombineStr.length > rowCount * columnCount) {
            Log.e(LOG_TAG, "合并后的区域数大于不合并的");
            return;
        }

        final float[] columnRatios = bannerSectionModle.getColumnWidthRatio();
        final int columnRatiolen = columnRatios.length;
        if (columnRatiolen != columnCount) {
            Log.e(LOG_TAG, "列数与列比不对称");
            return;
        }
        // Column widths split windowWidth in proportion to their ratios. Example: windowWidth 1080
        // with ratios 2 and 1 gives widths of 720 and 360.
        float[] columnWidths = new float[columnCount];

        float columnRatioTotal = 0;
        for (int i = 0; i < columnCount; i++) {
            columnRatioTotal += columnRatios[i];
        }
        for (int i = 0; i < columnCount; i++) {
            columnWidths[i] = (windowWidth * columnRatios[i]) / columnRatioTotal;
        }

        // A height ratio is width over height for the whole row, so the row height is windowWidth
        // divided by it. Example: ratios 2 and 4 on a width of 1080 give rows of 540 and 270 and a
        // block height of 810.
        float[] rowHeights = new float[rowCount];
        float heightTotal = 0;
        for (int i = 0; i < rowCount; i++) {
            rowHeights[i] = windowWidth / heightRatios[i];
            heightTotal += rowHeights[i];
        }
        layoutParams.height = (int) heightTotal;
        AbsoluteLayout replaceView = new AbsoluteLayout(context);
        for (int i = 0; i < sectionCombineStr.length; i++) {
            // An entry that does not parse is logged and skipped, but its banner index is still
            // used up, which keeps banner i matched to entry i.
            int[] intSpans = StringUtils.intStrSplit(",", sectionCombineStr[i]);
            if (intSpans == null || intSpans.length <= 0) {
                Log.e(LOG_TAG, "合并参数有误");
                continue;
            }
            float width = 0;
            float height = 0;
            float pixX = 0;
            float pixY = 0;
            int spans = intSpans.length;
            int startindex = intSpans[0];
            int startRow = startindex / columnCount;
            int startColumn = startindex % columnCount;
            // A span is taken as the rectangle from its first to its last index; indexes listed
            // between them do not change its size. Example with two 540 px columns and rows of 540
            // and 270: "0,2" runs from row 0 column 0 to row 1 column 0, giving 540 by 810 at
            // (0,0). "1" gives 540 by 540 at (540,0).
            if (1 == spans) {
                width = columnWidths[startColumn];
                height = rowHeights[startRow];
            } else {
                int endIndex = intSpans[spans - 1];
                int endRow = endIndex / columnCount;
                int endColumn = endIndex % columnCount;
                for (int j = startRow; j <= endRow; j++) {
                    height += rowHeights[j];
                }

                for (int j = startColumn; j <= endColumn; j++) {
                    width += columnWidths[j];
                }
            }
            // The cell's offset is the sum of the row heights above it and the column widths to
            // its left.
            for (int k = startRow - 1; k >= 0; k--) {
                pixY += rowHeights[k];
            }
            for (int k = startColumn - 1; k >= 0; k--) {
                pixX += columnWidths[k];
            }
            // Sizes and offsets are truncated from float to whole pixels for each cell separately.
            AbsoluteLayout.LayoutParams absoluteLayoutTemp = new AbsoluteLayout.LayoutParams((int) width, (int) height, (int) pixX, (int) pixY);

            ImageView bannerImage = createBannerImage(list.get(i), (int) width, (int) height, i);
            View view = wrapWithCountTimer(bannerImage, list.get(i), (int) width, (int) height);
            replaceView.addView(view, absoluteLayoutTemp);
        }
        // All cells live in one AbsoluteLayout inside the container, and the block is shown only
        // after every cell is added.
        bannerContainer.addView(replaceView);
        this.setVisibility(VISIBLE);
        applySectionBackground(bannerContainer, bannerSectionModle);
    }


    /**
     * Like the one-argument constructor, this needs an Activity context because of the cast in
     * initView.
     */
    public BannerThreeImages(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BannerThreeImages(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Count-based layout with top padding of sectionInterval and white image backgrounds. With no
     * layoutType, more than three banners become rows of two, each windowWidth / 5 high, and up to
     * three banners share one horizontal row. A non-null layoutType is handled only as
     * littleBanner with exactly three banners; any other combination adds no views, although the
     * block stays visible.
     */
    private void layoutBannersByCount(List<BannerModle> list, String layoutType, ViewGroup.LayoutParams layoutParams, int size) throws Exception {
        setPadding(0, sectionInterval, 0, 0);
        useWhiteBackground = true;
        if (layoutType == null) {
            if (size > 3) {
                bannerContainer.setOrientation(LinearLayout.VERTICAL);
                // rows counts full pairs, and an odd count puts one banner alone on the first row.
                // Example: 5 banners give rows = 2, a first row with banner 0 alone, then banners
                // 1-2 and 3-4, for a height of 3 * (windowWidth / 5).
                int rows = size / 2;
                if (size % 2 == 0) {
                    // The division happens before the multiply, so with windowWidth 1080 and 4
                    // banners the height is 216 * 2 = 432.
                    layoutParams.height = windowWidth / 5 * rows;
                    for (int i = 0; i < rows; i++) {
                        List<BannerModle> rowBannerModles = list.subList(2 * i, 2 * i + 2);
                        //每一行两张图
                        addRowOfBanners(rowBannerModles, windowWidth / 2, windowWidth / 5, 2 * i);
                    }
                } else {
                    layoutParams.height = (rows + 1) * (windowWidth / 5);
                    List<BannerModle> rowBannerModles = list.subList(0, 1);
                    //处理第一行
                    addRowOfBanners(rowBannerModles, windowWidth / 2, windowWidth / 5, 0);
                    for (int i = 0; i < rows; i++) {
                        rowBannerModles = list.subList(2 * i + 1, 2 * i + 2 + 1);
                        //每一行两张图
                        addRowOfBanners(rowBannerModles, windowWidth / 2, windowWidth / 5, 2 * i + 1);
                    }
                }
            } else {
                // Three banners get a row windowWidth / 3 high, and one or two get windowWidth /
                // 4. Each item gets an equal share of windowWidth / size. Only the first item has
                // a left margin, so the interval appears at both outer edges and once between each
                // pair of items.
                if (3 == size) {
                    layoutParams.height = windowWidth / 3;
                } else {
                    layoutParams.height = windowWidth / 4;
                }
                bannerContainer.setOrientation(LinearLayout.HORIZONTAL);
                BannerModle bannerModle;

                for (int i = 0; i < list.size(); i++) {
                    if (i == 0) {
                        bannerModle = list.get(i);
                        addBannerItem(bannerModle, sectionInterval, 0, sectionInterval, 0, windowWidth / list.size(), layoutParams.height, i);
                    } else {
                        addBannerItem(list.get(i), 0, 0, sectionInterval, 0, windowWidth / list.size(), layoutParams.height, i);
                    }
                }
            }
        } else {
            if (3 == size && "littleBanner".equals(layoutType)) {
                layoutLittleBanner(list, layoutParams);
            }
        }
    }

    /**
     * Lays banners in rowCount rows of columnCount, taking them in order row by row. Banners
     * beyond rowCount * columnCount are not shown. If there are fewer banners than cells, the
     * shortage is only logged and the block stays hidden.
     */
    private void layoutSectionRows(BannerSectionModle bannerSectionModle, List<BannerModle> list, ViewGroup.LayoutParams layoutParams, int size) throws Exception {
        final float[] heightRatios = bannerSectionModle.getHeightRatio(); //每一行的宽度和高度比例
        final float[] columnWidthRatio = bannerSectionModle.getColumnWidthRatio(); //每一列的宽度比例
        final int columnCount = Integer.parseInt(bannerSectionModle.getSection_column_count()); //每一行有多少列
        final int rowCount = Integer.parseInt(bannerSectionModle.getSection_row_count()); //有多少行
        if (heightRatios == null || heightRatios.length == 0) {
            return;
        }
        if (columnWidthRatio == null || columnWidthRatio.length == 0) {
            return;
        }
        if (columnCount == 0 || rowCount == 0) {
            return;
        }
        if (columnWidthRatio.length != columnCount) {
            Log.e(LOG_TAG, "列数与列比不对称");
            return;
        }

        if (rowCount != heightRatios.length) {
            Log.e(LOG_TAG, "行数与行数比不对称");
            return;
        }
        float columnRatioTotal = 0;
        for (int i = 0; i < columnCount; i++) {
            columnRatioTotal += columnWidthRatio[i];
        }
        if (rowCount * columnCount <= size) {
            float totalHeight = 0;

            for (int i = 0; i < rowCount; i++) {
                // Row i takes banners from i * columnCount up to, but not including, (i + 1) *
                // columnCount, and passes i * columnCount as the first position. Example: a row
                // ratio of 3.6 on a width of 1080 gives a 300 px row.
                final List<BannerModle> productList = list.subList(i * columnCount, (i + 1) * columnCount);
                if (productList.size() > 0) {
                    int winWidth = windowWidth;
                    float rowHeight = winWidth / heightRatios[i];
                    addWeightedRow(productList, winWidth, (int) rowHeight, columnRatioTotal, columnWidthRatio, i * columnCount);
                    totalHeight += rowHeight;
                }
            }
            layoutParams.height = (int) totalHeight;
            this.setVisibility(VISIBLE);
            applySectionBackground(bannerContainer, bannerSectionModle);
        } else {
            Log.e(LOG_TAG, "数据不够");
        }
    }

    /**
     * Three banners: banner 0 fills the left half as one column, and banners 1 and 2 stack in the
     * right half. The block is windowWidth * 4 / 9 high, so a width of 1080 gives 480. The loop
     * runs once, for i = 0, taking sublist 1 to 3.
     */
    private void layoutLittleBanner(List<BannerModle> list, ViewGroup.LayoutParams layoutParams) {
        int littleHeight = windowWidth * 4 / 9;
        layoutParams.height = littleHeight;
        bannerContainer.setOrientation(LinearLayout.HORIZONTAL);
        //处理第一列
        List<BannerModle> rowBannerModles = list.subList(0, 1);
        // The left column has the interval on both sides and below it, and the right column only
        // on its right and below. The gap between the two columns is therefore one interval.
        addColumnOfBanners(rowBannerModles, windowWidth / 2, littleHeight, sectionInterval, 0, sectionInterval, sectionInterval, 0);
        for (int i = 0; i < 1; i++) {
            rowBannerModles = list.subList(2 * i + 1, 2 * i + 2 + 1);
            addColumnOfBanners(rowBannerModles, windowWidth / 2, littleHeight, 0, 0, sectionInterval, sectionInterval, 2 * i + 1);
        }
    }

    /**
     * Margins are taken out of the slot size, so the image and its countdown get the space that is
     * left. Example: a 360 px slot with 16 px side margins gives a 328 px wide image.
     */
    private void addBannerItem(BannerModle bannerModle, int leftMargin, int topMargin, int rightMargin, int bottomMargin, int width, int height, int position) {
        int w = width - leftMargin - rightMargin;
        int h = height - topMargin - bottomMargin;
        ImageView bannerImage = createBannerImage(bannerModle, w, h, position);
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
        itemParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
        View view = wrapWithCountTimer(bannerImage, bannerModle, w, h);
        bannerContainer.addView(view, itemParams);
    }

    /**
     * Even items, the left of a pair, take the interval on both sides; odd items take it only on
     * the right, and every item gets it below. A pair therefore has one interval at each edge and
     * one between the two images. The image itself is built at width - sectionInterval, whichever
     * side it is on.
     */
    private void addRowOfBanners(List<BannerModle> productList, int width, int height, int position) {
        LinearLayout rowContainer = new LinearLayout(context);
        rowContainer.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height, 1);
        rowContainer.setGravity(Gravity.CENTER);
        for (int j = 0; j < productList.size(); j++) {
            LinearLayout.LayoutParams itemParams;
            if (j % 2 == 0) {
                itemParams = new LinearLayout.LayoutParams(width - 2 * sectionInterval, height, 1);
                itemParams.setMargins(sectionInterval, 0, sectionInterval, sectionInterval);
            } else {
                itemParams = new LinearLayout.LayoutParams(width - sectionInterval, height, 1);
                itemParams.setMargins(0, 0, sectionInterval, sectionInterval);
            }
            ImageView bannerImage = createBannerImage(productList.get(j), width - sectionInterval, height, position + j);
            View view = wrapWithCountTimer(bannerImage, productList.get(j), width - sectionInterval, height);
            rowContainer.addView(view,
                    itemParams);
        }
        bannerContainer.addView(rowContainer, rowParams);
    }

    /**
     * Each item's width is width * ratio / total for its column, or an equal split when the ratios
     * sum to zero. Example: ratios 2 and 1 on 1080 give 720 and 360. Every item also has weight 1,
     * so any width left over after truncation is shared out by the LinearLayout.
     */
    private void addWeightedRow(List<BannerModle> productList, int width, int height, float columnRatioTotal, float[] columnWidthRatio, int position) {
        LinearLayout rowContainer = new LinearLayout(context);
        rowContainer.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height, 1);
        rowContainer.setGravity(Gravity.CENTER);
        for (int j = 0; j < productList.size(); j++) {
            int itemWidth = (0.0f == columnRatioTotal ? width / productList.size() : (int) (width * columnWidthRatio[j] / columnRatioTotal));
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(itemWidth, height, 1);
            final ImageView bannerImage = createBannerImage(productList.get(j), itemWidth, height, position + j);
            View view = wrapWithCountTimer(bannerImage, productList.get(j), itemWidth, height);
            rowContainer.addView(view, itemParams);
        }
        bannerContainer.addView(rowContainer, rowParams);
    }

    /**
     * Builds one vertical column in which every item uses the same params object: the full column
     * height, the given margins and weight 1. The countdown overlay, however, is placed using the
     * height divided by the number of items.
     */
    private void addColumnOfBanners(List<BannerModle> bannerModles, int width, int height, int leftMargin, int topMargin, int rightMargin, int bottomMargin, int position) {
        LinearLayout columnContainer = new LinearLayout(context);
        columnContainer.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(width, height, 1);
        columnContainer.setGravity(Gravity.CENTER);
        int w = width - (leftMargin + rightMargin);
        int h = height;
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(w, h, 1);
        itemParams.setMargins(leftMargin, topMargin, rightMargin,
                bottomMargin);
        for (int j = 0; j < bannerModles.size(); j++) {
            ImageView bannerImage = createBannerImage(bannerModles.get(j), w, h, position + j);
            View view = wrapWithCountTimer(bannerImage, bannerModles.get(j), w, h / bannerModles.size());
            columnContainer.addView(view, itemParams);
        }
        bannerContainer.addView(columnContainer, columnParams);
    }

    /**
     * Creates one clickable image. A non-empty noDefaultImageHolder value in banner_params loads
     * the picture with no placeholder (-1); otherwise the default placeholder is used. isHome
     * switches to the Glide-based calls. The position is written into the banner model itself
     * before the click listener is built and the show event is sent, so both see it; each image
     * built sends its own show event.
     */
    private ImageView createBannerImage(BannerModle bannerModle, int w, int h, int position) {
        ImageNetView bannerImage = new ImageNetView(context);
        bannerImage.setLayoutParams(new ViewGroup.LayoutParams(w, h));
        bannerImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        if (useWhiteBackground) {
            bannerImage.setBackgroundResource(R.color.white);
        }
        String isShow = JsonUtil.getWantedValueByJsonStr(bannerModle.getBanner_params(), "noDefaultImageHolder");
        if (isHome) {
            if (TextUtils.isEmpty(isShow)) {
                bannerImage.setImageNetUrlForGlideWithDefaultHold(bannerModle.getBanner_pic());
            } else {
                bannerImage.setImageNetUrlForGlide(bannerModle.getBanner_pic(), -1);
            }
        } else {
            if (TextUtils.isEmpty(isShow)) {
                bannerImage.setImageNetUrlWithDefaultHold(bannerModle.getBanner_pic());
            } else {
                bannerImage.setImageNetUrl(bannerModle.getBanner_pic(), -1);
            }
        }
        bannerModle.setBanner_position(position);
        bannerImage.setOnClickListener(new BannerClickListener2(this, bannerModle));
        TrackUtils.sendBannerTrackData(bannerModle, context, trackBundle, "show", "banner", false);
        return bannerImage;
    }

    /**
     * Sets the margins and background of the section container, editing its params according to
     * their type. RelativeLayout params, which initView gives the container, are edited in place,
     * and so are LinearLayout params. Missing params are replaced by new LinearLayout ones, and
     * params of any other type get no margins.
     */
    private void applySectionBackground(LinearLayout sectionContainer, BannerSectionModle sectionParams) {
        int topMargin = 0;
        String bg = sectionParams.getSection_bg_n();
        final ViewGroup.LayoutParams params = sectionContainer.getLayoutParams();
        RelativeLayout.LayoutParams rlMargin;
        LinearLayout.LayoutParams llMargin;
        ViewGroup.MarginLayoutParams marginLayoutParams;
        if (null == params) {
            marginLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            llMargin = (LinearLayout.LayoutParams) marginLayoutParams;
            rlMargin = null;
        } else if (params instanceof RelativeLayout.LayoutParams) {
            rlMargin = (RelativeLayout.LayoutParams) params;
            llMargin = null;
            marginLayoutParams = null;
        } else if (params instanceof LinearLayout.LayoutParams) {
            llMargin = (LinearLayout.LayoutParams) params;
            rlMargin = null;
            marginLayoutParams = llMargin;
        } else {
            llMargin = null;
            rlMargin = null;
            marginLayoutParams = null;
        }
        // A divider is drawn as a top margin of listPadding.
        if (showDivider) {
            topMargin = listPadding;
        }
        if (!(rlMargin == null && marginLayoutParams == null)) {
            // With clipsType set, the container is inset by listPadding on each side and gets one
            // of four drawables for the values "0" to "3"; any other value leaves its background
            // as it was. The method then returns, so section_bg_n and the background colour are
            // not used.
            if (!StringUtils.isEmpty(clipsType)) {
                if (marginLayoutParams != null) {
                    llMargin.setMargins(listPadding, topMargin, listPadding, 0);
                } else if (rlMargin != null) {
                    rlMargin.setMargins(listPadding, topMargin, listPadding, 0);
                }

                switch (clipsType) {
                    case "0":
                        sectionContainer.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_white_circle_10));
                        break;
                    case "1":
                        sectionContainer.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_top_circle));
                        break;
                    case "2":
                        sectionContainer.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_bg_white));
                        break;
                    case "3":
                        sectionContainer.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_bottom_circle));
                        break;
                }
                if (marginLayoutParams != null) {
                    sectionContainer.setLayoutParams(llMargin);
                } else if (rlMargin != null) {
                    sectionContainer.setLayoutParams(rlMargin);
                }
                return;
            } else {

                if (marginLayoutParams != null) {
                    llMargin.setMargins(0, topMargin, 0, 0);
                } else if (rlMargin != null) {
                    rlMargin.setMargins(0, topMargin, 0, 0);
                }

                if (marginLayoutParams != null) {
                    sectionContainer.setLayoutParams(llMargin);
                } else if (rlMargin != null) {
                    sectionContainer.setLayoutParams(rlMargin);
                }
            }
        }
        // Without clipping, a non-empty section_bg_n is loaded as an image through a callback.
        // Otherwise bgColor is used, with a "#" added when it is missing, so "F5F5F5" becomes
        // "#F5F5F5". Failing that, the container is made white, but only if it has no background
        // yet. A colour that does not parse throws, and setDatas catches the error by hiding the
        // block.
        if (StringUtils.isEmpty(bg)) {
            if (context != null) {
                String backgroundColor = sectionParams.getHomeSectionParamModle().getBgColor();
                if (!StringUtils.isEmpty(backgroundColor)) {
                    sectionContainer.setBackgroundColor(Color.parseColor(backgroundColor.startsWith("#") ? backgroundColor : "#" + backgroundColor));
                } else if (sectionContainer.getBackground() == null) {
                    sectionContainer.setBackgroundColor(context.getResources().getColor(R.color.white));
                }
            }
        } else {
            ImageLoaderFacade.forceWrapper(0).loadByCallback(context, bg,
                    new BannerBackgroundCallback(this, sectionContainer));
        }
    }


    /**
     * Wraps the image in an AbsoluteLayout and, when banner_params parse into a countdown model,
     * overlays a countdown on it. tcd_xp and tcd_yp shift the countdown from the centre as
     * fractions of the width and height, and tcd_hp is the text size as a fraction of the height.
     * Example: a 540 by 270 banner with tcd_xp 0.1, tcd_yp 0 and tcd_hp 0.16 gives a textSize of
     * 43.2 and moves the box 54 px right of centre.
     */
    private AbsoluteLayout wrapWithCountTimer(ImageView imageView, BannerModle bannerModle, int width, int height) {
        //banner 倒计时样式
        AbsoluteLayout absoluteLayout = new AbsoluteLayout(context);
        absoluteLayout.addView(imageView, width, height);
        // Any error while reading the countdown fields, such as a missing or non-numeric value, is
        // swallowed, and the image is returned without a countdown.
        try {
            try {
                JSONObject timerParams = new JSONObject(bannerModle.getBanner_params());
                CountTimerModle countTimerModle = JsonUtil.jsonObjectToBean(timerParams, CountTimerModle.class);
                if (countTimerModle != null) {
                    //坐标
                    float x = Float.parseFloat(countTimerModle.getTcd_xp()) * width;
                    float y = Float.parseFloat(countTimerModle.getTcd_yp()) * height;
                    //倒计时字体大小
                    float textSize = Float.parseFloat(countTimerModle.getTcd_hp()) * height;
                    CountTimerView countTimerView = new CountTimerView(context, countTimerModle, textSize);
                    countTimerView.setTextHeight((int) textSize);

                    int w = 0;
                    if ("1".equals(countTimerModle.getTcd_showms())) {
                        // The cast happens before the multiply, so with textSize = 43.2 the width is 43 *
                        // 4 plus 40dp.
                        w = (int) textSize * 4 + CommonUtils.dip2px(context, 40);
                    } else {
                        w = (int) textSize * 3 + CommonUtils.dip2px(context, 30);
                    }
                    // The box is the text size plus 10 dp high; it is centred in the banner and
                    // then shifted by x and y.
                    int h = (int) textSize + CommonUtils.dip2px(context, 10);
                    int left = (width - w) / 2 + (int) x;
                    int top = (height - h) / 2 + (int) y;
                    AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(w, h, left, top);
                    absoluteLayout.addView(countTimerView, layoutParams);

                    // Registered here so that setDatas and onDetachedFromWindow can cancel it
                    // later.
                    countTimerViews.add(countTimerView);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
        }
        return absoluteLayout;
    }
}
