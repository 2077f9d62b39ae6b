/*
 * Screen for push notification settings: switches for receiving push, sound, vibration and a
 * quiet-hours window, plus a register checkbox. When the views are built, stored preferences are
 * read into int flags (1 on, 0 off). Row clicks change those flags only in memory. The flags are
 * written back, and the push agent updated, when the user leaves through doBack or the back key.
 * initViews must run before initData, because it creates the hour wheels, loads the stored hours
 * and finds the checkbox that initData then fills. The quiet window is picked on two 24-entry
 * wheels inside a separate dialog.
 */
package com.android.app.quanmama.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.swipeback.SwipeBackActivity;
import com.android.app.quanmama.bean.Constdata;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.wedget.wheelview.TosGallery;
import com.android.app.quanmama.wedget.wheelview.WheelView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class SettingPushActivity extends SwipeBackActivity implements View.OnClickListener {
    private RelativeLayout receivePushLayout, receivePushChildLayout, voiceLayout, shockLayout, quietTimeLayout, quietTimeSetLayout;
    private ImageView receivePushImage, voiceImage, shockImage, quietTimeImage;
    TextView quietTimeText;
    WheelView fromTimeWheel, toTimeWheel;
    Dialog timeDialog;

    private Dialog pendingDialog;
    private Dialog secondaryDialog;
    /**
     * Hour lists for the two wheels; initData fills each with 0 to 23 in order, so a list index
     * equals the hour it shows.
     */
    private ArrayList<Integer> fromHours = new ArrayList<>(),toHours = new ArrayList<>();
    private CheckBox registerCheckBox;
    /**
     * Quiet window bounds as whole hours from 0 to 23; the minute part handed to the push agent is
     * always 0.
     */
    int quietFromHour = 0;
    int quietToHour = 0;
    /**
     * Each switch flag counts as on only when it equals 1, since every check compares with 1; any
     * other value reads as off.
     */
    private int receivePushEnabled = 0;
    private int quietTimeEnabled = 0;
    private int voiceEnabled = 0;
    private int shockEnabled = 0;
    /**
     * Set by any row click, even one toggled back, and it gates saveSettings, so a screen left
     * untouched writes nothing.
     */
    private boolean settingsChanged = false;

    /**
     * 保存设置
     */
    private void saveSettings() {
        // Nothing is stored or sent to the push agent unless something on this screen was clicked.
        if (settingsChanged) {
            try {
                // All flags and both hours are stored before the push agent is called, because the
                // quiet-time branch below reads the hours back from these keys.
                PreferenceUtils.putInt(this,
                        "if_receivepush", receivePushEnabled);
                PreferenceUtils.putInt(this,
                        "if_voice", voiceEnabled);
                PreferenceUtils.putInt(this,
                        "if_shock", shockEnabled);
                PreferenceUtils.putInt(this,
                        "if_quiet_time", quietTimeEnabled);
                PreferenceUtils.putInt(this,
                        "quiet_time_from", quietFromHour);
                PreferenceUtils.putInt(this,
                        "quiet_time_to", quietToHour);
                // 开启/禁用 推送
                if (1 == receivePushEnabled) {
                    // Push is enabled or disabled on every save, not only when this flag changed.
                    mPushAgent.enable(new PushSettingCallback(this));
                } else {
                    mPushAgent.disable(new SettingPushCallback(this));
                }
                if (1 == quietTimeEnabled) {
                    // The window is read back from the keys just written, so the default of 1
                    // applies only when a key is missing. Example: from 22 and to 7 gives
                    // setNoDisturbMode(22, 0, 7, 0).
                    mPushAgent.setNoDisturbMode(PreferenceUtils.getInt(this,"quiet_time_from",1), 0,
                            PreferenceUtils.getInt(this,"quiet_time_to",1), 0);
                } else {
                    // With quiet time off, this code sends all zeros.
                    mPushAgent.setNoDisturbMode(0, 0, 0, 0);
                }

            } catch (Exception e) {
                // Any failure while storing or calling the push agent is swallowed so leaving the
                // screen still works; the trace is printed only when QMM_DEBUG is set.
                if (Constdata.QMM_DEBUG) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 读取设置
     */
    private void loadSettings() {

        // Defaults when nothing is stored: push, sound and vibration on, quiet time off, both
        // hours 0.
        receivePushEnabled = PreferenceUtils.getInt(this,
                "if_receivepush", 1);
        voiceEnabled = PreferenceUtils
                .getInt(this,
                        "if_voice", 1);
        shockEnabled = PreferenceUtils
                .getInt(this,
                        "if_shock", 1);
        quietTimeEnabled = PreferenceUtils
                .getInt(this,
                        "if_quiet_time", 0);
        quietFromHour = PreferenceUtils
                .getInt(this,
                        "quiet_time_from", 0);
        quietToHour = PreferenceUtils.getInt(this,
                "quiet_time_to", 0);

    }

    /**
     * Needs initViews first, because the wheels, their adapters, the loaded hours and the checkbox
     * used here are all set up there.
     */
    private void initData() {
        TextView titleTV = (TextView) findViewById(R.id.tv_title_recent);
        titleTV.setText("隐私设置");

        // Index equals hour, so setSelection below can take a stored hour as a position: a stored
        // 22 selects the 23rd row, which shows 22.
        for(int i=0;i<24;i++){
            fromHours.add(i);
            toHours.add(i);
        }
        ((HourWheelAdapter)fromTimeWheel.getAdapter()).setData(fromHours);
        ((HourWheelAdapter)toTimeWheel.getAdapter()).setData(toHours);

        fromTimeWheel.setSelection(quietFromHour);
        toTimeWheel.setSelection(quietToHour);

        // 注册信息选中设置
        boolean checkboxFlag = PreferenceUtils.getBoolean(this, "register_check", true);
        // The register box defaults to checked when no value was stored.
        registerCheckBox.setChecked(checkboxFlag);


    }

    /**
     * 刷新开关
     */
    private void refreshSwitches() {
        // Brings every switch image, enabled state and visibility in line with the loaded flags;
        // it runs once after loadSettings, while onClick updates the same views one row at a time.
        if (receivePushEnabled==1) {

            receivePushImage.setBackgroundResource(R.drawable.umeng_update_btn_check_on_holo_light);
            voiceLayout.setEnabled(true);
            shockLayout.setEnabled(true);
            quietTimeLayout.setEnabled(true);
            quietTimeSetLayout.setEnabled(true);
            receivePushChildLayout.setBackgroundResource(R.color.white);
        } else {
            receivePushImage.setBackgroundResource(R.drawable.umeng_update_btn_check_off_holo_light);
            voiceLayout.setEnabled(false);
            shockLayout.setEnabled(false);
            quietTimeLayout.setEnabled(false);
            quietTimeSetLayout.setEnabled(false);
            // A zero-length alpha animation from 0.4 to 0.4 with fill-after dims the child rows
            // and keeps them dimmed; onClick lifts it with a 1 to 1 animation.
            AlphaAnimation alphaAnimation2 = new AlphaAnimation(0.4f, 0.4f);
            alphaAnimation2.setDuration(0);
            alphaAnimation2.setFillAfter(true);
            receivePushChildLayout.startAnimation(alphaAnimation2);
            receivePushChildLayout.setBackgroundResource(R.color.graylight);
        }

        if (voiceEnabled==1) {
            voiceImage.setBackgroundResource(R.drawable.umeng_update_btn_check_on_holo_light);
        } else {
            voiceImage.setBackgroundResource(R.drawable.umeng_update_btn_check_off_holo_light);
        }

        if (shockEnabled==1) {
            shockImage.setBackgroundResource(R.drawable.umeng_update_btn_check_on_holo_light);
        } else {
            shockImage.setBackgroundResource(R.drawable.umeng_update_btn_check_off_holo_light);
        }

        if (quietTimeEnabled==1) {
            quietTimeImage.setBackgroundResource(R.drawable.umeng_update_btn_check_on_holo_light);
            quietTimeSetLayout.setVisibility(View.VISIBLE);
        } else {
            quietTimeImage.setBackgroundResource(R.drawable.umeng_update_btn_check_off_holo_light);
            quietTimeSetLayout.setVisibility(View.GONE);
        }
        // Whole hours only, so a window from 22 to 7 reads 从 22:00 到 7:00.
        quietTimeText.setText("从 " + quietFromHour + ":00 到 " + quietToHour + ":00");
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // The hour picker is its own dialog, built once here and shown from the quiet-time row;
        // both wheels share one end-of-fling listener.
        timeDialog = new Dialog(this);
        timeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        timeDialog.setContentView(R.layout.wheel_date);
        fromTimeWheel = (WheelView) timeDialog.findViewById(R.id.wheel_fromtime);
        toTimeWheel = (WheelView) timeDialog.findViewById(R.id.wheel_totime);
        fromTimeWheel.setOnEndFlingListener(wheelFlingListener);
        toTimeWheel.setOnEndFlingListener(wheelFlingListener);
        fromTimeWheel.setSoundEffectsEnabled(true);
        toTimeWheel.setSoundEffectsEnabled(true);
        // Each wheel gets its own adapter with no data yet; initData hands them the hour lists.
        fromTimeWheel.setAdapter(new HourWheelAdapter(this));
        toTimeWheel.setAdapter(new HourWheelAdapter(this));

        timeDialog.findViewById(R.id.btn_sure).setOnClickListener(new TimeRangeConfirmListener(this));
        timeDialog.findViewById(R.id.btn_cancel).setOnClickListener(new SettingPushDialogCloseListener(this));


        receivePushLayout = (RelativeLayout) this.findViewById(R.id.is_receive_push);
        receivePushImage = (ImageView) this.findViewById(R.id.is_receive_img);
        receivePushLayout.setOnClickListener(this);
        receivePushChildLayout = (RelativeLayout) this.findViewById(R.id.is_receive_push_child);
        voiceLayout = (RelativeLayout) this.findViewById(R.id.voice_lyout);
        voiceImage = (ImageView) this.findViewById(R.id.voice_img);
        voiceLayout.setOnClickListener(this);
        shockLayout = (RelativeLayout) this.findViewById(R.id.shock_lyout);
        shockImage = (ImageView) this.findViewById(R.id.shock_img);
        shockLayout.setOnClickListener(this);
        quietTimeLayout = (RelativeLayout) this.findViewById(R.id.quiet_time_lyout);
        quietTimeImage = (ImageView) this.findViewById(R.id.quiet_time_img);
        quietTimeLayout.setOnClickListener(this);
        quietTimeSetLayout = (RelativeLayout) this.findViewById(R.id.quiet_time_set_lyout);
        quietTimeText = (TextView) findViewById(R.id.txt_quiet_time);
        quietTimeSetLayout.setOnClickListener(this);

        // Loading comes before the refresh so the switches show stored values, and before
        // initData, which selects the stored hours on the wheels.
        loadSettings();
        refreshSwitches();

        TextView xiaomiTextView = (TextView) findViewById(R.id.tv_mi_regid);
        TextView umengTextView = (TextView) findViewById(R.id.tv_umeng_token);

        findViewById(R.id.rl_register).setOnClickListener(this);
        registerCheckBox = (CheckBox) findViewById(R.id.cb_register);

    }

    /**
     * This field initializer runs at construction, before onCreate, so the listener already exists
     * when initViews attaches it to both wheels.
     */
    private TosGallery.OnEndFlingListener wheelFlingListener = new GalleryEndFlingListener(this);

    /**
     * Shows each entry of an Integer list as a centred black 20dp text row of fixed height, for
     * the TosGallery-based wheels.
     */
    protected class HourWheelAdapter extends BaseAdapter {
        ArrayList<Integer> data = null;
        int itemWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        /**
         * Starting height of 50, which the constructor passes through CommonUtils.pixelToDp.
         */
        int itemHeight = 50;
        Context context = null;
        public HourWheelAdapter(final Context context) {
            this.context = context;
            itemHeight = (int)CommonUtils.pixelToDp(this.context,itemHeight);
        }

        @Override
        public int getCount() {
            // Zero rows until setData is called, so a wheel with no data shows nothing instead of
            // failing.
            return data!=null ? data.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // No item object is returned; a selection is used as a position, which here equals the
            // hour.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = null;
            // New rows take the current item size, while a recycled row is reused as it is, so
            // setItemSize affects only rows created after it.
            if (convertView == null) {
                textView = new TextView(context);
                TosGallery.LayoutParams params = new TosGallery.LayoutParams(itemWidth, itemHeight);
                textView.setLayoutParams(params);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                textView.setTextColor( android.graphics.Color.BLACK);
                convertView = textView;
            }
            if (textView == null) {
                textView = (TextView) convertView;
            }
            textView.setText( data.get(position).toString() );
            // The colour is reset on every bind, so a recycled row always ends up black whatever
            // it had before.
            textView.setTextColor(android.graphics.Color.BLACK);
            return convertView;
        }

        /**
         * Keeps the caller's list reference, not a copy, and redraws the wheel.
         */
        public void setData(ArrayList<Integer> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        public void setItemSize(int width, int height) {
            itemWidth = width;
            itemHeight = (int)CommonUtils.pixelToDp(this.context,height);
        }
    }

    @Override
    public void doBack(View view) {

        // Saves before leaving; this method and the back key in onKeyDown are the two paths here
        // that write the settings.
        saveSettings();
        super.doBack(view);
    }


    @Override
    public void onClick(View v) {
        // Every click marks the screen as changed, including the register row and opening the hour
        // dialog.
        settingsChanged = true;
        switch (v.getId()) {
            case R.id.is_receive_push: {// 是否接受推送
                if (receivePushEnabled==1) {
                    receivePushImage
                            .setBackgroundResource(R.drawable.umeng_update_btn_check_off_holo_light);
                    voiceLayout.setEnabled(false);
                    shockLayout.setEnabled(false);
                    quietTimeLayout.setEnabled(false);
                    quietTimeSetLayout.setEnabled(false);
                    AlphaAnimation alphaAnimation2 = new AlphaAnimation(
                            0.4f, 0.4f);
                    alphaAnimation2.setDuration(0);
                    alphaAnimation2.setFillAfter(true);
                    receivePushChildLayout.startAnimation(alphaAnimation2);
                    receivePushChildLayout.setBackgroundResource(R.color.graylight);
                    receivePushEnabled = 0;


                } else {
                    receivePushImage
                            .setBackgroundResource(R.drawable.umeng_update_btn_check_on_holo_light);
                    voiceLayout.setEnabled(true);
                    shockLayout.setEnabled(true);
                    quietTimeLayout.setEnabled(true);
                    quietTimeSetLayout.setEnabled(true);

                    // Restores full opacity over the dimming left in place by the off state.
                    AlphaAnimation alphaAnimation2 = new AlphaAnimation(1, 1);
                    alphaAnimation2.setDuration(0);
                    alphaAnimation2.setFillAfter(true);
                    receivePushChildLayout.startAnimation(alphaAnimation2);
                    receivePushChildLayout.setBackgroundResource(R.color.white);
                    receivePushEnabled = 1;


                }
                break;
            }
            case R.id.voice_lyout: {// 声音
                // The sound switch changes the device ringer mode at once, not on save. Off sets
                // silent and on sets normal. From Android 7 that needs do-not-disturb access, without
                // which the system throws, so there the ringer is left alone.
                AudioManager audioManager = (AudioManager) this.getSystemService(AUDIO_SERVICE);
                boolean ringerAllowed = Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                        || ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).isNotificationPolicyAccessGranted();
                if (voiceEnabled==1) {
                    voiceImage
                            .setBackgroundResource(R.drawable.umeng_update_btn_check_off_holo_light);
                    if (ringerAllowed) audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                    voiceEnabled = 0;
                } else {
                    voiceImage
                            .setBackgroundResource(R.drawable.umeng_update_btn_check_on_holo_light);
                    voiceEnabled = 1;
                    if (ringerAllowed) audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

                }
                break;
            }
            case R.id.shock_lyout: {// 震动
                if (shockEnabled==1) {
                    shockImage
                            .setBackgroundResource(R.drawable.umeng_update_btn_check_off_holo_light);
                    shockEnabled = 0;
                } else {
                    shockImage
                            .setBackgroundResource(R.drawable.umeng_update_btn_check_on_holo_light);
                    shockEnabled = 1;
                }
                break;
            }
            case R.id.quiet_time_lyout: {
                // Hiding the hour row changes only what is shown; the chosen hours stay in memory
                // and are saved either way.
                if (quietTimeEnabled==1) {
                    quietTimeImage
                            .setBackgroundResource(R.drawable.umeng_update_btn_check_off_holo_light);
                    quietTimeSetLayout.setVisibility(View.GONE);
                    quietTimeEnabled = 0;
                } else {
                    quietTimeImage
                            .setBackgroundResource(R.drawable.umeng_update_btn_check_on_holo_light);
                    quietTimeSetLayout.setVisibility(View.VISIBLE);
                    quietTimeEnabled = 1;
                }
                break;
            }
            case R.id.quiet_time_set_lyout: {
                // Opens the shared hour dialog; the confirm and cancel buttons got their listeners
                // in initViews.
                DialogUtils.showDialog(timeDialog);
                break;
            }
            case R.id.rl_register:{
                // The register choice is stored immediately, apart from settingsChanged and
                // saveSettings.
                registerCheckBox.setChecked(!registerCheckBox.isChecked());
                PreferenceUtils.putBoolean(this, "register_check",registerCheckBox.isChecked());
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_setting_push);
        initViews();
        initData();
        setImmerseLayout(findViewById(R.id.head_lyout),findViewById(R.id.rl_head_content));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DialogUtils.closeDialog(pendingDialog);
        DialogUtils.closeDialog(secondaryDialog);
        DialogUtils.closeDialog(timeDialog);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here and not by the base class: settings are saved, the activity is
        // finished, and false is returned instead of passing the key on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveSettings();
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        if(null!=intentExtras){
            // The page name comes from the currentpage extra, defaulting to the class name;
            // onResume chooses it the same way, so the start and end events pair up.
            MobclickAgent.onPageEnd( intentExtras.getString("currentpage",SettingPushActivity.class.getSimpleName()) );
        }else{
            MobclickAgent.onPageEnd( SettingPushActivity.class.getSimpleName() );
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(null!=intentExtras){
            MobclickAgent.onPageStart( intentExtras.getString("currentpage",SettingPushActivity.class.getSimpleName()) );
        }else{
            MobclickAgent.onPageStart( SettingPushActivity.class.getSimpleName() );
        }
    }

    /**
     * 复制信息至剪贴板
     */
    @SuppressLint("NewApi")
    private void copyTextToClipboard(String content, String tip) {
        //3.0版本ClipboardManager API新增
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager c = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            if (StringUtils.isEmpty(content)) {
                return ;
            }
            c.setText(content);
            Toast.makeText(this, tip, Toast.LENGTH_LONG).show();
        } else {
            return ;
        }
    }

}
