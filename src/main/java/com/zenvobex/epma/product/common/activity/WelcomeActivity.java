/*
 * Splash screen that goes full screen, stores display metrics and a fixed session and site on
 * BaseApplication, then starts five data requests for that site. Each response handler caches the
 * raw reply text in CacheCenter under its own key when the result code is 1, and calls gotoMain
 * from its finally block. gotoMain counts down the shared mPendingReplies. The main screen
 * therefore opens only after all five replies, successful or not, and this screen then finishes.
 */
package com.zenvobex.epma.product.common.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zenvobex.epma.product.common.app.BaseApplication;
import com.zenvobex.epma.product.common.cache.CacheCenter;
import com.zenvobex.epma.product.common.task.TaskResult;
import com.zenvobex.epma.product.sh.R;
import com.zenvobex.epma.product.sh.main.AQIMainlActivity;
import com.zenvobex.epma.product.sh.service.AQIRemoteMobileServiceImpl;
import com.zenvobex.epma.product.sh.service.ArrayListHttpResponseHandler;
import com.zenvobex.epma.product.sh.service.SimpleObjectHttpResponseHandler;
import com.zenvobex.epma.product.sh.vo.AQICommonInfoDto;
import com.zenvobex.epma.product.sh.vo.AQIDetailInfoDto;
import com.zenvobex.epma.product.sh.vo.AQIForcastInfoDto;
import com.zenvobex.epma.product.sh.vo.WeatherInfoDto;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class WelcomeActivity extends BaseActivity {

	/**
	 * Single service instance that issues all five requests in requestData.
	 */
	AQIRemoteMobileServiceImpl service = new AQIRemoteMobileServiceImpl();
	
	/**
	 * 获得当前城市实况站点对象数据
	 */
	SimpleObjectHttpResponseHandler<AQIDetailInfoDto> aqiDetailHandler = new SimpleObjectHttpResponseHandler<AQIDetailInfoDto>(
			AQIDetailInfoDto.class) {

		@Override
		protected void OnResult(TaskResult<AQIDetailInfoDto> result) {

			try {

				// Code 1 counts as success, and the raw received text is cached rather than the
				// parsed object. The catch keeps a caching error from escaping, and finally still
				// counts this reply down.
				if (result.getCode() == 1) {

					// 报文数据缓存为字符串到自定义缓存中

					CacheCenter.getInstance().putStringForKey("aqiDetailHandler", super.getRecieveData());

				}

			} catch (Exception ex) {
			} finally {
				gotoMain();
			}
		}
	};

	/**
	 * 获得当前城市实况对象数据
	 */
	SimpleObjectHttpResponseHandler<WeatherInfoDto> weatherDataHanlder = new SimpleObjectHttpResponseHandler<WeatherInfoDto>(
			WeatherInfoDto.class) {

		@Override
		protected void OnResult(TaskResult<WeatherInfoDto> result) {

			try {

				// Unlike the other handlers, this one also requires parsed data to be present
				// before caching.
				if (result.getCode() == 1 && result.getData() != null) {

					// 报文数据缓存为字符串到自定义缓存中
					CacheCenter.getInstance().putStringForKey("weatherDataHanlder", super.getRecieveData());

				}

			} catch (Exception ex) {

			} finally {
				gotoMain();
			}

		}
	};

	/**
	 * 获得当前城市24小时预计AQI数据
	 */
	SimpleObjectHttpResponseHandler<AQIForcastInfoDto> forecastDataHanlder = new SimpleObjectHttpResponseHandler<AQIForcastInfoDto>(
			AQIForcastInfoDto.class) {

		@Override
		protected void OnResult(TaskResult<AQIForcastInfoDto> result) {

			try {

				if (result.getCode() == 1) {

					// 报文数据缓存为字符串到自定义缓存中

					CacheCenter.getInstance().putStringForKey("forecastDataHanlder", super.getRecieveData());

				}

			} catch (Exception ex) {

			} finally {
				gotoMain();
			}
		}
	};

	/**
	 * 获得当前城市下所有区县实况站点列表对象数据
	 */
	ArrayListHttpResponseHandler<AQIDetailInfoDto> childAQIDetailDataHanlder = new ArrayListHttpResponseHandler<AQIDetailInfoDto>(
			AQIDetailInfoDto.class) {

		@Override
		protected void OnResult(TaskResult<List<AQIDetailInfoDto>> result) {

			try {

				if (result.getCode() == 1) {

					// 报文数据缓存为字符串到自定义缓存中
					CacheCenter.getInstance().putStringForKey("childAQIDetailDataHanlder", super.getRecieveData());

				}

			} catch (Exception ex) {
				// Only this handler prints the caching error; it still counts down in finally like
				// the rest.
				ex.printStackTrace();
			} finally {
				gotoMain();
			}
		}
	};

	/**
	 * 获得当前城市最近24小时AQI数据
	 */
	ArrayListHttpResponseHandler<AQICommonInfoDto> historyLineDataHanlder = new ArrayListHttpResponseHandler<AQICommonInfoDto>(
			AQICommonInfoDto.class) {

		@Override
		protected void OnResult(TaskResult<List<AQICommonInfoDto>> result) {

			try {

				if (result.getCode() == 1) {

					// 报文数据缓存为字符串到自定义缓存中
					CacheCenter.getInstance().putStringForKey("historyLineDataHanlder", super.getRecieveData());

				}

			} catch (Exception ex) {

			} finally {
				gotoMain();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before any content is set, so this has to stay ahead
		// of setContentView below or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  

		View view = View.inflate(this, R.layout.com_welcome, null);
		// This is the View overload, so BaseActivity's setContentView(int) override and its view
		// injection do not run here.
		setContentView(view);
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);

		// Display metrics are read once here and kept in static fields on BaseApplication.
		BaseApplication.density = metric.density; // 屏幕密度（0.75 / 1.0 / 1.5）
		BaseApplication.DisplayWidth = metric.widthPixels; // 屏幕宽度（像素）
		BaseApplication.DisplayHeight = metric.heightPixels; // 屏幕高度（像素)

		// Fixed session and site values; the site id set here is what every request in requestData
		// sends.
		BaseApplication.mLoginUser.setSessionId("TEST_SESSION_ID");
		BaseApplication.mCurrentSiteData.setSiteId("13fdba7233444f50834769778f262800");
		BaseApplication.mCurrentSiteData.setSiteName("杭州市");

		//请求相关数据
		requestData();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		//集成umeng报表耗时统计开始
		MobclickAgent.onResume(this);
	}
	 
	@Override
	protected void onPause() {
		super.onPause();
		//集成umeng报表耗时统计结束
		MobclickAgent.onPause(this); 
	}

	/** The replies that have not come in yet. */
	private int mPendingReplies = 5;

	private void gotoMain() {
		// Each handler calls this once its reply is handled, cached or not; the last of the five
		// opens the main screen.
		if (--mPendingReplies == 0) {
			// Only the call that takes the count from 1 to 0 launches. Any later call drives it
			// below zero and does nothing, so the main screen opens once.
			gotoActivityAndFinish(WelcomeActivity.this,AQIMainlActivity.class);
		}
	}
	
	/**
	 * 请求相关数据
	 */
	private void requestData(){

		// All five requests start at once. The main screen opens when all five have answered.
		service.aqiGetAQIDetailDataForCity(BaseApplication.mCurrentSiteData.getSiteId(), aqiDetailHandler);
		// The number of requests issued here must equal the starting value of mPendingReplies.
		// With one more, the main screen opens before its reply arrives; with one fewer, it never
		// opens.
		service.aqiGetWeatherInfoDataForCity(BaseApplication.mCurrentSiteData.getSiteId(), weatherDataHanlder);
		service.aqiGetAQIForecastDataForCity(BaseApplication.mCurrentSiteData.getSiteId(), forecastDataHanlder);
		service.aqiGetLatest24HoursAQIHourData(BaseApplication.mCurrentSiteData.getSiteId(),
				historyLineDataHanlder);
		service.aqiGetAQIDetailDataForChildCity(BaseApplication.mCurrentSiteData.getSiteId(),
				childAQIDetailDataHanlder);
	}
	
}
