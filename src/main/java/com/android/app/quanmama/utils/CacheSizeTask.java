/*
 * Scans the top-level entries of the holder's directory, adding holder.getSize for each entry and
 * recording each entry's last-modified time in fileTimes. It then stores the total size and the
 * entry count on the holder.
 */
package com.android.app.quanmama.utils;

import java.io.File;

class CacheSizeTask implements Runnable {

	final CacheUtils.CacheScanner holder;

	CacheSizeTask(CacheUtils.CacheScanner holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		final File fileDir = holder.directory;

		final File[] files = fileDir.listFiles();
		if (files != null) {
			int size = 0;
			int fileNumber = 0;
			for (File file : files) {
				size += holder.getSize(file);
				fileNumber++;
				holder.fileTimes.put(file, file.lastModified());
			}
			holder.totalSize.set(size);
			holder.fileCount.set(fileNumber);
		}
	}

}
