/*
 * Polls the server for the current site's air-quality detail on a background thread, once right
 * away and then every ten minutes, for as long as the service lives. Each good reply is broadcast
 * as UPDATE_ALL with AqiType, AqiValue and ChiefPollutants extras, which ExampleAppWidgetProvider
 * turns into a redraw, and the raw reply is cached under "aqiDetailHandler" for the provider to
 * replay. The thread starts in onCreate and is interrupted in onDestroy.
 */
package com.zenvobex.epma.product.sh.widget;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.zenvobex.epma.product.common.app.BaseApplication;
import com.zenvobex.epma.product.common.cache.CacheCenter;
import com.zenvobex.epma.product.common.task.TaskResult;
import com.zenvobex.epma.product.common.tools.ComToastTools;
import com.zenvobex.epma.product.sh.service.AQIRemoteMobileServiceImpl;
import com.zenvobex.epma.product.sh.service.SimpleObjectHttpResponseHandler;
import com.zenvobex.epma.product.sh.vo.AQIDetailInfoDto;

/**
 * 窗口小部件更新服务
 */
public class ExampleAppWidgetService extends Service { 
	private static final String TAG = "ExampleAppWidgetService"; 
	private UpdateThread mUpdateThread; 
	/**
	 * 10 × 60 × 1000 ms = 600000 ms, i.e. ten minutes between requests.
	 */
	private static final int UPDATE_TIME = 10*60*1000; 
	/**
	 * Must equal the provider's UPDATE_ALL string or the broadcast is ignored there.
	 */
	private final String ACTION_UPDATE_ALL = "com.zenvobex.widget.action.UPDATE_ALL";
	private Context mContext;
	AQIRemoteMobileServiceImpl service = new AQIRemoteMobileServiceImpl();
	private int count = 0;
	SimpleObjectHttpResponseHandler<AQIDetailInfoDto> aqiDetailHandler = new SimpleObjectHttpResponseHandler<AQIDetailInfoDto>(
			AQIDetailInfoDto.class) {
		@Override
		protected void OnResult(TaskResult<AQIDetailInfoDto> result) {
			try {
				// Any other code shows a toast; code 1 with null data does nothing.
				if (result.getCode() == 1) {
					if (result.getData() != null) {
						AQIDetailInfoDto data = result.getData();
						Intent updateIntent = new Intent(
								ACTION_UPDATE_ALL);
						updateIntent.putExtra("AqiType", data.getAqiType());
						updateIntent.putExtra("AqiValue", data.getAqiValue()
								+ "");
						updateIntent.putExtra("ChiefPollutants",
								data.getChiefPollutants());
						mContext.sendBroadcast(updateIntent);
						// Caches the raw received text, which the provider's onUpdate parses
						// again.
						CacheCenter.getInstance().putStringForKey("aqiDetailHandler", super.getRecieveData());
					}
				} else {
					ComToastTools.ShowMsg(mContext, "当前没有获取到数据。", "s");
				}
			} catch (Exception ex) {
			}

		}

	};
	
	@Override 
	public IBinder onBind(Intent intent) { 
		return null; 
	} 

	@Override 
	public void onCreate() { 
		mUpdateThread = new UpdateThread(); 
		mUpdateThread.start();
		mContext = getApplicationContext();
		super.onCreate(); 
	} 

	@Override 
	public void onDestroy() {
		if (mUpdateThread != null) {
			// Interrupting wakes Thread.sleep with InterruptedException, which ends the polling
			// loop.
			mUpdateThread.interrupt();
		} super.onDestroy();
		 
	} 

	@Override 
	public int onStartCommand(Intent intent, int flags, int startId) { 
		Log.d(TAG, "onStartCommand"); 
		super.onStartCommand(intent, flags, startId); 
		// We want this service to continue running until it is explicitly 
		// stopped, so return sticky. 
		return START_STICKY; 
	} 

	private class UpdateThread extends Thread { 
		@Override 
		public void run() { 
			super.run();
			try { 
				// Only used for the log line.
				count = 0;
				while(true){
					Log.d(TAG, "请求次数:" + count); 
					count++; 
					// The request goes out before the sleep, so the first poll is immediate; its
					// reply comes back through aqiDetailHandler.
					service.aqiGetAQIDetailDataForCity(
							BaseApplication.mCurrentSiteData.getSiteId(),
							aqiDetailHandler);
					Thread.sleep(UPDATE_TIME);
				} 
			} catch (InterruptedException e) { 
				e.printStackTrace(); 
			} 
		} 
	} 
}
