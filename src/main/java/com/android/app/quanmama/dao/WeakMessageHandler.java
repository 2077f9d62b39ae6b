/*
 * Handler base that holds its target only through a weak reference and passes each message with
 * the live target to the subclass's dealWithMsg.
 */
package com.android.app.quanmama.dao;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 消除handler内存泄漏问题
 */
public abstract class WeakMessageHandler<T> extends Handler {

	private WeakReference<T> target;


	/**
	 * 用于在handler中定义相应的操作
	 */
	public abstract void dealWithMsg(T target, Message msg);

	public WeakMessageHandler(T target) {
		this.target = new WeakReference<T>(target);
	}

	@Override
	public void handleMessage(Message msg) {
		// Once the target has been garbage collected, incoming messages are dropped and
		// dealWithMsg is not called.
		if (target != null && target.get() != null) {
			dealWithMsg(target.get(), msg);
		}
	}
}
