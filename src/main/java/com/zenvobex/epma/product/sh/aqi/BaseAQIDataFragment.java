/*
 * Shows the current AQI with its level image and pollutant line, a forecast range box, the
 * weather, and four advice icons. The host builds it by calling onCreateView directly and then
 * pushes data in through updateData, updateWeatherData and updateForecastData. Those methods write
 * to views found in initView, so they need that method to have run first. Tapping the forecast
 * icon or the forecast box toggles the box's visibility.
 */
package com.zenvobex.epma.product.sh.aqi;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvobex.epma.product.common.tools.DensityUtil;
import com.zenvobex.epma.product.common.tools.StringTool;
import com.zenvobex.epma.product.sh.R;
import com.zenvobex.epma.product.sh.vo.AQIDetailInfoDto;
import com.zenvobex.epma.product.sh.vo.AQIForcastInfoDto;
import com.zenvobex.epma.product.sh.vo.WeatherInfoDto;

public class BaseAQIDataFragment extends Fragment {

	private Context mContext;
	private View mView;
	LinearLayout aqi_forcast_linearlayout;
	TextView aqi_forcast_range_text, aqi_value_text, aqi_pollution_text,
			aqi_time_text, wether_temp_text, wether_ws_text;
	ImageView aqi_forcast_image, aqi_forcast_leval_image, aqi_leval_image,
			wether_icon_image, aqi_sug_aqi_image, aqi_sug_clothe_image,
			aqi_sug_weather_image, aqi_sug_sport_image, aqi_sug_window_image;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		/* 创建要显示的视图 */
		if (mView == null) {
			initView(inflater, container);
			setListenner();
		}
		// Detaches the saved view from any earlier parent so the caller can add it again without
		// an already-has-parent error.
		ViewGroup parent = (ViewGroup) mView.getParent();
		if (parent != null) {
			parent.removeView(mView);
		}
		return mView;
	}

	private void initView(LayoutInflater inflater, ViewGroup container) {
		mView = inflater.inflate(R.layout.aqi_detail_baseitem, container, false);
		mContext = mView.getContext();

		aqi_forcast_image = (ImageView) mView
				.findViewById(R.id.aqi_forcast_image);
		aqi_forcast_linearlayout = (LinearLayout) mView
				.findViewById(R.id.aqi_forcast_linearlayout);
		aqi_forcast_range_text = (TextView) mView
				.findViewById(R.id.aqi_forcast_range_text);
		aqi_forcast_leval_image = (ImageView) mView
				.findViewById(R.id.aqi_forcast_leval_image);

		aqi_leval_image = (ImageView) mView.findViewById(R.id.aqi_leval_image);
		aqi_value_text = (TextView) mView.findViewById(R.id.aqi_value_text);
		aqi_pollution_text = (TextView) mView
				.findViewById(R.id.aqi_pollution_text);
		aqi_time_text = (TextView) mView.findViewById(R.id.aqi_time_text);

		wether_icon_image = (ImageView) mView
				.findViewById(R.id.wether_icon_image);
		wether_temp_text = (TextView) mView.findViewById(R.id.wether_temp_text);
		wether_ws_text = (TextView) mView.findViewById(R.id.wether_ws_text);

		aqi_sug_aqi_image = (ImageView) mView
				.findViewById(R.id.aqi_sug_aqi_image);
		aqi_sug_clothe_image = (ImageView) mView
				.findViewById(R.id.aqi_sug_clothe_image);
		aqi_sug_weather_image = (ImageView) mView
				.findViewById(R.id.aqi_sug_weather_image);
		aqi_sug_sport_image = (ImageView) mView
				.findViewById(R.id.aqi_sug_sport_image);
		aqi_sug_window_image = (ImageView) mView
				.findViewById(R.id.aqi_sug_window_image);
	}

	/**
	 * 设置监听事件
	 */
	private void setListenner() {
		// 预报图标
		aqi_forcast_image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Toggles between VISIBLE and INVISIBLE, so the box keeps its space while hidden;
				// the same toggle on the box itself lets a tap on the box hide it again.
				if (aqi_forcast_linearlayout.getVisibility() == View.VISIBLE) {
					aqi_forcast_linearlayout.setVisibility(View.INVISIBLE);
				} else {
					aqi_forcast_linearlayout.setVisibility(View.VISIBLE);
				}

			}
		});

		aqi_forcast_linearlayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (aqi_forcast_linearlayout.getVisibility() == View.VISIBLE) {
					aqi_forcast_linearlayout.setVisibility(View.INVISIBLE);
				} else {
					aqi_forcast_linearlayout.setVisibility(View.VISIBLE);
				}

			}
		});

	}

	public void setSize(int width, int height) {
		// Replaces the root's layout params with FrameLayout params of the given pixel size.
		mView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
	}

	void updateData(AQIDetailInfoDto tmpData) {
		aqi_leval_image.setImageResource(tmpData.getAQIThemeResourceId());
		aqi_value_text.setText("" + tmpData.getAqiValue());
		// The advice icons switch at 100 inclusive: an AQI of 100 picks set 1, and 101 picks set
		// 2.
		if (tmpData.getAqiValue() <= 100) {
			aqi_sug_aqi_image.setImageResource(R.drawable.aqi_sug_aqi1);
			aqi_sug_sport_image.setImageResource(R.drawable.aqi_sug_sport1);
			aqi_sug_window_image.setImageResource(R.drawable.aqi_sug_window1);
		} else {
			aqi_sug_aqi_image.setImageResource(R.drawable.aqi_sug_aqi2);
			aqi_sug_sport_image.setImageResource(R.drawable.aqi_sug_sport2);
			aqi_sug_window_image.setImageResource(R.drawable.aqi_sug_window2);
		}
		// With no chief pollutant, the publish-time line takes the pollutant line's place and the
		// separate time text is hidden. Otherwise, the pollutant text is styled by numberCheck at
		// 10dp and the time is shown in its own text view.
		if (StringTool.isEmpty(tmpData.getChiefPollutants())) {

			aqi_pollution_text.setText("今天"
					+ tmpData.getPublishTime().substring(12, 14) + "时发布");
			aqi_time_text.setVisibility(View.INVISIBLE);
		} else {
			aqi_time_text.setVisibility(View.VISIBLE);
			SpannableString valueString = StringTool.numberCheck(
					"首要污染物" + tmpData.getChiefPollutants(),
					DensityUtil.dip2px(mContext, 10));
			aqi_pollution_text.setText(valueString);
			aqi_time_text.setText("今天"
					+ tmpData.getPublishTime().substring(12, 14) + "时发布");
		}
	}

	void updateWeatherData(WeatherInfoDto tmpData) {
		wether_temp_text.setText(tmpData.getTemp());
		wether_ws_text.setText(tmpData.getWeather() + "  " + tmpData.getWd()
				+ "  " + tmpData.getWs());
		// The weather icon is chosen by the first match in this order: rain, snow, thunder,
		// overcast, or else the default. A description containing both the thunder and rain
		// characters therefore gets the rain icon.
		int rainIndex = tmpData.getWeather().indexOf("雨");
		int snowIndex = tmpData.getWeather().indexOf("雪");
		int thunderIndex = tmpData.getWeather().indexOf("雷");
		int overcastIndex = tmpData.getWeather().indexOf("阴");
		if (rainIndex >= 0) {
			wether_icon_image.setImageResource(R.drawable.aqi_report_weather4);
		} else if (snowIndex >= 0) {
			wether_icon_image.setImageResource(R.drawable.aqi_report_weather5);
		} else if (thunderIndex >= 0) {
			wether_icon_image.setImageResource(R.drawable.aqi_report_weather3);
		} else if (overcastIndex >= 0) {
			wether_icon_image.setImageResource(R.drawable.aqi_report_weather2);
		} else {
			wether_icon_image.setImageResource(R.drawable.aqi_report_weather1);
		}
		
		// Rain and snow share the second weather-advice icon; any other weather uses the first.
		if (rainIndex >= 0 || snowIndex >= 0) {
			aqi_sug_weather_image.setImageResource(R.drawable.aqi_sug_weather2);
		} else {
			aqi_sug_weather_image.setImageResource(R.drawable.aqi_sug_weather1);
		}

		// The temperature is parsed as a float. Below 16 gives clothe3, 16 to 25 inclusive gives
		// clothe2, and above 25 gives clothe1, so 25.0 maps to 2 and 25.5 to 1. Empty text leaves
		// the previous icon, and non-numeric text throws NumberFormatException.
		if (!StringTool.isEmpty(tmpData.getTemp())) {
			final float tempValue=Float.parseFloat(tmpData.getTemp());
			if (tempValue<16) {
				aqi_sug_clothe_image.setImageResource(R.drawable.aqi_sug_clothe3);
			}else if(tempValue<=25){
				aqi_sug_clothe_image.setImageResource(R.drawable.aqi_sug_clothe2);
			}else{
				aqi_sug_clothe_image.setImageResource(R.drawable.aqi_sug_clothe1);
			}
		}
	}

	void updateForecastData(AQIForcastInfoDto tmpForcastData) {
		// Shows the range as low~high; for example, 40 and 75 display as "40~75".
		aqi_forcast_range_text.setText(tmpForcastData.getAqiLowValue() + "~"
				+ tmpForcastData.getAqiHighValue());
		aqi_forcast_leval_image.setImageResource(tmpForcastData
				.getAQIThemeResourceId());
	}

}
