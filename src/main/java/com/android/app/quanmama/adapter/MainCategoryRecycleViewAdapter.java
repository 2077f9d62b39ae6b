/*
 * Renders category banners as RecyclerView cells, with one of four layouts picked by mode flags:
 * sub-section, user center, home, or the default list. The flags, item width and item height are
 * read when a holder is created, because the holder wires and sizes its views in its constructor.
 * So they must be set before the first onCreate. bindData then fills each cell from a BannerModle:
 * background image, picture or numeric text, title with an optional color from the banner params,
 * a flag view, and the item as JSON in the info text. A null item hides the cell but keeps its
 * space.
 */
package com.android.app.quanmama.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.utils.BannerFlagUtils;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.glide.GlideLoader;
import com.android.app.quanmama.view.ImageNetView;
import com.android.chenye.image.ImageLoaderFacade;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;

public class MainCategoryRecycleViewAdapter extends BaseRecyclerAdapter<BannerModle> {

    private Context context;
    private boolean taoKa = false;
    private boolean dynamic = false;
    private boolean subBanKuai = false;
    private boolean userCenter = false;
    private boolean home = false;
    /**
     * Only options is used when binding; requestOptions is stored by setRequestOptions.
     */
    private RequestOptions options, requestOptions;
    private int itemWidth;
    /**
     * Zero means no fixed height, which bindViews turns into WRAP_CONTENT.
     */
    private int itemHeight = 0;

    private MainCategoryRecycleViewAdapter(Context context) {
        super();
        this.context = context;

        // The context must be an Activity for this cast; background options target a fifth of the
        // window width by 90dp, so a 1080px window gives 216px wide.
        int gridWidth = CommonUtils.getWinWidth((Activity) context);
        int height = CommonUtils.dip2px(context, 90);
        this.options = GlideLoader.getGlideOptions(gridWidth / 5,height,-1,-1,false);
    }

    public static MainCategoryRecycleViewAdapter getInstance(Context context) {
        return new MainCategoryRecycleViewAdapter(context);
    }

    public boolean isDynamic() {
        return dynamic;
    }

    public boolean isHome() {
        return home;
    }

    public boolean isSubBanKuai() {
        return subBanKuai;
    }

    public boolean isTaoKa() {
        return taoKa;
    }

    public boolean isUserCenter() {
        return userCenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Checked in order: subBanKuai, then userCenter, then home, else the default layout; only
        // the sub-section layout is inflated against the parent, and the others get no parent
        // layout params.
        View view = subBanKuai ? LayoutInflater.from(context).inflate(R.layout.item_sub_category_list, parent, false) : userCenter ? LayoutInflater.from(context).inflate(R.layout.item_user_center_list, null) : home ? LayoutInflater.from(this.context).inflate(R.layout.item_category_list_home, null) : LayoutInflater.from(this.context).inflate(R.layout.item_category_list, null);
        return new CategoryHolder(view);
    }

    public void setDynamic(boolean dynamic) {
        this.dynamic = dynamic;
    }

    public void setHome(boolean home) {
        this.home = home;
    }

    public void setItemHeight(int height) {
        this.itemHeight = height;
    }


    public void setItemWidth(int width) {
        this.itemWidth = width;
    }

    public void setRequestOptions(RequestOptions options) {
        this.requestOptions = options;
    }

    public void setSubBanKuai(boolean subBanKuai) {
        this.subBanKuai = subBanKuai;
    }

    public void setTaoKa(boolean taoKa) {
        this.taoKa = taoKa;
    }

    public void setUserCenter(boolean userCenter) {
        this.userCenter = userCenter;
    }

    class CategoryHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        ImageNetView photo;
        ImageNetView background;
        TextView name;
        TextView info;
        TextView number;
        View flag;

        public CategoryHolder(View view) {
            super(view);
            bindViews(this, view);
        }
    }

    private void bindViews(CategoryHolder holder, View view) {
        // A positive itemWidth replaces the root's layout params, for example a width of 200 with
        // height 0 gives 200 by WRAP_CONTENT.
        if (itemWidth > 0) {
            view.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, itemHeight > 0 ? itemHeight : ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        holder.container = (RelativeLayout) view.findViewById(R.id.rl_bg);
        holder.photo = (ImageNetView) view.findViewById(R.id.iv_category_photo);
        holder.background = (ImageNetView) view.findViewById(R.id.iv_bg);
        holder.name = (TextView) view.findViewById(R.id.tv_category_name);
        holder.info = (TextView) view.findViewById(R.id.tv_category_info);
        holder.flag = view.findViewById(R.id.v_flag);
        // number is looked up only in user center mode, so it is null in the other modes, and
        // bindData touches it only when userCenter is set.
        if (userCenter) {
            holder.number = (TextView) view.findViewById(R.id.tv_number);
        }

        if (home) {
            // In home mode the photo is 45 pixels shorter than itemHeight, so setItemHeight must
            // come before holders are created.
            holder.photo.getLayoutParams().height = itemHeight - 45;
        }
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, BannerModle data) {
        if (holder instanceof CategoryHolder) {
            bindData((CategoryHolder) holder, data);
        }
    }

    private void bindData(CategoryHolder holder, BannerModle item) {
        if (item != null) {
            holder.container.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(item.getBanner_bg())) {
                holder.background.setVisibility(View.VISIBLE);
                holder.background.setImageNetUrlWithDefaultHold(item.getBanner_bg(), options);
            } else {
                // INVISIBLE keeps the background's space, so the cell size does not depend on
                // whether a background exists.
                holder.background.setVisibility(View.INVISIBLE);
            }
            String url = item.getBanner_pic();
            if (!StringUtils.isEmpty(url)) {
                // in the user center a non-URL picture value is shown as text
                if (userCenter && !url.startsWith("http") && !url.startsWith("https")) {
                    holder.number.setText(url);
                    holder.number.setVisibility(View.VISIBLE);
                    holder.photo.setVisibility(View.GONE);
                } else {
                    // Pictures go through ImageLoaderFacade with a category placeholder, not
                    // through the Glide options used for the background.
                    ImageLoaderFacade.getWrapper().load(context, url,R.drawable.category_default_image,holder.photo);
                    if (userCenter) {
                        holder.number.setVisibility(View.GONE);
                    }
                    holder.photo.setVisibility(View.VISIBLE);
                }
            } else {
                if (userCenter) {
                    holder.number.setVisibility(View.GONE);
                }
                holder.photo.setVisibility(View.GONE);
            }

            String title = item.getBanner_title();
            if (StringUtils.isEmpty(title)) {
                holder.name.setVisibility(View.GONE);
            } else {
                // The taoKa color is applied first, so a titleColor from the banner params, set
                // just below, overrides it.
                if (taoKa) {
                    holder.name.setTextColor(context.getResources().getColor(R.color.taoke_text_color));
                }
                // banner_params is parsed as a JSON object; the code assumes a non-null map, since
                // it calls size() on the result.
                HashMap<String, String> map = JsonUtil.jsonObjectToMap(item.getBanner_params());

                if (map.size() > 0 && map.containsKey("titleColor")) {
                    String color_str = map.get("titleColor");
                    if (!StringUtils.isEmpty(color_str)) {
                        try {
                            // Colors may come without the hash, for example "ff0000" becomes
                            // "#ff0000"; a value Color.parseColor rejects is skipped and the
                            // earlier color stays.
                            if (!color_str.startsWith("#")) {
                                color_str = "#" + color_str;
                            }
                            holder.name.setTextColor(Color.parseColor(color_str));
                        } catch (Exception e) {
                        }
                    }
                }

                holder.name.setVisibility(View.VISIBLE);
                holder.name.setText(title);
            }

            // The flag view appears only for banner_flag "4", and only while checkBannerFlagShowed
            // returns false for this title; the title may be empty here.
            if ("4".equals(item.getBanner_flag())) {
                if (!BannerFlagUtils.checkBannerFlagShowed(context, title)) {
                    holder.flag.setVisibility(View.VISIBLE);
                } else {
                    holder.flag.setVisibility(View.GONE);
                }
            } else {
                holder.flag.setVisibility(View.GONE);
            }

            // The info text holds the whole item serialized as JSON.
            holder.info.setText(JsonUtil.beanToJson(item));

        } else {
            // INVISIBLE rather than GONE, so a null slot still takes up its cell in the grid.
            holder.container.setVisibility(View.INVISIBLE);
        }
    }
}
