/*
 * Extends the common reading with influence and suggestion texts, a list of integers, and two
 * per-factor maps keyed by string, one holding float values and one holding integer values. Its
 * two theme methods map the inherited aqiType to report drawables, one for the full-size set and
 * one for the "c" set.
 */
package com.zenvobex.epma.product.sh.vo;

import com.zenvobex.epma.product.sh.R;

import java.util.ArrayList;
import java.util.Map;

public class AQIDetailInfoDto extends AQICommonInfoDto {

	private static final long serialVersionUID = -9121716950060864121L;
	String influence;
	String suggest;
	ArrayList<Integer> datas;
	Map<String, Float> factorDatas;
	Map<String, Integer> factorIAqiDatas;

	public String getInfluence() {
		return influence;
	}

	public void setInfluence(String influence) {
		this.influence = influence;
	}

	public String getSuggest() {
		return suggest;
	}

	public void setSuggest(String suggest) {
		this.suggest = suggest;
	}

	public ArrayList<Integer> getDatas() {
		return datas;
	}

	@Deprecated
	public void setDatas(ArrayList<Integer> datas) {
		this.datas = datas;
	}

	public Map<String, Float> getFactorDatas() {
		return factorDatas;
	}

	public void setFactorDatas(Map<String, Float> factorDatas) {
		this.factorDatas = factorDatas;
	}

	public Map<String, Integer> getFactorIAqiDatas() {
		return factorIAqiDatas;
	}

	public void setFactorIAqiDatas(Map<String, Integer> factorIAqiDatas) {
		this.factorIAqiDatas = factorIAqiDatas;
	}

	public int getAQIThemeResourceId() {
		// Calls equals on aqiType, so a null type throws, and an unknown type yields -1. Example:
		// "良" gives aqi_report_q2, the same image the standard list shows beside 51～100.
		return aqiType.equals("优") ? R.drawable.aqi_report_q1 : aqiType.equals("良") ? R.drawable.aqi_report_q2 : aqiType.equals("轻度污染") ? R.drawable.aqi_report_q3
				: aqiType.equals("中度污染") ? R.drawable.aqi_report_q4 : aqiType.equals("重度污染") ? R.drawable.aqi_report_q5
						: aqiType.equals("严重污染") ? R.drawable.aqi_report_q6 : -1;
	}

	public int getAQIThemeChildResourceId() {
		// Uses the same order of checks, but an unknown type falls back to the transparent colour
		// resource instead of -1.
		return aqiType.equals("优") ? R.drawable.aqi_report_cq1 : aqiType.equals("良") ? R.drawable.aqi_report_cq2 : aqiType.equals("轻度污染") ? R.drawable.aqi_report_cq3
				: aqiType.equals("中度污染") ? R.drawable.aqi_report_cq4 : aqiType.equals("重度污染") ? R.drawable.aqi_report_cq5
						: aqiType.equals("严重污染") ? R.drawable.aqi_report_cq6 : R.color.transparent;
	}
}
