/*
 * Downloads one file over HTTP into DownloadManager.FILE_PATH, resuming from the byte count
 * already stored in the FileInfoModel. run first calls fetchContentLength to learn and store the
 * total length. It then opens a second, ranged request and writes the chunks through a
 * RandomAccessFile, updating fileInfo's finished count and posting progress messages to a
 * ProgressHandler, which passes them on to the listener. The loop ends at the end of the stream or
 * when fileInfo reports a stop. In both cases the downloading flag is cleared and the record is
 * saved through FileDao, unless the file id is "-991".
 */
package com.android.app.quanmama.utils.b;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.app.quanmama.bean.FileInfoModel;
import com.android.app.quanmama.callback.ProgressListener;
import com.android.app.quanmama.dao.WeakMessageHandler;
import com.android.app.quanmama.db.FileDao;
import com.android.app.quanmama.download.DownloadManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * description 下载文件任务，支持断点续传。
 *
 */
public class DownloadTask implements Runnable{
	private FileInfoModel fileInfo;
    private Context context;
    private Handler handler;
    /**
     * Bytes written so far. run adds the already finished count to it before reading, so it holds
     * a position in the whole file.
     */
    private int progress=0;

	public DownloadTask(FileInfoModel fileInfo, Context context, ProgressListener listener) {
		this.fileInfo=fileInfo;
		this.context=context;
		// The flag is set as soon as the task is built, before run starts, and every exit path of
		// run clears it again.
		this.fileInfo.setDownLoading(true);//标识在下载
		handler = new ProgressHandler(listener);
	}

	static class ProgressHandler extends WeakMessageHandler<ProgressListener> {

		ProgressHandler(ProgressListener listener) {
			super(listener);
		}

		@Override
		public void dealWithMsg(ProgressListener listener, Message msg) {
			switch (msg.what) {
				// The per-chunk progress message and the reset message sent after a stopped
				// full-file download both reach the listener as updateProgress(total length,
				// finished bytes).
				case 291:
				case 4660:
					if(listener!=null){
						listener.updateProgress(msg.arg1, msg.arg2);
					}
					break;
			}
		}

	}

	/**
     * @Description:从网络上获取文件长度
     */
    private boolean fetchContentLength(){
        // This stays -1 unless the server answers 200. getContentLength also gives -1 when the
        // length is unknown, and either case makes the method return false.
        int length = -1;
        HttpURLConnection conn = null;
        try {
           conn = (HttpURLConnection) new URL(fileInfo.getUrl()).openConnection();
           //设置相应的请求头信息
           conn.setRequestMethod("GET");
           conn.setConnectTimeout(3000);
           int code =conn.getResponseCode();
           if (code == HttpURLConnection.HTTP_OK) {
               //获取内容长度
               length = conn.getContentLength();
           }
           if (length <=0) {
               return false;
           }
           //创建文件夹，使用本地文件保存
           File dir = new File(DownloadManager.FILE_PATH);
           if (!dir.exists()) {
               // The folder is created here so that the RandomAccessFile opened in run can create
               // the file inside it.
               dir.mkdirs();
           }
           fileInfo.setLength(length); //设置文件长度
           return true;
       } catch (Exception e) {
           e.printStackTrace();
           return false;
       }finally{
    	   if (conn != null) {
              try {
            	  conn.disconnect();
               } catch (Exception e) {
                   e.printStackTrace();
               }
           }
       }
    }
    @Override
    public void run() {
        if (!fetchContentLength()) {
            fileInfo.setDownLoading(false);
            return;// 没有获取到长度，直接终止下载
        }
        HttpURLConnection conn = null;
        RandomAccessFile raf = null;
        try {
            conn = (HttpURLConnection) new URL(fileInfo.getUrl()).openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(3000);
            //设置从服务器读取那个位置的数据，设置请求的数据范围{start-length}
            int start = fileInfo.getFinished();//已经下载的
            // Example: with 1000 bytes finished and a length of 5000, the header is
            // bytes=1000-5000.
            conn.setRequestProperty("Range", "bytes=" + start + "-"+fileInfo.getLength());
           //设置本地文件存储位置
            File file = new File(DownloadManager.FILE_PATH, fileInfo.getFileName());
            // rwd mode writes every change to the file content synchronously to storage, so bytes
            // counted in finished have reached the device.
            raf = new RandomAccessFile(file, "rwd");
            //设置从本地文件那个位置开始存储，那个位置的数据
            raf.seek(start);
            // progress starts at 0, so after this line it equals start. With 1000 bytes already
            // done, a first chunk of 4096 bytes reports 5096.
            progress=progress+fileInfo.getFinished();
            int code = conn.getResponseCode();//请求全部数据返回的是200，请求部分数据返回的是206
            if (code == HttpURLConnection.HTTP_OK) {
                raf.seek(0);
                progress=0;
            }
            // 206 means the server honoured the range. 200 means it sent the whole file from byte
            // 0, so writing and progress restart at offset 0.
            if (code == HttpURLConnection.HTTP_OK||code == HttpURLConnection.HTTP_PARTIAL) {
                InputStream is = conn.getInputStream();
                byte[] buffer = new byte[4096];//读取的缓冲区
                int readLength = -1;// 用于保存获取到的数据真实长度
                while (true) {
                    readLength = is.read(buffer);
                    // The return inside try still runs the finally block, which disconnects and
                    // closes the file.
                    if (readLength == -1) {
                        //读取完毕，标识下载完成并保存进度
                        fileInfo.setDownLoading(false);
                        fileInfo.setFinished(fileInfo.getLength());
                        if(!"-991".equals(fileInfo.getFileId())){
                            FileDao.updateData(context, fileInfo);
                            FileDao.closeDB(context);
                        }
                        return;
                    }
                    raf.write(buffer, 0, readLength);
                    progress+=readLength;
                    //记录下载进度
                    fileInfo.setFinished(progress);
                    Message message = handler.obtainMessage(291);
                    message.what =  291;
                    message.arg1 = fileInfo.getLength();
                    message.arg2 = fileInfo.getFinished();
                    handler.sendMessage(message);// 给Handler发送消息
                    // The stop flag is checked only after a chunk has been written, so a stop
                    // takes effect after at most one more 4096-byte read.
                    if (fileInfo.isStop()) { //在下载暂停时，会保存进度在数据中以便其他的任务在此文件下可以跳点下载
                        break;
                    }
                }
                // A 200 reply ignored the range, so a stopped download cannot resume from its
                // count. The 4660 message tells the listener that progress is back to zero.
                if (code == HttpURLConnection.HTTP_OK) {
                	fileInfo.setFinished(0);//不适用断点续传，直接磁盘文件清空。全部重新下。保证不会损坏
                	file.delete();
                	Message message = handler.obtainMessage(4660);
                    message.what =  4660;
                    message.arg1 = fileInfo.getLength();
                    message.arg2 = fileInfo.getFinished();
                    handler.sendMessage(message);// 给Handler发送消息
                }
                fileInfo.setDownLoading(false);//此文件结束下载响应操作之后再标识下载结束
                if(!"-991".equals(fileInfo.getFileId())){
                	FileDao.updateData(context, fileInfo);//更新数据库中的下载信息
                	FileDao.closeDB(context);//关闭数据库
                }
                handler.removeMessages(291);//移除尚未处理的进度消息
            } else {
                fileInfo.setDownLoading(false);
                if(!"-991".equals(fileInfo.getFileId())){
                	FileDao.updateData(context, fileInfo);
                	FileDao.closeDB(context);
                }
            }
       } catch (Exception e) {
           // The finished count still holds the bytes of the last chunk written, so the saved
           // record reflects the data already on disk.
           e.printStackTrace();
           fileInfo.setDownLoading(false);
           if(!"-991".equals(fileInfo.getFileId())){
               FileDao.updateData(context, fileInfo);
               FileDao.closeDB(context);
           }
       } finally {
           if (conn != null) {
               conn.disconnect();
           }
           try {
               if (raf != null) {
                   raf.close();
               }
           } catch (IOException e) {
               e.printStackTrace();
           }
       }
        
    }
}
