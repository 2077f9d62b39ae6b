/*
 * Prunes the stored record of shown ads. The preference "chaping_showed_data_new" holds a prefix,
 * an underscore and a JSON array of ADShowedModle entries. The array is parsed, entries that ended
 * over seven days ago are removed, and the prefix is written back followed by the reduced array.
 * Empty or malformed data leaves the preference untouched, and any exception is ignored.
 */
package com.android.app.quanmama.activity;

import com.android.app.quanmama.bean.ADShowedModle;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.utils.StringUtils;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

class WelcomeAdCleanRunnable implements Runnable{
    final WelcomeActivity activity;
    WelcomeAdCleanRunnable(WelcomeActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            String cacheShowData = PreferenceUtils.getString(activity, "chaping_showed_data_new", "");
            if(StringUtils.isEmpty(cacheShowData)){
                return;
            }
            // The split stops at the first underscore, so underscores inside the JSON survive:
            // "abc_[...]" gives the prefix "abc" and the whole array.
            final String[] valueMarks = cacheShowData.split("_", 2);
            if(2 != valueMarks.length){
                return ;
            }
            List<ADShowedModle> localADShowedModles = JsonUtil.jsonArrayToBeanList(new JSONArray(valueMarks[1]),ADShowedModle.class);
            Iterator<ADShowedModle> iterator = localADShowedModles.iterator();
            ADShowedModle temp;
            // drop entries whose end time is more than seven days ago
            while(iterator.hasNext()){
                temp = iterator.next();
                // 604800000 ms is 7 × 24 × 3600 × 1000.
                if((System.currentTimeMillis() - temp.getEndTime() > 604800000L)){
                    iterator.remove();
                }
            }
            cacheShowData = valueMarks[0] + "_";
            // The type token supplies the generic list type needed to serialize the list back to
            // JSON.
            Type type = new AdShowedListToken(this).getType();
            cacheShowData = cacheShowData + JsonUtil.beanListToJsonArray(localADShowedModles, type);
            PreferenceUtils.putString(activity, "chaping_showed_data_new", cacheShowData);
        } catch (Exception e) {
        }
    }
}
