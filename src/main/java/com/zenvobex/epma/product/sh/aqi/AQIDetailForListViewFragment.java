/*
 * Builds a scrolling air-quality screen for the current site by inflating one layout and stacking
 * four child panels' views into it, then filling those panels from five data sources. requestData
 * runs once when the view is first built and again on each pull-to-refresh. For each source it
 * checks a cache key: on a hit it replays the cached text into the matching handler, and on a miss
 * it asks the remote service, passing that handler as the callback. Each handler pushes the parsed
 * data into its panel and, when the data came from the network, writes what it received back under
 * the same key. The panels are created by calling their onCreateView directly, so their views
 * exist before any handler touches them.
 */
package com.zenvobex.epma.product.sh.aqi;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenvobex.epma.product.common.app.BaseApplication;
import com.zenvobex.epma.product.common.cache.CacheCenter;
import com.zenvobex.epma.product.common.dialog.ComDialogTools;
import com.zenvobex.epma.product.common.task.TaskResult;
import com.zenvobex.epma.product.common.tools.ComToastTools;
import com.zenvobex.epma.product.common.tools.StringTool;
import com.zenvobex.epma.product.common.tools.DensityUtil;
import com.zenvobex.epma.product.sh.R;
import com.zenvobex.epma.product.sh.service.AQIRemoteMobileServiceImpl;
import com.zenvobex.epma.product.sh.service.ArrayListHttpResponseHandler;
import com.zenvobex.epma.product.sh.service.SimpleObjectHttpResponseHandler;
import com.zenvobex.epma.product.sh.vo.AQICommonInfoDto;
import com.zenvobex.epma.product.sh.vo.AQIDetailInfoDto;
import com.zenvobex.epma.product.sh.vo.AQIForcastInfoDto;
import com.zenvobex.epma.product.sh.vo.WeatherInfoDto;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AQIDetailForListViewFragment extends Fragment {

	private Context mContext;
	/**
	 * Copied from the application's display size in initView and used only to size the base panel.
	 */
	private int height = 0;
	private int width = 0;
	/**
	 * Built once and reused, because onCreateView inflates only while this is null, so the panels
	 * and handlers keep writing to the same views when the fragment's view is recreated.
	 */
	private View mView;

	ArrayList<View> childViews = new ArrayList<View>();
	
	/**
	 * Pull-to-refresh container; only aqiDetailHandler ends its refresh state.
	 */
	CustomScrollView mScrollView = null;

	BaseAQIDataFragment baseAQIDataFragment;
	FactDataViewFragment factDataViewFragment;
	CustomHistroyLineFragment historyLineViewFragment;
	ChildSiteDataFragment childSiteDataFragment;

	AQIRemoteMobileServiceImpl service = new AQIRemoteMobileServiceImpl();
	/**
	 * Each flag is true while its handler is replaying cached text. That stops the handler from
	 * storing the same text again under its own key. requestData sets each flag just before it
	 * feeds or requests for that handler.
	 */
	boolean isCachAqiDetailHandler = false;
	boolean isWeatherDataHanlder = false;
	boolean isForecastDataHanlder = false;
	boolean isHistoryLineDataHanlder = false;
	boolean isChildAQIDetailDataHanlder = false;

	/**
	 * On code 1, the same detail data feeds both the base panel and the fact panel. An exception
	 * shows the same message as a failed reply, and finally always closes the wait dialog.
	 */
	SimpleObjectHttpResponseHandler<AQIDetailInfoDto> aqiDetailHandler = new SimpleObjectHttpResponseHandler<AQIDetailInfoDto>(
			AQIDetailInfoDto.class) {

		// Only this handler calls onRefreshComplete, so the refresh indicator stops once the
		// detail data settles, whichever way the other four sources end.
		@Override
		protected void OnResult(TaskResult<AQIDetailInfoDto> taskResult) {
			try {
				if (taskResult.getCode() == 1) {
					baseAQIDataFragment.updateData(taskResult.getData());
					factDataViewFragment.updateData(taskResult.getData());
					// Writes to the cache only for network replies; a replay from the cache leaves
					// the stored entry as it was.
					if (!isCachAqiDetailHandler) {
						CacheCenter.getInstance().putStringForKey(
								"aqiDetailHandler", super.getRecieveData());
					}
				} else {
					ComToastTools.ShowMsg(mContext, "当前没有获取到数据。", "s");
				}
			} catch (Exception e) {
				ComToastTools.ShowMsg(mContext, "当前没有获取到数据。", "s");
			} finally {
				ComDialogTools.closeWaittingDialog();
				mScrollView.onRefreshComplete();
			}
		}
	};

	SimpleObjectHttpResponseHandler<WeatherInfoDto> weatherDataHanlder = new SimpleObjectHttpResponseHandler<WeatherInfoDto>(
			WeatherInfoDto.class) {

		@Override
		protected void OnResult(
				TaskResult<WeatherInfoDto> taskResult) {
			// Unlike the detail handler, an exception here is swallowed with no message, and a
			// code-1 reply with null data changes nothing and caches nothing.
			try {
				if (taskResult.getCode() == 1) {
					if (taskResult.getData() != null) {
						// The theme value is passed as a drawable resource id, so the whole
						// screen's background follows the weather.
						mView.setBackgroundResource(taskResult.getData()
								.getWeatherThemePictureName());
						baseAQIDataFragment
								.updateWeatherData(taskResult.getData());
						if (!isWeatherDataHanlder) {
							CacheCenter.getInstance().putStringForKey(
									"weatherDataHanlder", super.getRecieveData());
						}
					}
				} else {
					ComToastTools.ShowMsg(mContext, "当前没有获取到数据。", "s");
				}
			} catch (Exception e) {
			} finally {
				ComDialogTools.closeWaittingDialog();
			}
		}
	};

	SimpleObjectHttpResponseHandler<AQIForcastInfoDto> forecastDataHanlder = new SimpleObjectHttpResponseHandler<AQIForcastInfoDto>(
			AQIForcastInfoDto.class) {

		@Override
		protected void OnResult(
				TaskResult<AQIForcastInfoDto> taskResult) {
			// Same code-1 and exception handling as the detail handler, but without ending the
			// refresh state.
			try {
				if (taskResult.getCode() == 1) {
					baseAQIDataFragment.updateForecastData(taskResult
							.getData());
					if (!isForecastDataHanlder) {
						CacheCenter.getInstance().putStringForKey(
								"forecastDataHanlder", super.getRecieveData());
					}
				} else {
					ComToastTools.ShowMsg(mContext, "当前没有获取到数据。", "s");
				}
			} catch (Exception e) {
				ComToastTools.ShowMsg(mContext, "当前没有获取到数据。", "s");
			} finally {
				ComDialogTools.closeWaittingDialog();
			}
		}
	};

	ArrayListHttpResponseHandler<AQIDetailInfoDto> childAQIDetailDataHanlder = new ArrayListHttpResponseHandler<AQIDetailInfoDto>(
			AQIDetailInfoDto.class) {

		@Override
		protected void OnResult(
				TaskResult<List<AQIDetailInfoDto>> taskResult) {
			// After the site list is filled, the scroll position is reset to the top; exceptions
			// are only printed, with no message to the user.
			try {
				if (taskResult.getCode() == 1) {
					childSiteDataFragment.updateChildSiteDatas(taskResult
							.getData());
					mScrollView.scrollTo(0, 0);
					if (!isChildAQIDetailDataHanlder) {
						CacheCenter.getInstance().putStringForKey(
								"childAQIDetailDataHanlder",
								super.getRecieveData());
					}
				} else {
					ComToastTools.ShowMsg(mContext, "当前没有获取到数据。", "s");
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				ComDialogTools.closeWaittingDialog();
			}
		}
	};

	ArrayListHttpResponseHandler<AQICommonInfoDto> historyLineDataHanlder = new ArrayListHttpResponseHandler<AQICommonInfoDto>(
			AQICommonInfoDto.class) {

		@Override
		protected void OnResult(
				TaskResult<List<AQICommonInfoDto>> taskResult) {
			// Feeds the history chart panel; like the weather handler, it shows no message when an
			// exception occurs.
			try {
				if (taskResult.getCode() == 1) {
					historyLineViewFragment.updateHistroyDatas(taskResult
							.getData());
					if (!isHistoryLineDataHanlder) {
						CacheCenter.getInstance().putStringForKey(
								"historyLineDataHanlder",
								super.getRecieveData());
					}
				} else {
					ComToastTools.ShowMsg(mContext, "当前没有获取到数据。", "s");
				}
			} catch (Exception e) {
			} finally {
				ComDialogTools.closeWaittingDialog();
			}
		}
	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The title is set on every call, including when the saved view is reused.
		getActivity().setTitle("杭州市");
		if (mView == null) {
			initView(inflater, container);
		}
		// A reused mView can still be attached to its earlier container. Clearing that parent
		// without a layout pass detaches it, along with any siblings, so it can be returned again.
		ViewGroup parent = (ViewGroup) mView.getParent();
		if (parent != null) {
			parent.removeAllViewsInLayout();
		}
		return mView;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the analytics page that onResume starts under the same name; the two must keep
		// matching names.
		MobclickAgent.onPageEnd("AQIDetailForListViewFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("AQIDetailForListViewFragment");
	}

	private void initView(LayoutInflater inflater, ViewGroup container) {
		width = BaseApplication.DisplayWidth;
		height = BaseApplication.DisplayHeight;

		// Inflated without attaching, because the fragment framework adds the returned view to the
		// container itself.
		mView = inflater.inflate(R.layout.aqi_detail_table, container, false);
		mContext = mView.getContext();

		mScrollView = (CustomScrollView) mView
				.findViewById(R.id.aqiDetailView_scroll);
		// A refresh runs the same cache-first path, so a source whose cache entry is still present
		// replays its stored data instead of fetching again.
		mScrollView.setOnRefreshListener(new CustomScrollView.OnRefreshListener(){

			@Override
			public void onRefresh() {
				requestData();
			}});
		try {
			LinearLayout mLayout = (LinearLayout) mView
					.findViewById(R.id.detailContent_layout);
			// 产品数据
			baseAQIDataFragment = new BaseAQIDataFragment();
			// The base panel gets a fixed size: the display width, and 80% of the display height
			// truncated to an int. For example, a height of 1920 gives 1536.
			LinearLayout.LayoutParams aqiDetailViewFragment_param = new LinearLayout.LayoutParams(
					width, (int) (height * 0.8));
			View child = baseAQIDataFragment.onCreateView(inflater, container,
					null);
			mLayout.addView(child, aqiDetailViewFragment_param);
			// 监测数据
			LinearLayout.LayoutParams CustomComponetsViewFragment_param = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Margins are given in dp and converted to pixels: 8 left, 10 top, 8 right and 0
			// bottom.
			CustomComponetsViewFragment_param.setMargins(
					DensityUtil.dip2px(mContext, 8),
					DensityUtil.dip2px(mContext, 10),
					DensityUtil.dip2px(mContext, 8), 0);
			factDataViewFragment = new FactDataViewFragment();
			child = factDataViewFragment.onCreateView(inflater, container,
					null);
			mLayout.addView(child, CustomComponetsViewFragment_param);
			// 历史报表
			CustomComponetsViewFragment_param.setMargins(
					DensityUtil.dip2px(mContext, 8),
					DensityUtil.dip2px(mContext, 10),
					DensityUtil.dip2px(mContext, 8), 0);
			historyLineViewFragment = new CustomHistroyLineFragment();
			child = historyLineViewFragment.onCreateView(inflater, container,
					null);
			mLayout.addView(child, CustomComponetsViewFragment_param);
			final LinearLayout.LayoutParams table_main_param = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// The site table is the last panel, so unlike the others it also gets a 10dp bottom
			// margin.
			table_main_param.setMargins(
					DensityUtil.dip2px(mContext, 8),
					DensityUtil.dip2px(mContext, 10),
					DensityUtil.dip2px(mContext, 8),
					DensityUtil.dip2px(mContext, 10));
			childSiteDataFragment = new ChildSiteDataFragment();
			child = childSiteDataFragment.onCreateView(inflater, container,
					null);
			mLayout.addView(child, table_main_param);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		requestData();
	}

	/**
	 * Handles the five sources in a fixed order: detail, weather, forecast, 24-hour history, child
	 * sites. On a cache hit, onSuccess is called directly, so that handler runs at once on this
	 * thread before the next source is checked. A network request instead completes later, through
	 * its handler.
	 */
	private void requestData() {
		String cacheDat = CacheCenter.getInstance().getStringForKey(
				"aqiDetailHandler", 1);
		if (StringTool.isEmpty(cacheDat)) {
			isCachAqiDetailHandler = false;
			service.aqiGetAQIDetailDataForCity(
					BaseApplication.mCurrentSiteData.getSiteId(),
					aqiDetailHandler);
		} else {
			isCachAqiDetailHandler = true;
			aqiDetailHandler.onSuccess(cacheDat);
		}

		// cacheDat is reused for each key in turn; each block reads the cache again before
		// deciding.
		cacheDat = CacheCenter.getInstance().getStringForKey(
				"weatherDataHanlder", 1);
		if (StringTool.isEmpty(cacheDat)) {
			isWeatherDataHanlder = false;
			service.aqiGetWeatherInfoDataForCity(
					BaseApplication.mCurrentSiteData.getSiteId(),
					weatherDataHanlder);
		} else {
			isWeatherDataHanlder = true;
			weatherDataHanlder.onSuccess(cacheDat);
		}

		cacheDat = CacheCenter.getInstance().getStringForKey(
				"forecastDataHanlder", 1);
		if (StringTool.isEmpty(cacheDat)) {
			isForecastDataHanlder = false;
			service.aqiGetAQIForecastDataForCity(
					BaseApplication.mCurrentSiteData.getSiteId(),
					forecastDataHanlder);
		} else {
			isForecastDataHanlder = true;
			forecastDataHanlder.onSuccess(cacheDat);
		}

		cacheDat = CacheCenter.getInstance().getStringForKey(
				"historyLineDataHanlder", 1);
		if (StringTool.isEmpty(cacheDat)) {
			isHistoryLineDataHanlder = false;
			service.aqiGetLatest24HoursAQIHourData(
					BaseApplication.mCurrentSiteData.getSiteId(),
					historyLineDataHanlder);
		} else {
			isHistoryLineDataHanlder = true;
			historyLineDataHanlder.onSuccess(cacheDat);
		}

		cacheDat = CacheCenter.getInstance().getStringForKey(
				"childAQIDetailDataHanlder", 1);
		if (StringTool.isEmpty(cacheDat)) {
			isChildAQIDetailDataHanlder = false;
			service.aqiGetAQIDetailDataForChildCity(
					BaseApplication.mCurrentSiteData.getSiteId(),
					childAQIDetailDataHanlder);
		} else {
			isChildAQIDetailDataHanlder = true;
			childAQIDetailDataHanlder.onSuccess(cacheDat);
		}
	}
}
