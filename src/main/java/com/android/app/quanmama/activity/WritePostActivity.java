/*
 * Screen for composing a post with a title, a body, up to six images and inline emoji, which it
 * sends as one signed request. onCreate reads the extras to decide whether this is a youhuitype
 * post, then builds the views, the emoji panel and the image grid in that order. Picked or
 * photographed images come back through onActivityResult into addImageFromUri, which validates
 * them, adds a thumbnail to imageList in front of a trailing add-image placeholder, and starts
 * compression. Pressing post runs startUpload; a message with what 2 in handleOtherMessage builds
 * the parameters and submitPost creates the request, whose result returns as message 1. emojiList
 * is shared by the emoji pages and by deleteBackward, which removes a whole emoji token at once.
 */
package com.android.app.quanmama.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.swipeback.SwipeBackActivity;
import com.android.app.quanmama.adapter.DynamicWritePostAddImageAdapter;
import com.android.app.quanmama.bean.DynamicAddImagesModle;
import com.android.app.quanmama.bean.DynamicCategoryModle;
import com.android.app.quanmama.bean.EmojiModle;
import com.android.app.quanmama.emoji.adapter.FaceGridAdapter;
import com.android.app.quanmama.emoji.adapter.FaceVPAdapter;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.network.HttpRequest;
import com.android.app.quanmama.http.analyze.BaseRequestHandler;
import com.android.app.quanmama.utils.BitmapUtils;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.FileUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.LogUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import app.executor.TaskExecutor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import top.zibin.luban.Luban;

public class WritePostActivity extends SwipeBackActivity {
    private static final String TAG = "WritePostActivity";
    /**
     * Request codes for startActivityForResult, matched in onActivityResult; only results with
     * RESULT_OK are handled, and one with REQUEST_COMPRESS starts the upload again.
     */
    private static final int REQUEST_COMPRESS = 0;
    private static final int REQUEST_PICK_IMAGE = 1;
    private static final int REQUEST_TAKE_PHOTO = 2;
    private static final int REQUEST_CHOOSE_CATEGORY = 3;
    /**
     * Number of grid columns; it sets both the thumbnail width and the recycler height.
     */
    private static final int SPAN_COUNT = 4;
    /**
     * Cap on imageList including the placeholder. From [p], five images give [i5..i1, p] (size 6);
     * a sixth makes size 7, so removeLast drops p; a seventh then drops the oldest image i1.
     */
    private static final int MAX_IMAGES = 6;
    EditText titleEdit, contentEdit;
    TextView postButton;
    LinearLayout chooseBlockLayout;
    TextView chooseDynamicText;
    /**
     * LinkedList because new images are pushed with addFirst and overflow is cut with removeLast.
     */
    LinkedList<DynamicAddImagesModle> imageList;
    /**
     * The add-image entry with an empty path; addImageFromUri rejects empty paths, so a real image
     * never matches it in containsImagePath.
     */
    DynamicAddImagesModle addImageModel;
    PopupWindow pickerPopup;
    RecyclerView imageRecycler;
    DynamicWritePostAddImageAdapter imageAdapter;
    LinearLayout faceContainer;
    Dialog exitDialog;
    GradientDrawable postButtonBackground;
    private DynamicCategoryModle selectedCategory;
    private HttpRequest requestTask;
    private ViewPager facePager;
    private LinearLayout faceDotsContainer;
    private List<EmojiModle> emojiList;
    private String youhuiType;
    private String youhuiTypeName;
    /**
     * Kept from takePhoto until onActivityResult, because the photo is read from this Uri, not
     * from the result intent.
     */
    private Uri cameraUri;
    private final int firstTabIndex = 1;
    private final int secondTabIndex = 2;
    private List<View> facePageViews = new ArrayList<View>();
    /**
     * Each emoji page holds faceColumns * faceRows - 1 = 27 emoji; the last cell is the delete
     * entry.
     */
    private int faceColumns = 7;
    private int faceRows = 4;
    /**
     * True once a module is known, from youhuitypename in the extras or from a chosen category;
     * buildPostParams needs it for youhuitype posts.
     */
    private boolean hasChannel = false;
    private boolean isYouhuiPost = false;
    /**
     * compressTask is the runnable that startUpload hands to TaskExecutor.
     */
    Runnable compressTask = new WritePostImageWaitTask(this);
    View.OnClickListener cancelExitListener = new WritePostDialogCloseListener(this);
    View.OnClickListener confirmExitListener = new WritePostCancelListener(this);

    /**
     * Keeps the dot row in step with the emoji pager.
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {
        PageChangeListener() {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Clears every dot first so only the page just shown stays selected; dots and pages
            // share indexes because initFacePager adds one dot per page.
            for (int i = 0; i < faceDotsContainer.getChildCount(); i++) {
                faceDotsContainer.getChildAt(i).setSelected(false);
            }
            faceDotsContainer.getChildAt(position).setSelected(true);
        }
    }

    /**
     * Parses the post response for request type 1, the type submitPost uses; the key "requset_ok"
     * is spelled the same way in handleOtherMessage and must stay in step with it.
     */
    protected class PostResultAnalyzer extends BaseRequestHandler {
        public PostResultAnalyzer() {
        }

        @Override
        public void analyzeResult(JSONObject jsonObject, Bundle bundle, int requestType) {
            if (requestType == 1) {
                try {
                    bundle.putBoolean("requset_ok", true);
                    return;
                } catch (Exception e) {
                    bundle.putBoolean("requset_ok", false);
                    bundle.putString("error_msg", "数据解析异常");
                }
            }
        }
    }

    /**
     * 开始发布
     */
    final void startUpload() {
        // The button stays disabled until handleOtherMessage re-enables it, which blocks a second
        // submission while one is in progress.
        postButton.setClickable(false);
        showProgressDialog();
        // The compression task runs off the main thread.
        TaskExecutor.execute(compressTask);
    }

    /**
     * 初始化选图弹窗和图片列表
     */
    private void initImageList() {
        // Menu shown when the add-image cell is tapped, anchored to the root layout ll_write_post.
        List<String> items = new ArrayList<String>();
        items.add("拍照");
        items.add("本地相册");
        items.add("取消");
        pickerPopup = DialogUtils.createListPopupWindow(this, (ViewGroup) findViewById(R.id.ll_write_post), items,
                new WritePostMenuItemClickListener(this));
        pickerPopup.setOnDismissListener(new WritePostPopupDismissListener(this));
        // The list starts with just the placeholder, so its size is 1 when there are no images.
        imageList = new LinkedList<DynamicAddImagesModle>();
        addImageModel = new DynamicAddImagesModle();
        addImageModel.setName("添加图片");
        addImageModel.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.dynamic_add_img));
        addImageModel.setPath("");
        imageList.add(addImageModel);
        imageAdapter = DynamicWritePostAddImageAdapter.getInstance(this);
        imageAdapter.setOnItemClickListener(new WritePostImageItemClickListener(this));
        imageAdapter.setDelImageAction(new WritePostImageDeleteListener(this));
        imageAdapter.addDatas(imageList);
        // One entry gives the single-row height.
        adjustImageRecyclerHeight(imageAdapter.getmDatas().size());
        imageRecycler.setAdapter(imageAdapter);
    }

    /**
     * The container, pager and dot row must be looked up before loadEmojiList and initFacePager,
     * which fill them.
     */
    private void initFacePanel() {
        faceContainer = (LinearLayout) findViewById(R.id.chat_face_container);
        faceContainer.setBackgroundColor(getResources().getColor(R.color.white));
        facePager = (ViewPager) findViewById(R.id.face_viewpager);
        facePager.setOnPageChangeListener(new PageChangeListener());
        faceDotsContainer = (LinearLayout) findViewById(R.id.face_dots_container);
        loadEmojiList();
        initFacePager();
    }

    private void initImageRecycler() {
        // GridLayoutManager 可以在布局管理器的当前固定方向中设置多个项目
        NoScrollGridLayoutManager gridLayoutManager = new NoScrollGridLayoutManager(this, this, SPAN_COUNT);
        // 设置布局管理器
        imageRecycler.setLayoutManager(gridLayoutManager);
        // Not fixed, since adjustImageRecyclerHeight changes the height as images are added.
        imageRecycler.setHasFixedSize(false);
        imageRecycler.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * 加载表情列表
     */
    private void loadEmojiList() {
        // Reads the emoji JSON from assets and converts it to EmojiModle beans; a null file leaves
        // the list empty, so no emoji pages are built.
        try {
            emojiList = new ArrayList<EmojiModle>();
            String fileContent = CommonUtils.getFileFromAssets(WritePostActivity.this, "emoji/emoji.txt");
            if (fileContent != null) {
                JSONArray array = new JSONArray(fileContent);
                emojiList = JsonUtil.jsonArrayToBeanList(array, emojiList, EmojiModle.class);
                // Drops the first 58 entries, so only the rest are shown or matched on delete.
                // With fewer than 58 entries subList throws, the exception is printed, and
                // emojiList keeps the whole converted list.
                emojiList = emojiList.subList(58, emojiList.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化View
     */
    private void initViews() {
        String skipTitle = intentExtras.getString("skip_title");
        // A youhuitype post always gets the fixed title; otherwise skip_title is used only when it
        // is not empty.
        if (isYouhuiPost) {
            TextView txtTitle = (TextView) findViewById(R.id.tv_title_recent);
            txtTitle.setText("发帖");
        } else {
            if (!StringUtils.isEmpty(skipTitle)) {
                TextView txtTitle = (TextView) findViewById(R.id.tv_title_recent);
                txtTitle.setText(skipTitle);
            }
        }
        postButton = (TextView) findViewById(R.id.tv_dynamic_post);
        postButton.setVisibility(View.VISIBLE);
        postButton.setOnClickListener(new WritePostLoginClickListener(this));
        // Kept so onDestroy can recolor the same background drawable.
        postButtonBackground = (GradientDrawable) postButton.getBackground();
        // 所属模块
        chooseBlockLayout = (LinearLayout) findViewById(R.id.ll_choose_bankuai);
        if (isYouhuiPost)
            chooseBlockLayout.setVisibility(View.VISIBLE);
        chooseBlockLayout.setOnClickListener(new WritePostChooseModelClickListener(this));
        chooseDynamicText = (TextView) findViewById(R.id.tv_choose_dynamic);
        // A module name passed in by the caller counts as already chosen.
        if (!StringUtils.isEmpty(youhuiTypeName)) {
            chooseDynamicText.setText(youhuiTypeName);
            hasChannel = true;
        }
        // 标题
        titleEdit = (EditText) findViewById(R.id.et_post_title);
        titleEdit.addTextChangedListener(new WritePostInputWatcher(this));
        titleEdit.setOnTouchListener(new WritePostPopupTouchListener(this));
        // 内容
        contentEdit = (EditText) findViewById(R.id.et_post_content);
        contentEdit.addTextChangedListener(new WritePostTitleWatcher(this));
        contentEdit.setOnTouchListener(new WritePostPopupHideListener(this));
        imageRecycler = (RecyclerView) findViewById(R.id.recyclerView);
        initImageRecycler();
    }

    /**
     * 是否有未保存的编辑内容，用于退出编辑页面提示
     */
    private boolean hasUnsavedContent() {
        // A size above 1 means at least one image, since the placeholder fills one slot; with six
        // images the placeholder is gone and the size is still above 1.
        if (!StringUtils.isEmpty(titleEdit.getText().toString())) {
            return true;
        }
        if (!StringUtils.isEmpty(contentEdit.getText().toString())) {
            return true;
        }
        if (imageList != null && imageList.size() > 1) {
            return true;
        }
        return false;
    }

    /**
     * 显示或隐藏表情列表
     */
    final void toggleFacePanel() {
        // Hides the keyboard first so it does not overlap the emoji panel being shown.
        CommonUtils.hideSoftInput(contentEdit, WritePostActivity.this);
        if (faceContainer.getVisibility() == View.GONE) {
            faceContainer.setVisibility(View.VISIBLE);
        } else {
            faceContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 相册选图
     */
    final void pickImageFromAlbum() {
        // Closes the emoji panel before leaving for the picker.
        if (faceContainer.isShown()) {
            faceContainer.setVisibility(View.GONE);
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    private Uri createImageUri() {
        // Android 10 and later inserts a MediaStore entry; older versions create a file in the
        // app's pictures folder. Either path may return null, which takePhoto reports.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return createMediaStoreUri();
        } else {
            return createFileImageUri();
        }
    }

    /**
     * 创建媒体库拍照图片路径
     */
    private Uri createMediaStoreUri() {
        // Describes the new image row: display name, relative folder and JPEG MIME type.
        ContentValues values = new ContentValues();
        String appName = "DCIM/Pictures";
        String imageFileName = "/IMG_" + System.currentTimeMillis() + ".jpg";
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, imageFileName);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, appName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/JPEG");
        Uri uri = null;
        // Uses the external image collection when storage is mounted, otherwise the internal one.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            uri = getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
        }
        return uri;
    }

    /**
     * 创建存储目录拍照图片路径
     * 系统版本低于 Android 10 时使用
     */
    private Uri createFileImageUri() {
        // The name changes once per second, so two photos in the same second map to the same file.
        String timePatten = "yyyyMMdd_HHmmss";
        String imageFileName = "img_" + new SimpleDateFormat(timePatten).format(new Date()) + ".jpg";
        File pictureDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File targetFile = new File(pictureDir, imageFileName);
        try {
            // An existing file with the same name is removed so createNewFile starts from an empty
            // file.
            if (targetFile.exists())
                targetFile.delete();
            if (!targetFile.createNewFile()) {
                showShortToast("本机不支持该功能，请从相册上传图片");
            }
        } catch (IOException e) {
            // A failed creation returns null, and takePhoto shows a toast.
            return null;
        }
        // From Android 7 a file:// Uri in the camera intent is refused, so the app's FileProvider
        // hands out a content:// Uri for the file there.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", targetFile) : Uri.fromFile(targetFile);
    }

    /**
     * 拍照
     */
    final void takePhoto() {
        // The Uri is created before the intent because the camera writes straight into it.
        cameraUri = createImageUri();
        if (cameraUri == null) {
            showShortToast("本机不支持该功能，请从相册上传图片");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        // Lets the camera app write to a content Uri it does not own.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    /**
     * 退出
     */
    @Override
    public void doBack(View view) {
        // Asks for confirmation only when hasUnsavedContent finds a title, body or image;
        // otherwise it closes at once.
        if (hasUnsavedContent()) {
            exitDialog = DialogUtils.createSureAndCancelDialog(WritePostActivity.this, "退出此次编辑?", "取消", "退出",
                    cancelExitListener, confirmExitListener);
            DialogUtils.showDialog(exitDialog);
        } else {
            finish();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers or camera runs are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK_IMAGE:
                    // count 0 starts the empty-file polling in addImageFromUri.
                    addImageFromUri(data.getData(), 0);
                    break;
                case REQUEST_TAKE_PHOTO:
                    addImageFromUri(cameraUri, 0);
                    break;
                case REQUEST_COMPRESS:
                    startUpload();
                    break;
                case REQUEST_CHOOSE_CATEGORY:
                    // The category screen returns its choice under "selectedModle"; a null choice
                    // leaves the current module as it is.
                    selectedCategory = (DynamicCategoryModle) data.getSerializableExtra("selectedModle");
                    if (selectedCategory != null) {
                        hasChannel = true;
                        chooseDynamicText.setText(selectedCategory.getName());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open emoji panel and leaves the screen only on the next press.
        if (faceContainer != null && faceContainer.isShown()) {
            faceContainer.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_write_post);
        setImmerseLayoutDefault();
        intentExtras = getIntent().getExtras();
        if (intentExtras != null) {
            youhuiType = intentExtras.getString("youhuitype");
            HashMap<String, String> param = (HashMap<String, String>) intentExtras.getSerializable("url_params");
            // A youhuitype starting with "19" marks a youhuitype post. A direct extra wins;
            // url_params is read only when that fails. For example, extra "5" with url_params
            // youhuitype "1902" ends with youhuiType "1902" and isYouhuiPost true.
            if (!StringUtils.isEmpty(youhuiType) && youhuiType.startsWith("19")) {
                isYouhuiPost = true;
            } else if (param != null) {
                if (param.containsKey("youhuitype")) {
                    youhuiType = param.get("youhuitype");
                }
                if (!StringUtils.isEmpty(youhuiType) && youhuiType.startsWith("19")) {
                    isYouhuiPost = true;
                }
            }
            try {
                // The module name arrives URL-encoded; a bad escape is caught and leaves
                // youhuiTypeName null.
                if (param != null && !StringUtils.isEmpty(param.get("youhuitypename"))) {
                    youhuiTypeName = URLDecoder.decode(param.get("youhuitypename"), "UTF-8");
                }
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        // initViews must run first, because it finds imageRecycler and sets its layout manager,
        // which initImageList needs before it sets the adapter.
        initViews();
        initBottomButtons();
        initImageList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DialogUtils.closePopUpWindow(pickerPopup);
        // Puts the post button's background and text colors back to simple_eeeeee and graylight.
        postButtonBackground.setColor(getResources().getColor(R.color.simple_eeeeee));
        postButton.setTextColor(getResources().getColor(R.color.graylight));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (intentExtras != null) {
            // The same name, from "currentpage" or the class name, is used in onResume and
            // onPause, so each page start has a matching end.
            MobclickAgent.onPageEnd(intentExtras.getString("currentpage", WritePostActivity.class.getSimpleName()));
        } else {
            MobclickAgent.onPageEnd(WritePostActivity.class.getSimpleName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (intentExtras != null) {
            MobclickAgent.onPageStart(intentExtras.getString("currentpage", WritePostActivity.class.getSimpleName()));
        } else {
            MobclickAgent.onPageStart(WritePostActivity.class.getSimpleName());
        }
    }

    private int getFacePageCount() {
        int size = emojiList.size();
        // Ceiling division by 27: 100 emoji give 100 / 27 = 3 with a remainder, so 4 pages; 54
        // give exactly 2; an empty list gives 0.
        if (size % (faceColumns * faceRows - 1) == 0)
            size = size / (faceColumns * faceRows - 1);
        else {
            size = size / (faceColumns * faceRows - 1) + 1;
        }
        return size;
    }

    /**
     * 调整显示图片列表的高度
     */
    void adjustImageRecyclerHeight(int imageCount) {
        // Height from the window width. For 1080 px and 10 dp = 30 px, one row is (1080 - 30) / 4
        // = 262 px; more than four entries give two rows of 1080 * 2 / 4 = 540 px. Six entries at
        // most, so two rows always suffice.
        int winWidth = CommonUtils.getWinWidth(this);
        int padding = CommonUtils.dip2px(this, 10.0F);
        ViewGroup.LayoutParams layoutParams = imageRecycler.getLayoutParams();
        layoutParams.height = ((winWidth - padding) / SPAN_COUNT);
        if (imageCount > SPAN_COUNT) {
            layoutParams.height = (winWidth * 2 / SPAN_COUNT);
        }
        imageRecycler.setLayoutParams(layoutParams);
    }

    /**
     * Builds the emoji panel before the toolbar buttons that open it get their listeners.
     */
    private void initBottomButtons() {
        initFacePanel();
        findViewById(R.id.iv_dynamic_photo).setOnClickListener(new WritePostClickListener(this));
        findViewById(R.id.iv_dynamic_pic).setOnClickListener(new WritePostHideInputClickListener(this));
        findViewById(R.id.iv_dynamic_face).setOnClickListener(new WritePostClickListener2(this));
    }

    private View buildFacePage(int pageIndex) {
        GridView gridView = (GridView) ((LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_face_gridview, null).findViewById(R.id.chart_face_gv);
        List<EmojiModle> list = new ArrayList<EmojiModle>();
        // Page i takes emoji [27i, min(27i + 27, size)); with 100 emoji, page 3 takes 81..100,
        // which is 19 emoji.
        int start = (faceColumns * faceRows - 1) * pageIndex;
        int end = start + (faceColumns * faceRows - 1);
        int size = emojiList.size();
        if (end > size)
            end = size;
        list.addAll(emojiList.subList(start, end));
        // Every page ends with the "000" delete entry, so its grid has at most 28 cells.
        list.add(new EmojiModle("000", "删除"));
        FaceGridAdapter adapter = new FaceGridAdapter(list, this);
        gridView.setAdapter(adapter);
        gridView.setNumColumns(faceColumns);
        gridView.setOnItemClickListener(new WritePostItemClickListener(this));
        return gridView;
    }

    private void compressImage(String path) {
        try {
            // Luban compresses the file; the callback gets the original path so it can find the
            // matching list entry.
            Luban.with(this).load(new File(path))
                    .setCompressListener(new ImageCompressCallback2(this, path)).launch();
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    private void initFacePager() {
        // Adds one 20 x 20 px dot per page; it runs once, from initFacePanel.
        this.facePageViews.clear();
        for (int i = 0; i < getFacePageCount(); i++) {
            this.facePageViews.add(buildFacePage(i));
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(20, 20);
            this.faceDotsContainer.addView(createFaceDot(i), params);
        }
        if (this.facePageViews.size() > 0) {
            FaceVPAdapter adapter = new FaceVPAdapter(this.facePageViews);
            this.facePager.setAdapter(adapter);
            // Without pages no adapter is set and no dot is selected.
            this.faceDotsContainer.getChildAt(0).setSelected(true);
        }
    }

    private boolean containsImagePath(String path) {
        for (DynamicAddImagesModle model : imageList) {
            // Matches on the resolved file path, so picking the same picture twice adds it only
            // once.
            if (model.getPath().equals(path)) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private HashMap<String, String> buildPostParams() {
        String postTitle = this.titleEdit.getText().toString();
        // Returns null after a toast on any failed check; handleOtherMessage then only re-enables
        // the button.
        if (StringUtils.isEmpty(postTitle)) {
            showShortToast("主题不可为空");
            return null;
        }
        String postBody = this.contentEdit.getText().toString();
        if (StringUtils.isEmpty(postBody)) {
            showShortToast("内容不可为空");
            return null;
        }
        if (!this.hasChannel && this.isYouhuiPost) {
            showShortToast("请选择发布模块");
            return null;
        }

        // Starts from the caller's url_params so their fields are sent with the post.
        HashMap<String, String> params = (HashMap<String, String>) this.intentExtras.getSerializable("url_params");
        if (params == null) {
            params = new HashMap<String, String>();
        }
        try {
            params.put("title", URLEncoder.encode(postTitle, "UTF-8"));
            params.put("content", URLEncoder.encode(postBody, "UTF-8"));
            // The trailing placeholder is excluded from the count while it is in the list; with
            // MAX_IMAGES images it has been dropped. Keys are numbered from 1 (imagInfo1,
            // imagInfo2, ...), and an image with empty info leaves a gap in the numbering.
            int count = this.imageList.size() - (this.imageList.contains(this.addImageModel) ? 1 : 0);
            if (count > 0) {
                // Numbering follows list order, newest image first: with [i2, i1, p], i2's info
                // goes under imagInfo1 and i1's under imagInfo2.
                for (int i = 0; i < count; i++) {
                    String imaginfo = this.imageList.get(i).getImageInfo();
                    if (!StringUtils.isEmpty(imaginfo))
                        params.put(new StringBuilder("imagInfo").append(i + 1).toString(), imaginfo);
                }
            }
            return params;
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
            // An encoding failure returns an empty map, which handleOtherMessage tells apart from
            // null and reports with its own toast.
            return new HashMap<String, String>();
        }
    }

    final void deleteBackward() {
        Editable editable = this.contentEdit.getText();
        int end = editable.length();
        // Nothing to delete in an empty body; a caret at position 0 also leaves the text
        // unchanged.
        if (end == 0)
            return;
        int endSelec, beginSelec, emojiLen;
        endSelec = Selection.getSelectionEnd(editable);
        beginSelec = Selection.getSelectionStart(editable);
        if (endSelec > 0) {
            if (endSelec == beginSelec) {
                // With no selection a known emoji token ending at the caret goes in one step. In
                // "hi[ab]" with the caret at 6 and "[ab]" in emojiList, 2..6 is deleted; otherwise
                // only one character.
                emojiLen = getEmojiTokenLength(endSelec);
                if (emojiLen > 0)
                    editable.delete(endSelec - emojiLen, endSelec);
                else
                    editable.delete(endSelec - 1, endSelec);
            } else {
                // A selected range is deleted as a whole, emoji or not.
                editable.delete(beginSelec, endSelec);
            }
        }
    }

    @Override
    protected void handleOtherMessage(Message message) {
        super.handleOtherMessage(message);
        Bundle data = message.getData();
        // The progress dialog is closed on every message, success or not.
        dismissProgressDialog();
        String msgInfo;
        if (message.what == 1) {
            this.postButton.setClickable(true);
            // The post failed when the analyzer did not set requset_ok or error_code is not "0";
            // error_msg is shown and the screen stays open.
            if (!data.getBoolean("requset_ok")
                    || !data.getString("error_code").equals("0")) {
                msgInfo = data.getString("error_msg");
                showShortToast(msgInfo);
                return;
            }
        }
        switch (message.what) {
            case 2:
                // Message 2 builds the post: null means a validation toast was already shown, and
                // an empty map means encoding failed.
                HashMap<String, String> map = buildPostParams();
                if (map == null) {
                    this.postButton.setClickable(true);
                    return;
                }
                if (map.size() == 0) {
                    showShortToast("发布数据异常，请退出当前页重复发布");
                    this.postButton.setClickable(true);
                    return;
                }
                // submitPost stores the new request in requestTask, and getHttpRequest is then
                // called on it.
                submitPost(map);
                if (this.requestTask != null)
                    this.requestTask.getHttpRequest();
                break;
            case 1:
                showShortToast("发表成功");
                this.finish();
                break;
        }
    }

    private void submitPost(HashMap<String, String> params) {
        if (isYouhuiPost) {
            String type = null;
            // Only the intent type or a chosen category can supply youhuitype; without either the
            // post stops with a toast.
            if (selectedCategory == null && StringUtils.isEmpty(youhuiType)) {
                showShortToast("未选中版块");
                return;
            }
            if (!StringUtils.isEmpty(youhuiType)) {
                type = youhuiType;
            }
            // A chosen category overrides the intent's type: intent "1901" with a category type
            // "1905" sends "1905".
            if (selectedCategory != null) {
                type = selectedCategory.getYouhuitype();
            }
            if (!StringUtils.isEmpty(type))
                params.put("youhuitype", type);
        }
        // Request type 1 is the value PostResultAnalyzer checks; the parameters are signed through
        // ApiUrls first.
        requestTask = new HttpRequest(WritePostActivity.this, true,
                signRequestParams(params), 1, ApiUrls.DYNAMIC_COMMENT_URL, messageHandler);
        requestTask.setRefresh(false);
        requestTask.setBaseJsonAnalyze(new PostResultAnalyzer());
    }

    /**
     * 获取表情的占位长度
     */
    private int getEmojiTokenLength(int selectionEnd) {
        // Returns the length of a known emoji token that ends at selectionEnd, or 0; callers must
        // pass a position above 0.
        int result = 0;
        String emojiToken = contentEdit.getText().toString().substring(0, selectionEnd);
        // Only text ending in "]" can end a token.
        if (emojiToken.substring(emojiToken.length() - 1).equals("]")) {
            // Takes the last "[" so that "[x][ab]" yields "[ab]".
            int tokenStart = emojiToken.lastIndexOf("[");
            if (tokenStart >= 0) {
                String emojiValue = emojiToken.substring(tokenStart);
                for (int i = 0; i < emojiList.size(); i++) {
                    // The token counts only if it equals an emoji value in emojiList, so brackets
                    // the user typed are deleted one character at a time.
                    if (emojiList.get(i).getValue().equals(emojiValue)) {
                        result = emojiValue.length();
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * 添加图片到列表
     */
    private void addImageFromUri(Uri uri, int count) {
        // A null Uri, an unresolved path or a duplicate image is ignored without a message.
        if (uri != null) {
            try {
                String path = FileUtils.getAbsolutePath(this, uri);
                if (StringUtils.isEmpty(path)) {
                    return;
                }
                if (containsImagePath(path)) {
                    return;
                }
                // 等待图片文件大于0B
                // Right after the camera returns, the file may still be empty, so it is checked
                // again up to 8 times, one second apart, through the message handler; count is the
                // number of checks so far, and the main thread is not held meanwhile.
                File file = new File(path);
                if (0 == file.length() && count < 8) {
                    messageHandler.postDelayed(() -> addImageFromUri(uri, count + 1), 1000);
                    return;
                }
                if (0 == file.length()) {
                    showShortToast("亲，你选择的图片太大了，我承受不起。");
                    return;
                }
                // Whole MiB by integer division, so only files of 11 MiB or more are refused:
                // 11,534,336 bytes / 1,048,576 = 11, while 10.9 MiB gives 10 and passes.
                long size = file.length() / 1048576;
                if (size > 10) {
                    showShortToast("亲，你选择的图片太大了，我承受不起1。");
                    return;
                }
                // The full image is decoded here and scaled down in addImageWithThumb.
                Bitmap bm = BitmapFactory.decodeFile(path);
                addImageWithThumb(path, bm);
            } catch (Exception e) {
                LogUtils.e(TAG, e.getMessage());
            }
        }
    }

    private void insertImageModel(DynamicAddImagesModle model) {
        // Size 1 means only the placeholder is present, so the first image swaps its picture for
        // select_publish_image.
        if (imageList.size() == 1) {
            DynamicAddImagesModle addImageModel = imageList.get(0);
            addImageModel.setBitmap(BitmapFactory.decodeResource(getResources(),
                    R.mipmap.select_publish_image));
        }
        // New images go to the front so the add-image placeholder stays at the tail.
        // buildPostParams and hasUnsavedContent both count it as one extra entry while it is there.
        imageList.addFirst(model);
        // Over the cap the tail goes: the placeholder first, then the oldest image.
        if (imageList.size() > MAX_IMAGES) {
            imageList.removeLast();
        }
        // The adapter's data is cleared and refilled from imageList instead of being updated per
        // item.
        imageAdapter.getmDatas().clear();
        imageAdapter.addDatas(imageList);
        adjustImageRecyclerHeight(imageAdapter.getmDatas().size());
    }

    private void addImageWithThumb(String path, Bitmap bitmap) {
        // Square thumbnail side: a quarter of the window width minus 30 px, for example 1080 / 4 -
        // 30 = 240.
        int width = CommonUtils.getWinWidth(this) / SPAN_COUNT;
        width = width - 30;
        DynamicAddImagesModle model = new DynamicAddImagesModle();
        model.setPath(path);
        model.setBitmap(BitmapUtils.centerSquareScaleBitmap(bitmap, width));
        insertImageModel(model);
        // Compression starts only after the entry is in the list, so setImageInfoByPath can find
        // it by path.
        compressImage(path);
    }

    /**
     * 设置图片信息
     */
    final void setImageInfoByPath(String path, String info) throws UnsupportedEncodingException {
        // Stores the URL-encoded info that buildPostParams later sends as imagInfoN, and marks the
        // entry as added; an encoding error goes back to the caller.
        for (DynamicAddImagesModle model : this.imageList) {
            if (model.getPath().equals(path)) {
                model.setImageInfo(URLEncoder.encode(info, "UTF-8"));
                model.setHadAdded(true);
            }
        }
    }

    private HashMap<String, String> signRequestParams(HashMap<String, String> params) {
        // Hands the map to ApiUrls.getRequestParams and returns its result.
        return ApiUrls.getRequestParams(this, params);
    }

    private ImageView createFaceDot(int index) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View dotView = inflater.inflate(R.layout.dot_image, null);
        ImageView dotImage = (ImageView) dotView.findViewById(R.id.face_dot);
        // The view id is the page index.
        dotImage.setId(index);
        return dotImage;
    }

    SpannableStringBuilder buildEmojiSpan(String emojiId, String emojiText) {
        SpannableStringBuilder typeSpannable = new SpannableStringBuilder();
        try {
            // The emoji text stays in the text under the image, so deleteBackward and
            // getEmojiTokenLength can still find the token.
            typeSpannable.append(emojiText);
            AssetManager assets = getAssets();
            InputStream inputStream = assets.open("emoji/png/f" + emojiId + ".png");
            // The image comes from emoji/png/f plus the id; if it cannot be loaded the exception
            // is printed and plain text is returned.
            ImageSpan imageSpan = new ImageSpan(this, BitmapFactory.decodeStream(inputStream));
            int length = typeSpannable.length();
            typeSpannable.setSpan(imageSpan, length - emojiText.length(), length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return typeSpannable;
    }

    void insertTextAtCursor(CharSequence text) {
        Editable editable = this.contentEdit.getText();
        int start = Selection.getSelectionStart(editable);
        int end = Selection.getSelectionEnd(editable);
        if (start != end) {
            editable.replace(start, end, "");
        }
        // After a selection is cleared, the caret end is read again so the text goes where the
        // selection started.
        int selectionEnd = Selection.getSelectionEnd(editable);
        editable.insert(selectionEnd, text);
    }
}
