/*
 * Builds a share screen from the TaokeShareModle passed in the launch extras. It shows a
 * commission strip, the product title and text, a first image plus a grid of up to six more, and a
 * full-screen pager of up to seven images. selectedPosition and selectedImageView together track
 * the single marked image, which changeImagesSelectStatus toggles. Back first closes the
 * full-screen pager before leaving the screen, and a successful share finishes the activity. The
 * views must be looked up before bindShareData writes into them; without extras or a model, only a
 * toast appears and nothing is bound.
 */
package com.android.app.quanmama.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.swipeback.SwipeBackActivity;
import com.android.app.quanmama.adapter.ShareImageAdapter;
import com.android.app.quanmama.adapter.TbShareShowImageAdapter;
import com.android.app.quanmama.bean.ShareModle;
import com.android.app.quanmama.bean.TaokeShareModle;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.ScreenUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.view.ImageNetView;
import com.android.app.quanmama.view.MyGridView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class TaoKeShareActivity extends SwipeBackActivity {

    private LinearLayout commissionLayout;//佣金
    private ImageNetView commissionLogo;
    private TextView commissionTitle, commissionPrice, commissionRule;

    private TextView shareTitle, shareContent;
    private View firstImageLayout;
    private ImageNetView firstImage;
    ImageView firstImageSelect;
    private MyGridView picGrid;
    private ShareImageAdapter picAdapter;
    private TextView copyWordView, sharePicView;

    RelativeLayout fullscreenLayout;
    ViewPager imageViewPager;
    TextView imageLocationView, saveImageView;
    List<String> productImages;//图片列表
    Dialog mainDialog;
    private ImageView selectedImageView;
    private Dialog imageShareDialog;

    /**
     * -1 means no image is marked. bindShareData starts it at 0 when images exist.
     */
    int selectedPosition = -1;

    /**
     * Read from extras before the views are built, because initCopyViews uses it to pick the copy
     * button frame.
     */
    private boolean isPdd = false;//拼多多需要特殊的边框颜色
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_taoke_share);
        setImmerseLayout(findViewById(R.id.head_layout),findViewById(R.id.rl_head_content));
        extras = getIntent().getExtras();
        if (extras != null) {
            // Only the exact string "1" enables the special frame; any other value or a missing
            // key leaves the default.
            if ("1".equals(extras.getString("is_pdd"))) {
                isPdd = true;
            }
            TaokeShareModle shareModle = (TaokeShareModle) extras.getSerializable("taokeShareModle");
            if (shareModle != null) {
                initFullscreenViews();
                bindShareData(shareModle);
            } else {
                showShortToast(getString(R.string.E_MSG_05));
            }
        } else {
            showShortToast(getString(R.string.E_MSG_05));
        }
    }

    private void initFullscreenViews() {
        TextView tvTitle = (TextView)findViewById(R.id.tv_title_recent);
        tvTitle.setText("创建分享");
        initCommissionViews();
        initShareTextViews();
        initImageViews();
        initCopyViews();

        //滑动图片
        fullscreenLayout = (RelativeLayout) findViewById(R.id.rl_show_image_fullscreen);
        imageViewPager = (ViewPager) findViewById(R.id.vp_show_image);
        imageLocationView = (TextView) findViewById(R.id.tv_image_location);
        saveImageView = (TextView) findViewById(R.id.tv_save_image);
        imageViewPager.addOnPageChangeListener(new TaoKeSharePageChangeListener(this));
    }

    private void initCopyViews() {
        copyWordView = (TextView) findViewById(R.id.tv_copy_tb_word);
        if (isPdd) {
            copyWordView.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_pdd_detail_bottom_share_frame));
        }
        sharePicView = (TextView) findViewById(R.id.tv_share_pic);
    }

    private void initShareTextViews() {
        shareTitle = (TextView) findViewById(R.id.tv_share_title);
        shareContent = (TextView) findViewById(R.id.tv_share_content);
    }

    private void initImageViews() {
        firstImageLayout = findViewById(R.id.include_share_first_image);
        firstImage = (ImageNetView) firstImageLayout.findViewById(R.id.inv_share_image);
        // The first image takes half the width left after the side padding. On a 1080 px screen,
        // if dip2px returns 90 px, the width is (1080 - 90) / 2 = 495 px.
        int padding = CommonUtils.dip2px(this, 30.0F); //左右间距边距
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) firstImage.getLayoutParams();
        lp.width = (ScreenUtils.getScreenWidth(this) - padding) / 2;
        firstImageSelect = (ImageView) firstImageLayout.findViewById(R.id.iv_img_select);
        picGrid = (MyGridView) findViewById(R.id.mgv_share_pic);
        picAdapter = ShareImageAdapter.getInstance(this);
        picGrid.setAdapter(picAdapter);
        picGrid.setOnItemClickListener(new TaoKeShareItemClickListener(this));
    }

    private void initCommissionViews() {
        commissionLayout = (LinearLayout) findViewById(R.id.ll_commission);
        commissionLogo = (ImageNetView) findViewById(R.id.inv_commission_logo);
        commissionTitle = (TextView) findViewById(R.id.tv_commission_title);
        commissionPrice = (TextView) findViewById(R.id.tv_commission_price);
        commissionRule = (TextView) findViewById(R.id.tv_commission_rule);
    }

    /**
     * First unmarks the previously marked view, then either marks the new one or clears the
     * selection. For example, with 0 marked, tapping 2 marks 2; tapping 2 again unmarks it and
     * resets the position to -1.
     */
    public void changeImagesSelectStatus(int selectPosition, ImageView selectImageView) {
        if(-1 != selectedPosition){
            if(selectedImageView != null){
                selectedImageView.setImageResource(R.drawable.post_right_unselect);
            }
        }
        if (selectedPosition != selectPosition) {
            selectedPosition = selectPosition;
            selectImageView.setImageResource(R.drawable.post_right_selest);
            selectedImageView = selectImageView;
        } else {
            selectedPosition = -1;
            selectImageView.setImageResource(R.drawable.post_right_unselect);
            selectedImageView = null;
        }
    }

    @Override
    public void doBack(View mView) {
        // Closing the pager also resets it to the first page, so it reopens there, and re-enables
        // swipe-back.
        if (fullscreenLayout != null && fullscreenLayout.getVisibility() == View.VISIBLE) {
            fullscreenLayout.setVisibility(View.GONE);
            setSwipeBackEnable(true);
            imageViewPager.setCurrentItem(0);
        } else {
            super.doBack(mView);
        }
    }

    @Override
    public void onBackPressed() {
        // Same restore as doBack, so the system back key and the header back button behave alike.
        if (fullscreenLayout != null && fullscreenLayout.getVisibility() == View.VISIBLE) {
            fullscreenLayout.setVisibility(View.GONE);
            imageViewPager.setCurrentItem(0);
            setSwipeBackEnable(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both dialogs are closed here so that one still open when the activity is destroyed does
        // not outlive it.
        DialogUtils.closeDialog(mainDialog);
        DialogUtils.closeDialog(imageShareDialog);
    }

    @Override
    public void shareAction(SHARE_MEDIA share_media, boolean result, String msg) {
        super.shareAction(share_media, result, msg);
        // A failed share keeps the screen open so the user can try again.
        if (result) {
            finish();
        }
    }


    private void bindShareData(TaokeShareModle shareModle) {
        // The whole commission strip depends only on the commission value; the logo inside it is
        // shown only when its URL is non-empty.
        if (!StringUtils.isEmpty(shareModle.getCommission())) {
            commissionLayout.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(shareModle.getCommission_logo())) {
                commissionLogo.setVisibility(View.VISIBLE);
                commissionLogo.setImageNetUrl(shareModle.getCommission_logo());
            } else {
                commissionLogo.setVisibility(View.GONE);
            }
            commissionTitle.setText(shareModle.getCommission_text());
            commissionPrice.setText(shareModle.getCommission());
            commissionRule.setText(shareModle.getCommission_rule_text() + " ");
            commissionRule.setOnClickListener(new CommissionRuleClickListener(this, shareModle));
        } else {
            commissionLayout.setVisibility(View.GONE);
        }

        //文本内容
        shareTitle.setText(shareModle.getProduct_title());
        shareContent.setText(shareModle.getTaokouling_info());
        productImages = shareModle.getProduct_image();
        if (productImages != null && productImages.size() > 0) {
            firstImageLayout.setVisibility(View.VISIBLE);
            //首图
            if (productImages.get(0).startsWith("https") || productImages.get(0).startsWith("http")) {
                firstImage.setImageNetUrl(productImages.get(0));
            } else {
                firstImage.setImageResource(R.drawable.login_image);
            }
            firstImage.setOnClickListener(new ShareTabClickListener(this));
            // The first image starts out marked, so the selection state matches what the user
            // sees.
            selectedPosition = 0;
            selectedImageView = firstImageSelect;
            selectedImageView.setImageResource(R.drawable.post_right_selest);
            firstImageSelect.setOnClickListener(new ImageSelectClickListener(this));

            //item中的图片
            if (productImages.size() > 7) {
                picAdapter.appendList(productImages.subList(1, 7));
            } else {
                picAdapter.appendList(productImages.subList(1, productImages.size()));
            }

            List<View> imageViews = new ArrayList<View>();
            for (String imageUrl : productImages) {
                ImageNetView imageView = new ImageNetView(this);
                if (imageUrl.startsWith("https") || imageUrl.startsWith("http")) {
                    imageView.setImageNetUrl(imageUrl);
                } else {
                    imageView.setImageResource(R.drawable.login_image);
                }
                imageView.setOnClickListener(new ShareHideClickListener(this));
                imageViews.add(imageView);
                // The loop breaks once seven views exist. With 10 images, the pager holds indices
                // 0–6, the same images as the first image plus the grid.
                if (imageViews.size() > 6) {
                    break;
                }
            }
            TbShareShowImageAdapter adapter = new TbShareShowImageAdapter(this, imageViews);
            imageViewPager.setAdapter(adapter);
            if (imageViews.size() > 0) {
                // The page counter starts as, for example, "1/7".
                imageLocationView.setText("1/" + imageViews.size());
            }
        } else {//没有图片不展示
            firstImageLayout.setVisibility(View.GONE);
        }

        //文字
        if (!StringUtils.isEmpty(shareModle.getCopywriting_info())) {
            copyWordView.setText(shareModle.getCopywriting_info());
        }
        copyWordView.setOnClickListener(new CopyClickListener(this, shareModle));
        //分享图片
        sharePicView.setOnClickListener(new ShareItemClickListener(this));
    }

    void shareImage(int position) {
        ShareModle shareModle = new ShareModle();
        shareModle.setPlatform("2,1,0,4,5");
        // The position indexes productImages directly, so callers must pass an index into the full
        // list, not into the grid.
        shareModle.setImg(productImages.get(position));
        shareModle.setShowMedia("1");
        imageShareDialog = DialogUtils.createShareCommonDialog(this, shareModle, null);
        // The dialog is kept in a field so onDestroy can close it. It is shown only if it was
        // created and the activity is not already finishing.
        if (imageShareDialog != null && !isFinishing()) {
            DialogUtils.showDialog(imageShareDialog);
        }
    }

}
