/*
 * Shows an air-quality map page with the user's position and monitoring-site markers. The first
 * time the view is created, it shows a waiting dialog and requests the latest hourly AQI data for
 * the current site's child sites. It also sets up the map, a periodic location client and the two
 * overlays. The response handler passes the site list to MonitorSiteOverlay and closes the dialog.
 * Location fixes update locData and can recenter the map. The lifecycle methods start, pause and
 * stop this flow.
 */
package com.zenvobex.epma.product.sh.gis;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zenvobex.epma.product.common.app.BaseApplication;
import com.zenvobex.epma.product.common.dialog.ComDialogTools;
import com.zenvobex.epma.product.common.task.TaskResult;
import com.zenvobex.epma.product.common.tools.ComToastTools;
import com.zenvobex.epma.product.sh.R;
import com.zenvobex.epma.product.sh.service.AQIRemoteMobileServiceImpl;
import com.zenvobex.epma.product.sh.service.ArrayListHttpResponseHandler;
import com.zenvobex.epma.product.sh.vo.AQICommonInfoDto;

import java.util.List;

public class AQIGISFragment extends Fragment {

	private View mView;
	private Context mContext;

	
	/**
	 * The handler field below is passed to this service as the response callback.
	 */
	AQIRemoteMobileServiceImpl service = new AQIRemoteMobileServiceImpl();
	List<AQICommonInfoDto> mRequestDtos = null;

	Button mRequestLocButton = null;
	LocationData locData = null;
	/**
	 * Fixes arrive here once mLocClient has registered this listener and been started in onResume.
	 */
	public MyLocationListenner myListener = new MyLocationListenner();
	locationOverlay myLocationOverlay = null;

	MonitorSiteOverlay siteOverlay ;
	MapView mMapView ;
	LocationClient mLocClient ; 
	/**
	 * isRequest is set by the button and cleared after one recenter. isFirstLoc makes the first
	 * fix recenter the map. isLocationClientStop makes the listener ignore fixes while the page is
	 * paused.
	 */
	boolean isRequest = false;
	boolean isFirstLoc = true;// 是否首次定位
	boolean isLocationClientStop = false;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getActivity().setTitle("空气质量地图");
		// The inflated view is cached, so returning to this fragment reuses the existing map and
		// overlays and sends no new request.
		if (mView == null) {
			this.initView(inflater, container);
		}
		// A reused view may still be attached to its previous container, and Android refuses to
		// add a view that already has a parent. Note that removeAllViewsInLayout removes every
		// child of that parent, not only this view.
		ViewGroup parent = (ViewGroup) mView.getParent();
		if (parent != null) {
			parent.removeAllViewsInLayout();
		}
		return mView;
	}
	
	private void initView(LayoutInflater inflater, ViewGroup container) {
		mView = inflater.inflate(R.layout.aqi_gis, container, false);
		mContext = this.getActivity();
		
		//交互信息赋值
		ComDialogTools.closeWaittingDialog();
		ComDialogTools.showWaittingDialog(mContext);
		// The result arrives asynchronously in handler.OnResult, which closes the waiting dialog
		// in its finally block.
		service.aqiGetChildSiteLatestAQIHourJudgeData(BaseApplication.mCurrentSiteData.getSiteId(), handler);
		
		
		//百度地图控件赋值
		initMapView();
		
		
	}
	private void initMapView() {
		//获取地图控件引用
		mMapView = (MapView) mView.findViewById(R.id.aqi_gis_mapView);
		mRequestLocButton = (Button) mView.findViewById(R.id.aqi_gps_button);
		//long click
		mMapView.setLongClickable(true);
		 mMapView.getController().enableClick(true);
	     // 初始化中心点位置
	     GeoPoint p = new GeoPoint(30289810, 120166195);
	     mMapView.getController().setZoom(12);
	     mMapView.getController().setCenter(p);
	     
	     //按钮监听
		 View.OnClickListener btnClickListener = new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                requestLocClick();
	            }
	        };
	        mRequestLocButton.setOnClickListener(btnClickListener);
	        
	     
	     //初始化定位控件
	     mLocClient = new LocationClient(getActivity().getApplicationContext());
	     locData = new LocationData();
	     mLocClient.registerLocationListener(myListener);
	     LocationClientOption option = new LocationClientOption();
	     option.setOpenGps(true);// 打开gps
	     option.setCoorType("bd09ll"); // 设置坐标类型
	     // Asks for a new fix every 5000 ms while the client runs.
	     option.setScanSpan(5000);
	     mLocClient.setLocOption(option);
	     
	     
	    myLocationOverlay = new locationOverlay(mMapView);
	    // The overlay is given locData, which the listener fills and hands over again on each fix.
	    myLocationOverlay.setData(locData);
	    myLocationOverlay.enableCompass();
	        // 初始化监测点
	    siteOverlay = new MonitorSiteOverlay(mContext, null, mMapView);

	        // 添加定位图层
	    mMapView.getOverlays().add(myLocationOverlay);
	    // 添加监测点图层
	    mMapView.getOverlays().add(siteOverlay);
	    mMapView.refresh();
		
	}
	
	

	
	// 定位请求回调函数
	public class MyLocationListenner implements BDLocationListener {
	    @Override
	    public void onReceiveLocation(BDLocation location) {
	        // 暂停后不再处理新接收的位置
	        if (location == null || isLocationClientStop)
	            return;

	        // Copies the fix into the shared locData object that the overlay was given at setup.
	        locData.latitude = location.getLatitude();
	        locData.longitude = location.getLongitude();
	        locData.accuracy = location.getRadius(); 
	        locData.direction = location.getDerect();
	        // The marker moves only once the overlay has the new data and the map is redrawn.
	        myLocationOverlay.setData(locData);
	        mMapView.refresh();
	        
	        // The map recenters only on the first fix or after a button request. Later periodic
	        // fixes only move the marker.
	        if (isRequest || isFirstLoc) {
	        	mMapView.getController().animateTo(
                        new GeoPoint(
                        		(int) (locData.latitude*1E6),
                        		(int) (locData.longitude*1E6)));
	            isRequest = false;
	        }
	        isFirstLoc = false;
	    }

	    @Override
	    public void onReceivePoi(BDLocation poiLocation) {
	    }
	}
	
	public void requestLocClick() {
		// The flag makes the next fix recenter the map. The listener clears it after animating.
		isRequest = true;
	    mLocClient.requestLocation();
	    Toast.makeText(mContext, "正在定位…", Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onPause() {
		// The location client keeps running while paused. Only this flag makes the listener drop
		// fixes until onResume.
		isLocationClientStop = true;
	    mMapView.onPause();
	    super.onPause();
	}

	@Override
	public void onResume() {
		isLocationClientStop = false;
		// Started on every return to the page, since onDestroyView stops it.
		mLocClient.start();
	    mMapView.onResume();
	    super.onResume();
	}

	@Override
	public void onDestroyView() {
		// 退出时销毁定位
		if (mLocClient != null)
		    mLocClient.stop();
		// The client is started again in onResume, so coming back to the page restarts location
		// updates.
		super.onDestroyView();
	}
	
	
	
	public class locationOverlay extends MyLocationOverlay{

		public locationOverlay(MapView mapView) {
			super(mapView);
		}

		@Override
		protected boolean dispatchTap() {
			// Reports taps on the location marker as handled.
			return true;
		}
		
		
	}
	
	/**
	 * Runs when the site request completes. Code 1 counts as success; any other code shows a
	 * no-data toast. Any exception is printed, and the dialog is closed in every case.
	 */
	ArrayListHttpResponseHandler<AQICommonInfoDto> handler = new ArrayListHttpResponseHandler<AQICommonInfoDto>(AQICommonInfoDto.class){
		@Override
		protected void OnResult(TaskResult<List<AQICommonInfoDto>> result) {
			try{
				if (result.getCode() == 1) {
					mRequestDtos = result.getData();
					
					drawMonitorSiteMark(mRequestDtos);
				} else {
					ComToastTools.ShowMsg(mContext, "当前没有获取到数据。", "s");
				}
				
			}catch(Exception e){
				e.printStackTrace();
				
			}finally{
				ComDialogTools.closeWaittingDialog();
			}
		}
	};

	/**
	 * A null or empty list returns early, so markers from an earlier result stay on the map.
	 */
	public void drawMonitorSiteMark(List<AQICommonInfoDto> datas){
		if(datas == null || datas.size() == 0)return;
		
		siteOverlay.setMonitorDatas(datas);
		//更新监测点数据
		mMapView.refresh();
	}
	
}
