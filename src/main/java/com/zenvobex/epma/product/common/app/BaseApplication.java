package com.zenvobex.epma.product.common.app;

import android.app.Application;

import com.zenvobex.epma.product.common.annotation.FpiInjector;
import com.zenvobex.epma.product.common.config.FpiIConfig;
import com.zenvobex.epma.product.common.http.HttpClient;
import com.zenvobex.epma.product.common.layoutloader.FpiILayoutLoader;
import com.zenvobex.epma.product.common.layoutloader.FpiLayoutLoader;
import com.zenvobex.epma.product.common.modle.MonitorSiteDto;
import com.zenvobex.epma.product.common.modle.UserInfoDto;
import com.zenvobex.epma.product.common.tools.ConfigurationTools;

/**
 * The app: the state its screens share, its settings and its server client. The server address is
 * the stored BASE_SERVER setting.
 */
public class BaseApplication extends Application {

	public static float density = 1.0f;
	public static int DisplayWidth = 0;
	public static int DisplayHeight = 0;
	/** The kind of network in use, as the timing log names it. */
	public static String mNetStyle = "";
	public static UserInfoDto mLoginUser = new UserInfoDto();
	public static MonitorSiteDto mCurrentSiteData = new MonitorSiteDto();

	private static BaseApplication mApplication = null;
	private static HttpClient mHttpClient = null;

	private FpiInjector mInjector = null;
	private FpiILayoutLoader mLayoutLoader = null;

	@Override
	public void onCreate() {
		super.onCreate();
		mApplication = this;
		String server = getCurrentConfig().getString("BASE_SERVER", "");
		IPPort.BASE_SERVER = server;
		HttpClient.BASE_SERVER = server;
		// The app's one city, as WelcomeActivity sets it; the widget's service may start the process alone.
		mCurrentSiteData.setSiteId("13fdba7233444f50834769778f262800");
		mCurrentSiteData.setSiteName("杭州市");
	}

	public static BaseApplication getApplication() {
		return mApplication;
	}

	public static synchronized HttpClient getHttpClient() {
		if (mHttpClient == null) {
			mHttpClient = new HttpClient();
		}
		return mHttpClient;
	}

	public FpiIConfig getCurrentConfig() {
		return ConfigurationTools.getInstance(this);
	}

	public FpiInjector getInjector() {
		if (mInjector == null) {
			mInjector = new FpiInjector();
		}
		return mInjector;
	}

	public FpiILayoutLoader getLayoutLoader() {
		if (mLayoutLoader == null) {
			mLayoutLoader = new FpiLayoutLoader(this);
		}
		return mLayoutLoader;
	}
}
