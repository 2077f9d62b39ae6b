package com.android.app.quanmama.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.BannerModle;
import com.bumptech.glide.Glide;

import java.io.File;

/**
 * One status-bar notification under its id: a banner the server pushes with the page ads (tapping
 * it opens the banner's target), or a download's progress.
 */
public class DownloadNotifier {

	private static final String CHANNEL_ID = "quanmama_notify";

	public interface DownloadCallback {
		void OnSuccess(File file, BannerModle downloadInfo);

		void onFailure(Throwable ex, int code, String msg);
	}

	final Context context;
	final int notificationId;
	final NotificationManager notificationManager;
	final NotificationCompat.Builder builder;
	BannerModle downloadInfo;

	public DownloadNotifier(Context context, int notificationId) {
		this.context = context.getApplicationContext();
		this.notificationId = notificationId;
		this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "通知", NotificationManager.IMPORTANCE_DEFAULT));
		}
		this.builder = new NotificationCompat.Builder(this.context, CHANNEL_ID).setSmallIcon(R.drawable.icon);
	}

	/** Shows banner under this id and remembers its article id as shown; a null banner removes it. */
	public void startSearchNotify(Context context, BannerModle banner) {
		downloadInfo = banner;
		if (banner == null) {
			notificationManager.cancel(notificationId);
			return;
		}
		String key = "currentShowId" + notificationId;
		PreferenceUtils.putString(context, key, PreferenceUtils.getString(context, key, "") + banner.getArticle_id() + ";");
		RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.notification_search);
		remoteViews.setTextViewText(R.id.tv_title, StringUtils.nullStrToEmpty(banner.getBanner_title()));
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("qmm://www.coupon-app.example/banner?banner=" + Uri.encode(JsonUtil.beanToJson(banner))))
				.setPackage(this.context.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Notification notification = builder.setContent(remoteViews).setOngoing(true).setAutoCancel(false)
				.setContentIntent(PendingIntent.getActivity(this.context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
				.build();
		updateNotification();
		if (!StringUtils.isEmpty(banner.getBanner_pic())) {
			Glide.with(this.context).asBitmap().load(banner.getBanner_pic()).into(new NotificationImageTarget(this, remoteViews, notification));
		}
	}

	void updateNotification() {
		notificationManager.notify(notificationId, builder.build());
	}
}
