package com.android.app.quanmama;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.android.app.quanmama.bean.Constdata;
import com.android.app.quanmama.utils.ChannelUtil;
import com.android.app.quanmama.utils.c.MemoryCacheParamsSupplier;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.soloader.SoLoader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;

/**
 * Sets the SDKs up. preInit runs at every start and touches no personal data; delayInit runs once
 * the user has agreed to the privacy terms.
 */
public class AppSdkInitializer {

	private static final String UMENG_APP_KEY = "umeng_app_key_placeholder";

	private static AppSdkInitializer instance;

	private final Context context;
	private boolean delayInitDone;

	private AppSdkInitializer(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized AppSdkInitializer getInstance(Context context) {
		if (instance == null) {
			instance = new AppSdkInitializer(context);
		}
		return instance;
	}

	void preInit() {
		UMConfigure.setLogEnabled(Constdata.QMM_SHOW_LOG);
		UMConfigure.preInit(context, UMENG_APP_KEY, ChannelUtil.getChannel(context));
		ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(context).setDownsampleEnabled(true)
				.setBitmapMemoryCacheParamsSupplier(new MemoryCacheParamsSupplier((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)));
		if ("robolectric".equals(Build.FINGERPRINT)) {
			// A JVM host has no native libraries: Java memory chunks and decoders instead.
			SoLoader.setInTestMode();
			builder.setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).experiment().setNativeCodeDisabled(true);
		}
		Fresco.initialize(context, builder.build());
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
	}

	public synchronized void delayInit() {
		if (delayInitDone) {
			return;
		}
		delayInitDone = true;
		UMConfigure.init(context, UMENG_APP_KEY, ChannelUtil.getChannel(context), UMConfigure.DEVICE_TYPE_PHONE, "");
		QbSdk.initX5Environment(context, new X5InitCallback());
		WXAPIFactory.createWXAPI(context, Constdata.WX_APP_ID, true).registerApp(Constdata.WX_APP_ID);
	}
}
