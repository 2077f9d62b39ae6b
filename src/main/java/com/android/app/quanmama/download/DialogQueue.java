/*
 * Holds popups in a first-in, first-out list and shows them one at a time. enqueue registers the
 * queue as each popup's dismiss listener, and triggerShow sorts by level and turns showing on.
 * Each dismissal then advances to the next popup, as long as the show condition allows.
 */
package com.android.app.quanmama.download;

import android.content.Context;

import com.android.app.quanmama.popup.api.DismissListener;
import com.android.app.quanmama.popup.api.Popup;
import com.android.app.quanmama.popup.api.PopupQueue;
import com.android.app.quanmama.popup.api.ShowCondition;

import java.util.Collections;
import java.util.LinkedList;

public class DialogQueue implements PopupQueue, DismissListener
{
	private LinkedList<Popup> queue;
	private Popup current;
	private Context context;
	private ShowCondition controller;  
	private boolean started;
	private boolean showing;

	public DialogQueue(Context context, ShowCondition controller)
	{
		this.context = context;
		this.queue = new LinkedList<Popup>();
		this.showing = false;
		this.controller = controller;
	}

	/**
	 * 展示下一个弹窗
	 */
	private synchronized void showNext()
	{
		// The showing flag keeps a second popup from opening until onDismiss clears it.
		if (showing)
		{
			return;
		}

		// 条件不满足
		if (!controller.canShow())
		{
			return;
		}
		if (this.queue == null || this.queue.isEmpty())
		{
			current = null;
			return;
		}
		
		Popup popup = queue.poll();

		if (popup == null)
		{
			return;
		}

		showing = true;
		current = popup;
		current.show();
	}

	@Override
	public synchronized void enqueue(Popup popup)
	{
		if (popup == null)
		{
			return;
		}

		// 入队
		popup.setOnDismissListener(this);
		queue.add(popup);

		// Before triggerShow runs, popups only accumulate, so the first sort sees all of them.
		if (started)
		{
			showNext();
		}
	}

	@Override
	public void onDestroy()
	{
		queue.clear();
		showing = false;
		if (current != null)
		{
			current.dismiss();
			current.onDestroy();
		}
		current = null;
		controller = null;
	}

	@Override
	public void onDismiss()
	{
		showing = false;
		showNext();
	}

	@Override
	public void triggerShow()
	{
		// Sorts by ascending level, so a level 1 popup is polled before a level 3 one. Popups
		// enqueued after this call are appended without sorting.
		Collections.sort(queue, new LevelComparator(this));
		started = true;
		showNext();
	}
}
