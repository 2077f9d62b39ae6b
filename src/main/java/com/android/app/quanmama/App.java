package com.android.app.quanmama;

import android.app.Application;

import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.utils.PreferenceUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * The Application: keeps the activity tracker and the interstitials of the clock, and sets the SDKs
 * up once the user has agreed to the privacy terms (on a first launch WelcomeActivity does it after
 * the consent).
 */
public class App extends Application {

	/** GDT ad position ids: native list ads, native express ads and the splash. */
	public static final String ListNativeID = "gdt_list_native_pos_id";
	public static final String NativeExpressPosID = "gdt_native_express_pos_id";
	public static final String GDT_SPLASHPOSID = "gdt_splash_pos_id";

	public static final ActivityTracker activityTracker = new ActivityTracker();

	private static App app;

	private final LinkedList<BannerModle> clockChaPingModels = new LinkedList<BannerModle>();

	public static App getApp() {
		return app;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		app = this;
		registerActivityLifecycleCallbacks(activityTracker);
		AppSdkInitializer initializer = AppSdkInitializer.getInstance(this);
		initializer.preInit();
		if ("1".equals(PreferenceUtils.getString(this, "is_checked_permission", "0"))) {
			initializer.delayInit();
		}
	}

	public List<BannerModle> getClockChaPingModels() {
		return clockChaPingModels;
	}

	public void addClockChaPingModels(List<BannerModle> models) {
		if (models != null) {
			clockChaPingModels.addAll(models);
		}
	}
}
