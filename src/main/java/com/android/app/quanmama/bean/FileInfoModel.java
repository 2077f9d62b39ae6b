package com.android.app.quanmama.bean;

import com.android.app.quanmama.download.DownloadManager;

import java.io.File;

/**
 * A file download: its id (the package name for apps), url, file name and the bytes done of its
 * length.
 */
public class FileInfoModel extends BaseModle {

	private static final long serialVersionUID = 2617734195838712704L;

	private String fileId;
	private String url;
	private String fileName;
	private String filePath;
	private int length;
	private int finished;
	private boolean stop;
	private boolean downLoading;

	public String getFileId() {
		return fileId;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/** The path given with the file, else the file name in the download folder. */
	public String getFilePath() {
		return filePath != null && !filePath.isEmpty() ? filePath : new File(DownloadManager.FILE_PATH, String.valueOf(fileName)).getPath();
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public int getFinished() {
		return finished;
	}

	public void setFinished(int finished) {
		this.finished = finished;
	}

	public boolean isStop() {
		return stop;
	}

	public void setStop(boolean stop) {
		this.stop = stop;
	}

	public boolean isDownLoading() {
		return downLoading;
	}

	public void setDownLoading(boolean downLoading) {
		this.downLoading = downLoading;
	}

	public boolean isDownloadFinished() {
		return length > 0 && finished >= length;
	}

	public boolean isFileExist() {
		return new File(getFilePath()).exists();
	}
}
