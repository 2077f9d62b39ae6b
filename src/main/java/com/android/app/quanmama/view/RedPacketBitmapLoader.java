/*
 * Decodes a red packet drawable resource into a bitmap, assigns it to one red packet model, then
 * resets that model's position.
 */
package com.android.app.quanmama.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.app.quanmama.bean.RedPacketModle;

class RedPacketBitmapLoader implements Runnable {
    RedPacketBitmapLoader(RedPacketView packetView, RedPacketModle redPacket) {
        view = packetView;
        model = redPacket;
    }

    final RedPacketView view;
    final RedPacketModle model;

    @Override
    public void run() {
        // Every model gets the bitmap for index 0 of redPacketDrawables, whatever other entries
        // the array holds.
        Bitmap bitmap = BitmapFactory.decodeResource(view.getResources(),
                view.redPacketDrawables[0]);
        model.setBitmap(bitmap);
        model.reSetXY();
    }
}
