/*
 * Lets the user pick one of three sex options before going on to the main screen. initViews gives
 * each of the three image views a SexSelectClickListener that holds all the parallel arrays plus
 * its own index, and gives the confirm button a SkipToMainClickListener.
 */
package com.android.app.quanmama.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.UserInfoModle;

public class GetUserPhotoActivity extends BaseActivity {

    private void initViews() {
        // The five arrays are parallel and indexed by option (0, 1, 2): views, both mipmap sets,
        // texts and colors must stay in the same order, or a click will pair the wrong resources.
        ImageView[] imageViews = new ImageView[]{(ImageView) findViewById(R.id.iv_boy), (ImageView) findViewById(R.id.iv_girl), (ImageView) findViewById(R.id.iv_woman)};
        int[] iArr = new int[]{R.mipmap.user_photo_00, R.mipmap.user_photo_11, R.mipmap.user_photo_22};
        int[] iArr2 = new int[]{R.mipmap.user_photo_000, R.mipmap.user_photo_111, R.mipmap.user_photo_222};
        TextView[] textViews = new TextView[]{(TextView) findViewById(R.id.tv_boy), (TextView) findViewById(R.id.tv_girl), (TextView) findViewById(R.id.tv_woman)};
        int[] iArr3 = new int[]{R.color.user_boy, R.color.user_girl, R.color.user_woman};
        for (int i = 0; i < imageViews.length; i++) {
            ImageView imageView = imageViews[i];
            imageView.setOnClickListener(new SexSelectClickListener(this, imageViews, iArr2, textViews, i, iArr, iArr3));
        }
        findViewById(R.id.tv_choose_sex_btn).setOnClickListener(new SkipToMainClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // Back does not cancel: it saves sex type "1" and opens main before this screen finishes.
        UserInfoModle.setUserSextype(this, "1");
        skipToMain(new Bundle());
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.a_get_user_photo);
        initViews();
    }
}
