/*
 * Shows the app's custom toasts. Plain messages go through showToast(Context, String), which
 * reuses one static default toast and skips relabelling when the same message repeats; coin and
 * picture-text results use a second static toast built from the user-task layout, and
 * showToastTime keeps that toast up by re-showing it on a Timer until a second Timer cancels it.
 * showToast(Context, ToastModle) dispatches on the model's type to a plain toast, the picture-text
 * toast, or a red-packet or holiday dialog from DialogUtils. ToastCancel hides both static toasts
 * without discarding them.
 */
package com.android.app.quanmama.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.ToastModle;
import com.android.app.quanmama.bean.UserTaskModle;

import java.util.Timer;
import java.util.TimerTask;

public class ToastHelper {
    /**
     * Toast reused for plain text messages; its view comes from toast_default and holds tv_title.
     */
    private static Toast defaultToast;
    /**
     * Toast shared by UserTaskToastShow and type "1" models; its view comes from
     * toast_user_task_result.
     */
    private static Toast userTaskToast;
    /**
     * Set only on showToast's reuse path and compared with lastShowTime to decide whether a
     * repeated message is shown again.
     */
    private static long currentTime;
    private static long lastShowTime;
    /**
     * Text currently in defaultToast's view, used to skip resetting tv_title when the same message
     * comes again.
     */
    private static String lastMessage;

    /**
     * Hides whichever static toasts exist; they stay allocated and are reused by later calls.
     */
    public static void ToastCancel() {
        if (defaultToast != null) {
            defaultToast.cancel();
        }
        if (userTaskToast != null) {
            userTaskToast.cancel();
        }
    }

    /**
     * Shows a user-task result: with coins it fills tv_coins, reveals ll_coins and shows the
     * user-task toast, repeatedly when coin_time is positive; without coins it falls back to a
     * plain message toast; with no message it shows nothing. Every exception is swallowed.
     */
    public static void UserTaskToastShow(Context context, @Nullable ViewGroup container, UserTaskModle userTaskModle) {
        View toastView;
        if (context == null) {
            return;
        }
        try {
            // The existing toast is reused only when it has no view or its view is attached to a
            // parent; a detached view leads to a fresh inflate and a new Toast stored in the
            // static field.
            if (userTaskToast != null && (userTaskToast.getView() == null || userTaskToast.getView().getParent() != null)) {
                toastView = userTaskToast.getView();
            } else {
                // A non-null container only supplies layout params; the layout is not attached to
                // it.
                toastView = LayoutInflater.from(context).inflate(R.layout.toast_user_task_result, container, false);
                userTaskToast = new Toast(context);
                userTaskToast.setGravity(Gravity.CENTER, 0, 0);
                userTaskToast.setDuration(Toast.LENGTH_LONG);
                userTaskToast.setView(toastView);
            }
            TextView tv_title = toastView.findViewById(R.id.tv_title);
            if (StringUtils.isEmpty(userTaskModle.getMsg())) {
                // The new or reused toast stays stored even though nothing is shown.
                return;
            }
            tv_title.setText(userTaskModle.getMsg());
            if (StringUtils.isEmpty(userTaskModle.getCoins())) {
                // 非金币样式
                showToast(context, userTaskModle.getMsg());
                return;
            }
            TextView coins = toastView.findViewById(R.id.tv_coins);
            coins.setText(userTaskModle.getCoins());
            toastView.findViewById(R.id.ll_coins).setVisibility(View.VISIBLE);
            int countTime = 0;
            if (!StringUtils.isEmpty(userTaskModle.getCoin_time())) {
                // coin_time is in seconds: "5" gives 5000 ms; a non-numeric value throws and the
                // catch below drops the toast.
                countTime = Integer.parseInt(userTaskModle.getCoin_time()) * 1000;
            }
            if (countTime > 0) {
                showToastTime(userTaskToast, countTime);
            } else {
                userTaskToast.show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows message in the default toast, creating it on first use or whenever its view is
     * detached; an empty message or null context shows nothing.
     */
    public static void showToast(Context context, String message) {
        try {
            if (StringUtils.isEmpty(message)) {
                return;
            }
            if (context == null) {
                return;
            }
            View toastView;
            if (defaultToast != null && (defaultToast.getView() == null || defaultToast.getView().getParent() != null)) {
                currentTime = System.currentTimeMillis();
                // A repeat of lastMessage is shown only while currentTime is ahead of
                // lastShowTime; a new message rewrites tv_title on the reused view.
                if (message.equals(lastMessage)) {
                    if ((currentTime - lastShowTime) > 0) {
                        defaultToast.show();
                    }
                } else {
                    toastView = defaultToast.getView();
                    TextView tv_title = toastView.findViewById(R.id.tv_title);
                    tv_title.setText(message);
                    lastMessage = message;
                    defaultToast.show();
                }
            } else {
                toastView = LayoutInflater.from(context).inflate(R.layout.toast_default, null);
                TextView tv_title = toastView.findViewById(R.id.tv_title);
                tv_title.setText(message);
                defaultToast = new Toast(context);
                defaultToast.setGravity(Gravity.CENTER, 0, 0);
                defaultToast.setDuration(Toast.LENGTH_SHORT);
                defaultToast.setView(toastView);
                defaultToast.show();
                lastMessage = message;
                lastShowTime = System.currentTimeMillis();
            }
            // Runs on both branches, so after a fresh creation lastShowTime holds the currentTime
            // of the last reuse call, or 0 before any.
            lastShowTime = currentTime;
        } catch (Exception e) {
        }

    }

    /**
     * Shows toast at once and every 3000 ms, then stops after countTime ms: 5000 gives shows at 0
     * and 3000 ms before the cancel at 5000. Each Timer runs its tasks on its own background
     * thread.
     */
    public static void showToastTime(Toast toast, int countTime) {
        //设置周期性执行，每3000毫秒执行一次

        Timer repeatTimer = new Timer();

        ToastRepeatTask repeatTask = new ToastRepeatTask(toast);

        repeatTimer.schedule(repeatTask, 0, 3000);

        //延时countTime毫秒后取消提示

        final Timer cancelTimer = new Timer();

        final ToastCancelTask cancelTask = new ToastCancelTask(toast, repeatTimer);

        // Fires once; ToastCancelTask cancels the toast and repeatTimer together.
        cancelTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                cancelTask.run();
                cancelTimer.cancel();
            }
        }, countTime);
    }

    /**
     * type 为空或0：普通提示
     * 1：图文提示
     * 2：红包弹窗
     * 3：节日活动弹窗
     */
    public static void showToast(Context context, ToastModle toastModle) {
        if (context == null) {
            return;
        }
        try {
            if (toastModle == null || toastModle.isNull()) {
                return;
            }
            // Types other than empty, "0", "1", "2" and "3" show nothing.
            String type = toastModle.getType();
            if (StringUtils.isEmpty(type) || "0".equals(type)) {
                showToast(context, toastModle.getMsg());
                return;
            }
            if ("1".equals(toastModle.getType())) {
                //图文样式
                View toastView;
                if (userTaskToast != null && (userTaskToast.getView() == null || userTaskToast.getView().getParent() != null)) {
                    toastView = userTaskToast.getView();
                } else {
                    toastView = LayoutInflater.from(context).inflate(R.layout.toast_user_task_result, null);
                    userTaskToast = new Toast(context);
                    userTaskToast.setGravity(Gravity.CENTER, 0, 0);
                    userTaskToast.setDuration(Toast.LENGTH_LONG);
                    userTaskToast.setView(toastView);
                }
                TextView tv_title = toastView.findViewById(R.id.tv_title);
                // With no title nothing is shown, though the toast has already been created or
                // reused.
                if (StringUtils.isEmpty(toastModle.getTitle())) {
                    return;
                }
                tv_title.setText(toastModle.getTitle());
                LinearLayout ll_coins = toastView.findViewById(R.id.ll_coins);
                // ll_coins is hidden explicitly because the reused view may still show it from an
                // earlier call.
                if (!StringUtils.isEmpty(toastModle.getDescription())) {
                    //有描述才显示
                    TextView coins = toastView.findViewById(R.id.tv_coins);
                    coins.setText(toastModle.getDescription());
                    ll_coins.setVisibility(View.VISIBLE);
                } else {
                    ll_coins.setVisibility(View.GONE);
                }
                int countTime = 0;
                if (!StringUtils.isEmpty(toastModle.getCoin_time())) {
                    countTime = Integer.parseInt(toastModle.getCoin_time()) * 1000;
                }
                if (countTime > 0) {
                    showToastTime(userTaskToast, countTime);
                } else {
                    userTaskToast.show();
                }
                return;
            }
            if ("2".equals(type)) {
                //红包弹窗
                BannerModle bannerModle = toastModle.getClickAction();
                // A null listener is passed unless the context is a BaseActivity and the action
                // has a sub_type.
                BannerClickListener3 bannerClickListener = null;
                if (context instanceof BaseActivity && bannerModle != null && !StringUtils.isEmpty(bannerModle.getSub_type())) {
                    bannerClickListener = new BannerClickListener3(context, bannerModle);
                }
                Dialog dialog = DialogUtils.createRpResultDialog(context, toastModle.getMsg(), toastModle.getDescription(), bannerClickListener, false);
                DialogUtils.showDialog(dialog);
            }
            if ("3".equals(type)) {
                //节日活动弹窗
                BannerModle toastAction = toastModle.getClickAction();
                // All three conditions must hold or no dialog is shown; the dialog is given the
                // window width.
                if (toastAction != null && !StringUtils.isEmpty(toastAction.getSub_type())
                        && context instanceof BaseActivity) {
                    int windowWidth = ScreenUtils.getWindowsWidth((BaseActivity) context);
                    Dialog dialog = DialogUtils.createHolidayActionDialog(context, windowWidth, toastAction, null);
                    DialogUtils.showDialog(dialog);
                }
            }

        } catch (Exception ignored) {
        }

    }
}
