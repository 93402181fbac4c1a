/*
 * Supplies a fixed six-row list of air-quality levels, each row pairing a level image, an AQI
 * range text and a health-advice text taken from three parallel arrays built in the constructor.
 * The list view asks getCount for the row count and getView for each row. getView inflates a row
 * layout once per recycled view and caches its three child views in a Holder stored as the view's
 * tag. Row i of every array describes the same level, so the arrays must keep the same length and
 * order.
 */
package com.zenvobex.epma.product.sh.std;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvobex.epma.product.sh.R;

public class AQIStandardDataAdapter extends BaseAdapter {
	private LayoutInflater mLayoutInflater;
	private Integer[] levelImageIds;
	private String[] rangeDes;
	private String[] contentDes;

	private Context mContext;

	public AQIStandardDataAdapter(Context context, LayoutInflater layoutInflater) {
		this.mContext = context;
		this.mLayoutInflater = layoutInflater;
		this.levelImageIds = new Integer[] { R.drawable.aqi_report_q1, R.drawable.aqi_report_q2,
				R.drawable.aqi_report_q3, R.drawable.aqi_report_q4, R.drawable.aqi_report_q5, R.drawable.aqi_report_q6 };
		this.rangeDes = new String[] { "0～50", "51～100", "101～150", "151～200", "201～300", ">300" };
		this.contentDes = new String[] { "空气质量令人满意，基本无空气污染，各类人群可正常活动 。", "空气质量可接受，但某些污染物可能对极少数异常敏感人群健康有较弱影响，建议极少数异常敏感人群应减少户外活动。",
				"易感人群症状有轻度加剧，健康人群出现刺激症状。建议儿童、老年人及心脏病、呼吸系统疾病患者应减少长时间、高强度的户外锻炼。",
				"进一步加剧易感人群症状，可能对健康人群心脏、呼吸系统有影响，建议疾病患者避免长时间、高强度的户外锻练，一般人群适量减少户外运动。",
				"心脏病和肺病患者症状显著加剧，运动耐受力降低，健康人群普遍出现症状，建议儿童、老年人和心脏病、肺病患者应停留在室内，停止户外运动，一般人群减少户外运动。",
				"健康人群运动耐受力降低，有明显强烈症状，提前出现某些疾病，建议儿童、老年人和病人应当留在室内，避免体力消耗，一般人群应避免户外活动。" };
	}

	@Override
	public int getCount() {
		// Bitwise AND of the three lengths; with six entries in each, 6 & 6 & 6 gives 6 rows.
		return levelImageIds.length & rangeDes.length & contentDes.length;
	}

	@Override
	public Object getItem(int index) {
		return null;
	}

	@Override
	public long getItemId(int index) {
		// The position doubles as the id, since the rows are fixed at construction.
		return index;
	}

	@Override
	public View getView(int index, View view, ViewGroup viewGroup) {
		Holder holder;
		// A null view means no recycled row is available, so a new one is inflated and its
		// children are looked up once; otherwise the cached Holder avoids repeated findViewById
		// calls.
		if (view == null) {
			holder = new Holder();
			view = mLayoutInflater.inflate(R.layout.aqi_standard_item, null);
			holder.levalImageView = (ImageView) view.findViewById(R.id.stdLevalImage);
			holder.rangeDes = (TextView) view.findViewById(R.id.stdRangeDesText);
			holder.contentDes = (TextView) view.findViewById(R.id.stdContentDesText);
			view.setTag(holder);
		} else
			holder = (Holder) view.getTag();

		holder.levalImageView.setImageResource(levelImageIds[index]);
		holder.rangeDes.setText(rangeDes[index]);
		holder.contentDes.setText(contentDes[index]);

		return view;
	}

	/**
	 * Kept on each row view through setTag so a recycled row can be refilled for a new index.
	 */
	private static class Holder {
		ImageView levalImageView;
		TextView rangeDes;
		TextView contentDes;
	}
}
