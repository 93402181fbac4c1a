/*
 * Shows a list of city daily air quality reports and sets the page title from the first row's
 * date. On each view creation it shows a waiting dialog. It then either replays a cached raw reply
 * through aqiCityReportHandler or requests fresh data through the service with the current site's
 * id. The handler parses the reply into reportDatas, the same list the adapter reads, and
 * refreshes the list and the title. It also stores fresh replies in the cache and closes the
 * dialog. Page start and end are reported to the analytics agent on resume and pause.
 */
package com.zenvobex.epma.product.sh.report;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenvobex.epma.product.common.app.BaseApplication;
import com.zenvobex.epma.product.common.cache.CacheCenter;
import com.zenvobex.epma.product.common.dialog.ComDialogTools;
import com.zenvobex.epma.product.common.task.TaskResult;
import com.zenvobex.epma.product.common.tools.ComToastTools;
import com.zenvobex.epma.product.common.tools.StringTool;
import com.zenvobex.epma.product.sh.R;
import com.zenvobex.epma.product.sh.service.AQIRemoteMobileServiceImpl;
import com.zenvobex.epma.product.sh.service.ArrayListHttpResponseHandler;
import com.zenvobex.epma.product.sh.vo.AQIDayReportDto;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AQICityReportFragment extends Fragment {
	private View mView;
	private Context mContext;
	private ListView reportListView;
	private AQIReportDataAdapter mAdapter;
	ArrayList<AQIDayReportDto> reportDatas = new ArrayList<AQIDayReportDto>();
	// 数据请求服务
	AQIRemoteMobileServiceImpl service = new AQIRemoteMobileServiceImpl();
	/**
	 * True while the current reply came from the cache, so the handler does not write it back; it
	 * is set before each load starts.
	 */
	boolean isCachAqiCityReportHandler = false;
	String mTitle="杭州空气质量日报";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getActivity().setTitle(mTitle);
		// The inflated view is kept across onCreateView calls and built only once.
		if (mView == null) {
			initView(inflater, container);
		}

		// A kept view may still be attached to its previous container; detaching it lets it be
		// returned again.
		ViewGroup parent = (ViewGroup) mView.getParent();
		if (parent != null) {
			parent.removeAllViewsInLayout();
		}

		// Closing first keeps a single waiting dialog on screen; the handler closes it in every
		// outcome.
		ComDialogTools.closeWaittingDialog();
		ComDialogTools.showWaittingDialog(mContext);
		String cacheDat = CacheCenter.getInstance().getStringForKey(
				"aqiCityReportHandler", 1);
		if (StringTool.isEmpty(cacheDat)) {
			isCachAqiCityReportHandler = false;
			service.aqiGetCityAQIDayReportDatas(
					BaseApplication.mCurrentSiteData.getSiteId(),
					aqiCityReportHandler);
		} else {
			isCachAqiCityReportHandler = true;
			// The cache holds the whole raw body, so replaying it through onSuccess runs the same
			// parsing as a network reply.
			aqiCityReportHandler.onSuccess(cacheDat);
		}
		return mView;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("AQICityReportFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("AQICityReportFragment");
	}

	private void initView(LayoutInflater inflater, ViewGroup container) {
		mView = inflater.inflate(R.layout.aqi_report, container, false);
		mContext = mView.getContext();
		reportListView = (ListView) mView.findViewById(R.id.aqiReport_list);
		mAdapter = new AQIReportDataAdapter(mContext, inflater, reportDatas);
		reportListView.setAdapter(mAdapter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	ArrayListHttpResponseHandler<AQIDayReportDto> aqiCityReportHandler = new ArrayListHttpResponseHandler<AQIDayReportDto>(
			AQIDayReportDto.class) {
		@Override
		protected void OnResult(TaskResult<List<AQIDayReportDto>> result) {
			try {
				if (result.getCode() == 1) {
					// The adapter holds this same list, so it is changed in place and then
					// announced.
					reportDatas.clear();
					reportDatas.addAll(result.getData());
					mAdapter.notifyDataSetChanged();
					if (result.getData() != null && !result.getData().isEmpty() && result.getData().get(0) != null) {
						mTitle=result.getData().get(0).getDateTime() + " 杭州日报";
						// A reply after the page was left has no activity; onCreateView sets mTitle.
						if (getActivity() != null)
							getActivity().setTitle(mTitle);
						}
					if (!isCachAqiCityReportHandler) {
						CacheCenter.getInstance().putStringForKey(
								"aqiCityReportHandler", super.getRecieveData());
					}
				} else {
					// Reached for a parse error, an HTTP failure or an empty body, since each of
					// these gives code -1.
					ComToastTools.ShowMsg(mContext, "当前没有获取到数据。", "s");
				}
			} catch (Exception e) {
			} finally {
				ComDialogTools.closeWaittingDialog();
			}
		}
	};
}
