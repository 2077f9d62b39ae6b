/*
 * Int constants for a retry limit and four load-result states. RETRYCOUNT shares the value 2 with
 * REFRESHSUCCESS, so the two groups cannot be told apart by value.
 */
package com.android.app.quanmama.bean;

public class NetStatusCosData {
	
	//重试次数
	public final static  int RETRYCOUNT=2;
	
	//结果为空
	public final static int RESULTISNULL=1;
	//搜索异常
	public final static int SEARCHEXCEPTION=3;
	//刷新成功
	public final static int REFRESHSUCCESS=2;
	//显示本地数据
	public final static int LOCALDATA=4;
}
