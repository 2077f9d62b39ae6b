/*
 * Menu entry view that inflates item_home_menu and shows an icon, an optional background image, a
 * name, a numeric badge and a "new" dot. The init overloads funnel into the eight-argument init.
 * That method sets up the background, the dot, name visibility and icon size, then calls changeBg
 * to apply the icon and the text colour for the selected or unselected state. The dot depends on
 * the flag string, so setFlag or setFlagVisible must run before init. A later changeBg on a
 * selected, flagged item hides the dot for good.
 */
package com.android.app.quanmama.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.app.quanmama.App;
import com.android.app.quanmama.R;
import com.android.app.quanmama.utils.BannerFlagUtils;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.utils.ScreenUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.chenye.image.ImageLoaderFacade;

public class MenuItemView extends LinearLayout {

    /**
     * "1" means the item carries the new-item dot; any other value, including null, is treated as
     * no dot.
     */
    private String flag;
    private Context context;
    ImageNetView bgView, photoView, signView;
    private TextView nameView,tagView;
    private View flagView;

    public MenuItemView(Context context) {
        this(context, null);
    }

    public MenuItemView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_home_menu, this);
        photoView = findViewById(R.id.iv_photo);
        signView = findViewById(R.id.iv_sign_img);
        bgView = findViewById(R.id.iv_bg);
        nameView = findViewById(R.id.tv_name);
        tagView = findViewById(R.id.tv_tag);
        flagView = findViewById(R.id.v_flag);
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * Values below 1 hide the badge and values above 99 are capped, so 150 shows "99" and 5 shows
     * "5".
     */
    public void setTextTag(int tag){

        if(tag <1){
            tagView.setVisibility(View.GONE);
        }else{
            if(tag > 99){//大于99时特殊处理
                tag =99;
            }
            tagView.setText(tag + "");
            tagView.setVisibility(View.VISIBLE);
        }

    }
    public String getFlag() {
        return flag;
    }

    /**
     * This also rewrites flag: GONE gives "0", while VISIBLE and INVISIBLE both give "1", so a
     * later init or changeBg treats the dot as active.
     */
    public void setFlagVisible(int visible) {
        if (View.GONE == visible) {
            setFlag("0");
        } else {
            setFlag("1");
        }
        flagView.setVisibility(visible);
    }

    public String getText() {
        if (null == nameView) {
            return "";
        } else {
            return nameView.getText().toString();
        }
    }

    public MenuItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * With a pic, the image loads into both the sign and photo views through a callback that holds
     * content; otherwise content is shown directly. The delegated init then gets null content and
     * pic, so changeBg does not overwrite this image. An empty name yields display type "0", which
     * hides the name and shows the sign view.
     */
    public void init(String name, Drawable content, String pic, String textColor) {
        if (!StringUtils.isEmpty(pic)) {
            MenuIconLoadCallback callback = new MenuIconLoadCallback(this, content);
            ImageLoaderFacade.forceWrapper(0).loadByCallback(context, pic, signView, callback);
            ImageLoaderFacade.forceWrapper(0).loadByCallback(context, pic, photoView, callback);
        } else {
            photoView.setImageDrawable(content);
        }
        init(name, null, null, textColor, false, null, StringUtils.isEmpty(name) ? "0" : "1");
    }

    public void init(String name, Drawable content, String pic, String textColor, boolean isSelctor, String bgUrl, String displayType) {
        init(name, content, pic, textColor, isSelctor, bgUrl, displayType, null);
    }

    public void init(String name, Drawable content, String pic, String textColor, boolean isSelctor, String bgUrl, String displayType, @Nullable String ratio) {
        //设置底部图标(可选)
        if (!StringUtils.isEmpty(bgUrl)) {
            bgView.setVisibility(View.VISIBLE);
            ImageLoaderFacade.forceWrapper(0).loadByCallback(context, bgUrl, bgView, new MenuItemErrorCallback(this));
        }
        // The dot shows only when the item is flagged and BannerFlagUtils has no record that this
        // name's dot was already seen; changeBg writes that record.
        if("1".equals(this.flag) && !BannerFlagUtils.checkBannerFlagShowed(this.context, name)){
            this.flagView.setVisibility(View.VISIBLE);
        }else{
            this.flagView.setVisibility(View.GONE);
        }
        nameView.setText(name);
        if ("0".equals(displayType)) {
            nameView.setVisibility(View.GONE);
            signView.setVisibility(View.VISIBLE);
            photoView.setVisibility(View.GONE);
        }
        // Ratio is width over height: on a 1080 px screen with ratio "1.5", the icon becomes 216
        // px wide and 144 px high. A non-numeric ratio makes parseFloat throw
        // NumberFormatException.
        if(!StringUtils.isEmpty(ratio)){
            LayoutParams layoutParams = (LayoutParams) photoView.getLayoutParams();
            layoutParams.width = ScreenUtils.getScreenWidth(context) / 5;
            float aspectRatio = Float.parseFloat(ratio);
            layoutParams.height = (int)((ScreenUtils.getScreenWidth(context) / 5) / aspectRatio);
            photoView.setLayoutParams(layoutParams);
            // The item's own height changes only when its layout params are LinearLayout params,
            // adding 40 dp below the icon for the label.
            if(getLayoutParams() instanceof LayoutParams){
                ((LayoutParams) getLayoutParams()).height = layoutParams.height +CommonUtils.dip2px(context, 40 ) ;
            }
        }
        changeBg(content, pic, textColor, isSelctor);
    }

    public void changeBg(Drawable content, String pic, String textColor, boolean isSelctor) {
        changeBg(content, pic, textColor, isSelctor, false);
    }

    public void changeBg(Drawable content, String pic, String textColor, boolean isSelctor, boolean isFirst) {
        // A flagged item selected after its first display loses its dot, and its name is stored so
        // init keeps the dot hidden afterwards; isFirst lets the first display pass without
        // consuming the dot.
        if (isSelctor && !isFirst && "1".equals(flag)) {
            flagView.setVisibility(View.GONE);
            BannerFlagUtils.saveBannerFlagShowedFlag(context, nameView.getText().toString());
        }
        if (!StringUtils.isEmpty(pic)) {
            try {
                // Any pic not starting with "http" is treated as a local path, and the decoded
                // bitmap is used only to check that the file loads.
                if (pic.startsWith("http")) {
                    photoView.setImageNetUrlWithDefaultHold(pic);
                    signView.setImageNetUrlWithDefaultHold(pic);
                } else {
                    Bitmap bitmap = CommonUtils.getlocalbitmap(pic);
                    if (bitmap == null) {
                        // A missing local image resets the saved-image preference to "0" and falls
                        // back to the given drawable; the catch below does the same for any
                        // failure while loading.
                        PreferenceUtils.putString(App.getApp(), "save_first_bottom_menu_image_flag", "0");
                        photoView.setImageDrawable(content);
                        signView.setImageDrawable(content);
                    } else {
                        photoView.setCategoryImageNetUrlWithDefaultHold(pic);
                        signView.setCategoryImageNetUrlWithDefaultHold(pic);
                    }
                }
            } catch (Exception e) {
                PreferenceUtils.putString(App.getApp(), "save_first_bottom_menu_image_flag", "0");
                photoView.setImageDrawable(content);
                signView.setImageDrawable(content);
            }
        } else if (null != content) {
            photoView.setImageDrawable(content);
        }
        // An explicit textColor overrides the selected state. Color.parseColor throws
        // IllegalArgumentException for an unparseable value, and nothing here catches it.
        if (StringUtils.isEmpty(textColor)) {
            if (isSelctor) {
                nameView.setTextColor(getResources().getColor(R.color.main_color));
            } else {
                nameView.setTextColor(getResources().getColor(R.color.gray));
            }
        } else {
            nameView.setTextColor(Color.parseColor(textColor));
        }
    }

}
