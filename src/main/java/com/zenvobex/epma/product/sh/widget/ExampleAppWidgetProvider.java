/*
 * Shows an air-quality home-screen widget: every placed instance gets the level text, index value,
 * main pollutant, a health hint and a background picked from the level, and a tap opens
 * WelcomeActivity. Values arrive two ways: onUpdate replays a cached server reply through
 * aqiDetailHandler, and onReceive reads them from the extras of the UPDATE_ALL broadcast sent by
 * ExampleAppWidgetService. Both paths store the values in fields and call updateAllWidget, which
 * needs mContext, mAppWidgetManager and appWidgetIds set first. Updating or enabling the widget
 * starts the polling service; disabling it stops the service.
 */
package com.zenvobex.epma.product.sh.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import com.zenvobex.epma.product.common.activity.WelcomeActivity;
import com.zenvobex.epma.product.common.cache.CacheCenter;
import com.zenvobex.epma.product.common.task.TaskResult;
import com.zenvobex.epma.product.common.tools.StringTool;
import com.zenvobex.epma.product.sh.R;
import com.zenvobex.epma.product.sh.service.SimpleObjectHttpResponseHandler;
import com.zenvobex.epma.product.sh.vo.AQIDetailInfoDto;

/**
 * 实时空气质量指数
 */
public class ExampleAppWidgetProvider extends AppWidgetProvider {
	private static final String TAG = "ExampleAppWidgetProvider";
	/**
	 * Static, so it is shared by the receiver instances Android creates for each broadcast.
	 */
	private static boolean isFirst = true;
    /** * 服务Intent */
    private  Intent EXAMPLE_SERVICE_INTENT =null;

	/** * 广播标识 */
	private final String UPDATE_ALL = "com.zenvobex.widget.action.UPDATE_ALL";

	/** * 上下文 */
	Context mContext;

	/** * AppWidgetManager */
	AppWidgetManager mAppWidgetManager;

	/** * 窗口小部件的ID列表 */
	int[] appWidgetIds;
	/**
	 * Defaults drawn until a cached reply or a broadcast replaces them.
	 */
	private String AqiType = "优";
	private String AqiValue = "47";
	private String ChiefPollutants = "PM2.5";
	/**
	 * Parses a server reply into AQIDetailInfoDto; here it is fed only from the cache in onUpdate.
	 */
	SimpleObjectHttpResponseHandler<AQIDetailInfoDto> aqiDetailHandler = new SimpleObjectHttpResponseHandler<AQIDetailInfoDto>(
			AQIDetailInfoDto.class) {
		@Override
		protected void OnResult(TaskResult<AQIDetailInfoDto> result) {
			try {
				// Fields change and a redraw happens only for code 1 with data; an exception is
				// printed and the current values are kept.
				if (result.getCode() == 1) {
					if (result.getData() != null) {
						AQIDetailInfoDto data = result.getData();

						AqiType = data.getAqiType();
						// Appending "" turns the value into the String the text view shows.
						AqiValue = data.getAqiValue() + "";
						ChiefPollutants = data.getChiefPollutants();
						updateAllWidget();
					}
				}
			} catch (Exception ex) {

				ex.printStackTrace();
			}

		}

	};

	@Override
	public void onReceive(Context context, Intent intent) {
		// Stored before dispatch, so onUpdate and the other callbacks reached through
		// super.onReceive can use mContext.
		mContext = context;

		// 接收更新所有应用的广播通知
		if (intent.getAction().equals(UPDATE_ALL)) {
			// Every placed widget, as Android knows them: this receiver object is new for each broadcast.
			mAppWidgetManager = AppWidgetManager.getInstance(context);
			appWidgetIds = mAppWidgetManager.getAppWidgetIds(new ComponentName(context, ExampleAppWidgetProvider.class));
			// These keys match the extras ExampleAppWidgetService puts in; a missing key gives
			// null.
			AqiType = intent.getExtras().getString("AqiType");
			AqiValue = intent.getExtras().getString("AqiValue");
			ChiefPollutants = intent.getExtras().getString("ChiefPollutants");
			updateAllWidget();
		} else {
			// AppWidgetProvider dispatches the other actions to onUpdate, onDeleted, onEnabled and
			// onDisabled.
			super.onReceive(context, intent);
		}
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {

		mAppWidgetManager = appWidgetManager;
		this.appWidgetIds = appWidgetIds;
		if(isFirst){
			// Reads the raw reply the service stored under this same key.
			String cacheDat = CacheCenter.getInstance().getStringForKey("aqiDetailHandler", 24);
			if(!StringTool.isEmpty(cacheDat)){
				// Passing it through the handler makes OnResult fill the fields and redraw, as a
				// live reply would.
				aqiDetailHandler.onSuccess(cacheDat);
			}
		}
		// Draws the placed widgets at once: the cached values, else the defaults.
		updateAllWidget();
	
		// Runs on every update; if the service is already running it only gets another
		// onStartCommand.
		EXAMPLE_SERVICE_INTENT = new Intent(mContext,
				ExampleAppWidgetService.class);
		context.startService(EXAMPLE_SERVICE_INTENT);
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		Log.d(TAG, "onDeleted");
	}

	@Override
	public void onEnabled(Context context) {

		Log.d(TAG, "onEnabled");
		
	    // Android calls this when the first instance of the widget is placed.
	    EXAMPLE_SERVICE_INTENT = new Intent(mContext, ExampleAppWidgetService.class);
	    context.startService(EXAMPLE_SERVICE_INTENT);
		super.onEnabled(context);
	}

	@Override
	public void onDisabled(Context context) {

		Log.d(TAG, "onDisabled");
		
	    // Called when the last instance is removed; stopping the service makes its onDestroy
	    // interrupt the polling thread.
	    EXAMPLE_SERVICE_INTENT = new Intent(context,ExampleAppWidgetService.class);
	    // 對應的當沒有 Widget 存在時，將服務關閉
	    context.stopService(EXAMPLE_SERVICE_INTENT);
		super.onDisabled(context);
	}

	/**
	 * Redraws the ids of this onUpdate, or on UPDATE_ALL every placed one; does nothing until both
	 * context and manager are set.
	 */
	void updateAllWidget() {
		if (mContext != null && mAppWidgetManager != null) {
			// appWidgetIds must already be set; both callers set it before calling here.
			final int N = appWidgetIds.length;
			for (int i = 0; i < N; i++) {
				int appWidgetId = appWidgetIds[i];
				updateAppWidget(mContext, mAppWidgetManager, appWidgetId);
			}
		}
	}

	/**
	 * 更新小部件
	 * 
	 * @param context
	 *            上下文
	 * @param appWidgetManager
	 *            AppWidgetManager
	 * @param appWidgetId
	 *            需更新的widget Id
	 */
	void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
			 int appWidgetId) {
	
		// A fresh RemoteViews replaces the widget's whole view, so every text, the image and the
		// click intent are set each time.
		RemoteViews views = new RemoteViews(context.getPackageName(),
				R.layout.appwidget_provider);
		views.setTextViewText(R.id.widget_aqi_leval_text, AqiType);
		views.setImageViewResource(R.id.widget_content_bg,
				getGisThemePictureResourceId(AqiType));
		views.setTextViewText(R.id.widget_aqi_pollution_text, "首要污染物: "
				+ ChiefPollutants);
		views.setTextViewText(R.id.widget_aqi_effect_text,
				getPersonEffaction(AqiType));
		views.setTextViewText(R.id.widget_aqi_value_text, AqiValue);

		// Only the background view takes the tap.
		views.setOnClickPendingIntent(R.id.widget_content_bg, getPendingIntent());
		appWidgetManager.updateAppWidget(appWidgetId, views);
	}
	
	private PendingIntent getPendingIntent() { 
		Intent intent = new Intent(); 
		intent.setClass(mContext, WelcomeActivity.class);
		// 生成 PendingIntent
		PendingIntent pi = PendingIntent. getActivity(mContext, 0, intent, 0); 
		return pi; 
	} 

	/**
	 * 对人体影响
	 * 
	 * @param AQILevel 空气质量等级
	 * @return 对人体影响的描述
	 */
	public String getPersonEffaction(String AQILevel) {
		// Empty or unknown levels give ""; "中度污染" and "重度污染" share a hint.
		if (StringTool.isEmpty(AQILevel)) {
			return "";
		}
		if (AQILevel.equals("优")) {
			return "空气质量令人满意";
		} else if (AQILevel.equals("良")) {
			return "空气质量可接受";
		} else if (AQILevel.equals("轻度污染")) {
			return "敏感人群减少户外活动";
		} else if (AQILevel.equals("中度污染")) {
			return "减少户外活动";
		} else if (AQILevel.equals("重度污染")) {
			return "减少户外活动";
		} else if (AQILevel.equals("严重污染")) {
			return "避免户外活动";
		}
		return "";
	}

	public int getGisThemePictureResourceId(String AQILevel) {
		// Empty or unmatched levels keep this first background.
		int id = R.drawable.widget_aqi_bg1;
		if (StringTool.isEmpty(AQILevel)) {
			return id;
		}
		if (AQILevel.equals("优")) {
			id = R.drawable.widget_aqi_bg1;
		} else if (AQILevel.equals("良")) {
			id = R.drawable.widget_aqi_bg2;
		} else if (AQILevel.equals("轻度污染")) {
			id = R.drawable.widget_aqi_bg3;
		} else if (AQILevel.equals("中度污染")) {
			id = R.drawable.widget_aqi_bg4;
		} else if (AQILevel.equals("重度污染")) {
			id = R.drawable.widget_aqi_bg5;
		} else if (AQILevel.equals("严重污染")) {
			id = R.drawable.widget_aqi_bg6;
		}
		return id;
	}
}
