/*
 * Glide target that puts a loaded bitmap into a notification's custom layout and re-posts it. The
 * DownloadNotifier owner supplies the NotificationManager and notification id. The image only
 * appears if remoteViews is a content view of notification.
 */
package com.android.app.quanmama.utils;

import android.app.Notification;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.app.quanmama.R;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class NotificationImageTarget extends SimpleTarget<Bitmap> {

    final DownloadNotifier owner;

    final RemoteViews remoteViews;

    final Notification notification;

    NotificationImageTarget(final DownloadNotifier owner, final RemoteViews remoteViews, final Notification notification) {
        this.owner = owner;
        this.remoteViews = remoteViews;
        this.notification = notification;
    }

    @Override
    public void onResourceReady(
            @NonNull final Bitmap resource,
            @Nullable final Transition<? super Bitmap> transition) {

        remoteViews.setImageViewBitmap(R.id.iv_image, resource);
        // Posting again under the same id replaces the visible notification in place instead of
        // adding another one.
        owner.notificationManager.notify(owner.notificationId, notification);
    }
}
