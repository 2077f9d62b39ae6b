/*
 * Keeps one process-wide map of download records keyed by URL, backed by the FileDao database, and
 * runs each download as a DownloadTask on a shared cached executor. Stopping only sets a stop flag
 * on the cached record. The progress listener is held weakly and is read when a task is created,
 * so refreshListerner affects only tasks started afterwards.
 */
package com.android.app.quanmama.download;

import android.content.Context;

import com.android.app.quanmama.bean.Constdata;
import com.android.app.quanmama.bean.FileInfoModel;
import com.android.app.quanmama.callback.ProgressListener;
import com.android.app.quanmama.db.FileDao;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.b.DownloadTask;

import app.executor.TaskExecutor;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class DownloadManager
{
	
	private Context appContext;
	private WeakReference<ProgressListener> listener;
	private Map<String, FileInfoModel> tasks ;
	public static String FILE_PATH = Constdata.getFileApkDownload();

	private DownloadManager(Context context, ProgressListener listener)
	{
		tasks = new HashMap<String, FileInfoModel>();
		this.listener = new WeakReference<ProgressListener>(listener);
		appContext = context.getApplicationContext();
	}
	private static DownloadManager instance;

	/**
	 * Only the first call's context and listener are used. Later calls return the existing
	 * instance unchanged.
	 */
	public static DownloadManager getInstance(Context context, ProgressListener listener)
	{
		// 单例模式
		if (instance == null)
		{
			synchronized (DownloadManager.class)
			{
				if (instance == null)
				{
					instance = new DownloadManager(context, listener);
				}
			}
		}
		// 返回实例
		return instance;
	}

	// 添加任务
	public void addTask(FileInfoModel model)
	{
		// A new URL is stored and cached as given. A known URL is reloaded from the database, and
		// an entry already in the map is kept rather than replaced.
		if (!FileDao.isExist(appContext, model))
		{
			FileDao.insertData(appContext, model);
			tasks.put(model.getUrl(), model);
		}
		else
		{
			FileInfoModel fileInfo = FileDao.queryData(appContext, model.getUrl());
			if (!tasks.containsKey(model.getUrl()))
			{
				tasks.put(model.getUrl(), fileInfo);
			}
		}
	}

	// 查询当前任务是否正在下载
	public boolean getCurrentState(String downloadUrl) {
		return tasks.get(downloadUrl).isDownLoading();
	}
	
	
	public FileInfoModel getFileInfoFromDB(FileInfoModel fileInfo)
	{
		FileInfoModel fInfo = FileDao.queryData(appContext,fileInfo.getUrl());
		// A stored record with an empty URL counts as no download.
		if(StringUtils.isEmpty(fInfo.getUrl())) {
			return null;
		}
		return fInfo;
	}
	public void refreshListerner(ProgressListener listener)
	{
		this.listener = new WeakReference<ProgressListener>(listener);
	}

	// 重新开始：停止任务、删除已下载文件、重置数据库记录后再开始
	public void restart(String url)
	{
		// Flags the running task before its file is deleted and its database record is reset. The
		// 100 ms pause comes before the reset and the new start.
		stop(url);
		try {
			File file = new File(FILE_PATH, tasks.get(url).getFileName());
			if (file.exists()) {
				file.delete();
			}
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		FileDao.resetData(appContext,url);
		start(url);
	}
	public void start(String url)
	{
		// Replaces the cached object with the stored record, so the new task works from the
		// database state.
		FileInfoModel fileInfoModel = FileDao.queryData(appContext, url);
		tasks.put(url, fileInfoModel);
		TaskExecutor.getCacheExecutor().execute(new DownloadTask(tasks.get(url), appContext, listener.get()));
	}

	public void stop(String url)
	{
		if (tasks.size() > 0)
		{
			// 根据url区分当前下载实例
			FileInfoModel fileInfo = tasks.get(url);
			if (fileInfo != null)
			{
				fileInfo.setStop(true);
			}
		}
	}

	/**
	 * 开始下载
	 */
	public void start(FileInfoModel fileInfo)
	{
		if (fileInfo == null)
			return;
		// Unlike start(String), this caches and runs the caller's object directly, without reading
		// the database.
		tasks.put(fileInfo.getUrl(), fileInfo);
		TaskExecutor.getCacheExecutor().execute(new DownloadTask(fileInfo, appContext, listener.get()));
	}

	/**
	 * 停止下载
	 */
	public void stop()
	{
		// Marks every cached record as stopped. The records stay in the map.
		if (tasks.size() > 0)
		{
			// 遍历所有任务，标记为停止
			for (String url : tasks.keySet())
			{
				FileInfoModel fileInfo = tasks.get(url);
				if (fileInfo != null)
				{
					fileInfo.setStop(true);
				}
			}
		}
	}
}
