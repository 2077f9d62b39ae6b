/*
 * Builds and dispatches analytics event maps for banner, product and store items. buildTrackMap
 * takes a model's click or show map, fills page context from the parent Bundle and renames Chinese
 * keys to English ones, and getBannerTrackData adds user fields on top. sendTrack gates on a
 * preference and on category and event id, merges caller data, and queues an EventTrackTask on the
 * shared SingleThreadExecutor. checkTrack decides whether a banner item's event should be
 * reported, recording a passing show in the taoke_track table.
 */
package com.android.app.quanmama.utils;

import android.content.Context;
import android.os.Bundle;

import app.executor.TaskExecutor;

import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.BaseModle;
import com.android.app.quanmama.bean.SearchMallModle;
import com.android.app.quanmama.bean.TaoKeDetailModel;
import com.android.app.quanmama.bean.TrackSendModel;
import com.android.app.quanmama.bean.UserInfoModle;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.db.TaoKeTrackDao;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class TrackUtils {


    /**
     * Type codes accepted by getOurTrack: 2 selects getBannerTrackData, and 1, used by the shorter
     * overloads, selects buildTrackMap alone.
     */
    public static int TRACK_TYPE_BANNER = 2;
    static int defaultTrackType = 1;

    /**
     * Click events and any event other than "show" pass once the track map is non-empty; "show"
     * events also need needShowData and no existing row in the local track table.
     */
    public static boolean checkTrack(BannerModle taokeDataModel, YouHuiListModle tmpItem, String eventType, Context context, boolean isClick) {
        HashMap<String, Object> tmpTrack = null;
        // Both models must be present with a non-empty show_track string and article id; otherwise
        // the method returns false.
        if ((tmpItem != null && taokeDataModel != null) && (!StringUtils.isEmpty(taokeDataModel.getShow_track()) && !StringUtils.isEmpty(tmpItem.getArticle_id()))) {
            if (isClick) {
                tmpTrack = taokeDataModel.getClickTrack();

            } else {
                tmpTrack = taokeDataModel.getShowTrack();
                // Show tracking is opt-in per banner: the show map must carry needShowData equal
                // to the string "1".
                if (!tmpTrack.containsKey("needShowData") || !"1".equals(tmpTrack.get("needShowData")))
                    return false;
            }


            if (tmpTrack.size() < 1) {
                return false;
            }
            // Any eventType other than "show" passes here with no de-duplication.
            if (!"show".equals(eventType)) {
                return true;
            }
            TaoKeTrackDao tracker = new TaoKeTrackDao();
            LinkedList<String> tmpRes = tracker.queryTaoKeList(context, "taoke_track", null, "taokeId_icode=?", new String[]{tmpItem.getArticle_id() + tmpItem.getArticle_icode()}, null, null, "_id desc", null);
            // No stored row for article id plus icode means the item has not been recorded yet, so
            // it is saved and the show is allowed; an existing row makes the method return false.
            if (tmpRes == null || tmpRes.size() == 0) {
                tracker.saveTaoKeData(context, tmpItem);
                return true;
            }
        }
        return false;

    }

    /**
     * Builds the base map via buildTrackMap, then adds email, lTime when stored, and for
     * BannerModle the article id; these keys are added after key translation, so they keep their
     * names. Because email is always put, any returned map is non-empty.
     */
    public static HashMap<String, Object> getBannerTrackData(BaseModle taokeDataModel, Bundle bundle, Context context, boolean isClick) {
        HashMap<String, Object> tmpTrack = buildTrackMap(taokeDataModel, bundle, context, isClick);

        tmpTrack.put("email", UserInfoModle.getUserEmail(context));
        String userRegistDate = UserInfoModle.getUserRegisterTimestamp(context);
        if (!StringUtils.isEmpty(userRegistDate)) {
            tmpTrack.put("lTime", userRegistDate);
        }
        if (taokeDataModel instanceof BannerModle) {
            BannerModle tmpModel = (BannerModle) taokeDataModel;
            tmpTrack.put("articleId", tmpModel.getArticle_id());
        }
        return tmpTrack;

    }


    /**
     * These send methods only wrap their arguments in task objects and hand them to TaskExecutor;
     * the tracking work happens inside those tasks.
     */
    public static void sendBannerListTrackData(List<BannerModle> dataModels, Context context, Bundle bundle, String eventType, String eventName, boolean isClick) {
        TaskExecutor.execute(new BannerListTrackTask(dataModels,context,bundle,eventType,eventName,isClick));
    }
    public static void sendBannerTrackData(BannerModle taokeDataModel,  Context context, Bundle bundle, String eventType, String eventName, boolean isClick) {
       TaskExecutor.execute(new BannerTrackTask(taokeDataModel,eventType,context,isClick,eventName,bundle));

    }

    public static void sendStoreListTrackData(List<SearchMallModle> tmpTrackData, Context context, Bundle bundle, String eventType, String eventName, boolean isClick) {
       TaskExecutor.execute(new SearchMallTrackTask( tmpTrackData, context, bundle,  eventType,  eventName,  isClick));

    }

    public static HashMap<String, Object> getOurTrack(BaseModle taoKeDetailModel, Bundle bundle, Context context, boolean isClick) {
        return getOurTrack(taoKeDetailModel, bundle, context, isClick, defaultTrackType);
    }
    /**
     * 发送埋点数据
     *
     * @param name     统计事件id
     * @param data     附加的埋点参数
     */
    public static void sendTrack(Context context, String category, String name, BaseModle tmpItem, Bundle bundle, HashMap<String, Object> data, boolean isClick) {

        sendTrack(context, category, name, tmpItem, bundle, data, "args",defaultTrackType,isClick);

    }
    public static void sendTrackData(Context context,Bundle bundle,TrackSendModel trackSendModel){
        TaskExecutor.execute(new TrackSendTask(trackSendModel, context, bundle));
    }

    public static HashMap<String, Object> getOurTrack(BaseModle taokeData, Bundle bundle, Context context, boolean isClick, int type) {
        switch (type) {
            case 1:
                return buildTrackMap(taokeData, bundle, context,isClick);
            case 2:
                return getBannerTrackData(taokeData, bundle,context, isClick);
        }
        // Unknown type codes yield an empty map, which sendTrack discards unless data supplies
        // entries.
        return new HashMap<>();

    }
    /**
     * Order of checks: the is_send_track preference, then non-empty category and event id, then
     * the built map merged with data; only a non-empty result is queued.
     */
    public static void sendTrack(Context context, String category, String eventId, BaseModle taoKeDetailModel, Bundle bundle, HashMap<String, Object> data, String param,int type,boolean isClick) {
        String isSendTrack = PreferenceUtils.getString(context, "is_send_track","1");
        // Sending is skipped whenever the preference reads "1", including when it falls back to
        // the default "1"; any other stored value lets events through.
        if("1".equals(isSendTrack)){
            return ;
        }
        if (StringUtils.isEmpty(category) || StringUtils.isEmpty(eventId)) {
            return;
        }
        HashMap<String, Object> tmpTrack = getOurTrack(taoKeDetailModel, bundle, context, isClick, type);
        // buildTrackMap returns null when key translation throws, so an empty map is used instead.
        if (tmpTrack == null) {
            tmpTrack = new HashMap<String, Object>();
        }

        // Caller data is merged last, so its entries replace built entries with the same key.
        if (data != null && data.size() > 0) {
            tmpTrack.putAll(data);
        }

        if (tmpTrack.size() < 1) {
            return;
        }

      SingleThreadExecutor.getInstance().execute(new EventTrackTask(tmpTrack,param,context,category,eventId));


    }

    /**
     * 埋点
     *
     * @param taoKeDetailModel 点击模型，包含埋点的数据
     * @param bundle           Parent的埋点数据
     * @return 埋点结果
     */
    private static HashMap<String, Object> buildTrackMap(BaseModle taoKeDetailModel, Bundle bundle, Context context, boolean isClick) {
        HashMap<String, Object> tmpTrack = new HashMap<>();
        // A null model gives an empty map; model types other than BannerModle and TaoKeDetailModel
        // also leave it empty.
        if (taoKeDetailModel == null) {
            return tmpTrack;
        }
        if (taoKeDetailModel instanceof BannerModle) {
            BannerModle tmpItem = (BannerModle) taoKeDetailModel;

            if (isClick) {
                tmpTrack = tmpItem.getClickTrack();
            } else {
                tmpTrack = tmpItem.getShowTrack();
            }

        } else if (taoKeDetailModel instanceof TaoKeDetailModel) {
            TaoKeDetailModel tmpItem = (TaoKeDetailModel) taoKeDetailModel;
            if (isClick) {
                tmpTrack = tmpItem.getClickTrack();
            } else {
                tmpTrack = tmpItem.getShowTrack();
            }
        }
        // Page context and install age are only added to a non-empty map, so an item without track
        // data stays empty and sendTrack drops it unless data adds entries.
        if (tmpTrack.size() > 0) {
            //增加页面区域参数
            if (bundle == null) {
                // Without a parent bundle, currentpage defaults to "-" when the model did not set
                // it.
                if (!tmpTrack.containsKey("currentpage")) {
                    tmpTrack.put("currentpage", "-");
                }

            } else {
                // The page name is always overwritten from the bundle, defaulting to "其他", while
                // the remaining fields only fill keys the model left unset.
                tmpTrack.put("页面", bundle.getString("页面", "其他"));
                if (!tmpTrack.containsKey("currentpage")) {
                    tmpTrack.put("currentpage", bundle.getString("currentpage", ""));
                }
                if (!tmpTrack.containsKey("prepage")) {
                    tmpTrack.put("prepage", bundle.getString("prepage", ""));
                }
                if (!tmpTrack.containsKey("子类")) {
                    String tmpZilei = bundle.getString("子类", "");
                    if (!StringUtils.isEmpty(tmpZilei)) {
                        tmpTrack.put("子类", tmpZilei);
                    }
                }
                if (!tmpTrack.containsKey("区域")) {
                    tmpTrack.put("区域", bundle.getString("区域", ""));
                }
            }
            try {
                String tmpReg = UserInfoModle.getUserRegisterDate(context);
                if (!StringUtils.isEmpty(tmpReg)) {
                    // The stored registration date must be in yyyyMMdd form; a parse failure is
                    // swallowed and installed_days is simply omitted.
                    tmpTrack.put("installed_days", DateUtils.getDifferenceDays(new SimpleDateFormat("yyyyMMdd").parse(tmpReg)));
                }
            } catch (Exception e) {
            }


        }

        // Translation runs last so keys copied from the bundle, such as 区域, are renamed too.
        return translateTrackKeys(tmpTrack);
    }

    /**
     * Renames each Chinese key in src to the English key at the same index in dest, moving its
     * value; e.g. 区域 mapped to "east" becomes area_name mapped to "east". An existing dest key is
     * overwritten, and any exception makes the method return null.
     */
    private static HashMap<String, Object> translateTrackKeys(HashMap<String, Object> tmpTrack) {
        try {
            if (tmpTrack != null) {
                String src[] = new String[]{
                        "行为",
                        "子类", "商品标题",

                        "分类",
                        "编辑",
                        "区域",
                        "标题"
                };
                String dest[] = new String[]{
                        "action_name",
                        "subcategory_name", "product_title",

                        "category_name",
                        "editor_name",
                        "area_name",
                        "title"
                };

                int count = src.length;
                for (int i = 0; i < count; i++) {
                    if (tmpTrack.containsKey(src[i])) {
                        tmpTrack.put(dest[i], tmpTrack.get(src[i]));
                        tmpTrack.remove(src[i]);
                    }
                }
            }
        } catch (Exception e) {
            tmpTrack = null;
        }
        return tmpTrack;
    }

}
