/*
 * Handles a tap on a category cell by parsing a BannerModle from the JSON text held in the cell's
 * tv_category_info view, not from the adapter's data argument. For a flag "4" entry it also hides
 * the cell's red dot. It then logs an analytics event and passes the model, with a fresh Bundle,
 * to the activity's hotCategoryClickAction. Which event is logged depends on the fragment's
 * hasHeadView flag.
 */
package com.android.app.quanmama.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.Constdata;
import com.android.app.quanmama.utils.BannerFlagUtils;
import com.android.app.quanmama.utils.JsonUtil;

import org.json.JSONObject;

class CategoryItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<BannerModle> {
  final BaseHomeHeadListNewFragment fragment;

  CategoryItemClickListener(BaseHomeHeadListNewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(View v, int position, BannerModle data) {
    // The data argument is ignored. If the cell text is not a JSON object, the parse throws and
    // the tap is dropped in the catch below.
    TextView tv_data = (TextView) v.findViewById(R.id.tv_category_info);
    View redFlag = v.findViewById(R.id.v_flag);
    if (tv_data != null) {
      try {
        String jsonString = tv_data.getText().toString();
        BannerModle model = JsonUtil.jsonObjectToBean(new JSONObject(jsonString), BannerModle.class);
        if (model != null) {
          // For flag "4" the red dot is hidden and the shown state is saved under the banner
          // title. This needs the v_flag view to exist in the cell.
          if ("4".equals(model.getBanner_flag()) && redFlag != null) {
            redFlag.setVisibility(View.GONE);
            BannerFlagUtils.saveBannerFlagShowedFlag(this.fragment.activity, model.getBanner_title());
          }
          Bundle bundle;
          // With a head view the hot-category event is logged. Without one the malls event is
          // logged and the tapped position is stored on the model.
          if(this.fragment.hasHeadView){
            this.fragment.activity.addUmengEventTrack(this.fragment.activity, "home_hot_category", "热门分类", "type", model.getBanner_title());
            bundle = new Bundle();
            this.fragment.activity.setTrackPageName(this.fragment.arguments, bundle);
            this.fragment.activity.hotCategoryClickAction(model, bundle);
          } else {
            this.fragment.activity.addUmengEventTrack(this.fragment.activity, "malls", "商家大全_推荐", "shop", model.getBanner_title());
            bundle = new Bundle();
            this.fragment.activity.setTrackPageName(this.fragment.arguments, bundle);
            model.setBanner_position(position);
            this.fragment.activity.hotCategoryClickAction(model, bundle);
          }
        }
      } catch (Exception e) {
        // Parse and action failures are swallowed. Their stack trace is printed only when
        // QMM_DEBUG is set.
        if (Constdata.QMM_DEBUG) {
          e.printStackTrace();
        }
      }
    }
  }
}
