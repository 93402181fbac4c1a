/*
 * Binds each day report row to a list item showing a level image, rank, site name, AQI value and
 * chief pollutants. It reads the caller's list directly rather than a copy, so changes to that
 * list appear after notifyDataSetChanged. Rows reuse recycled views through a holder kept in the
 * view's tag.
 */
package com.zenvobex.epma.product.sh.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvobex.epma.product.common.tools.DensityUtil;
import com.zenvobex.epma.product.common.tools.StringTool;
import com.zenvobex.epma.product.sh.R;
import com.zenvobex.epma.product.sh.vo.AQIDayReportDto;

import java.util.ArrayList;

public class AQIReportDataAdapter extends BaseAdapter{
	Context mContext;
	ArrayList<AQIDayReportDto> mDatas;
	LayoutInflater mLayoutInflater;
	
	public AQIReportDataAdapter(Context context,LayoutInflater layoutInflater,ArrayList<AQIDayReportDto> datas){
		mDatas = datas;
		mContext = context;
		mLayoutInflater = layoutInflater;
	}
	@Override
	public int getCount() {
		// Read live from the shared list, so the count follows in-place changes.
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// A new row is inflated once and its child views are cached in a holder; recycled rows
		// skip the lookups.
		if (convertView == null) {
			holder = new Holder();
			convertView = mLayoutInflater.inflate(R.layout.aqi_report_item, null);
			holder.reportLeval_image = (ImageView) convertView.findViewById(R.id.reportLeval_image);
			holder.reportOrder_text = (TextView) convertView.findViewById(R.id.reportOrder_text);
			holder.reportSite_text = (TextView) convertView.findViewById(R.id.reportSite_text);
			holder.reportValue_text = (TextView) convertView.findViewById(R.id.reportValue_text);
			holder.reportPollution_text = (TextView) convertView.findViewById(R.id.reportPollution_text);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		
		AQIDayReportDto data = mDatas.get(position);
		
		// -1 means no level image, so a recycled row's image is cleared.
		if(data.getLevalImageResourceId()!=-1){
			holder.reportLeval_image.setImageResource(data.getLevalImageResourceId());
		}else{
			holder.reportLeval_image.setImageDrawable(null);
		}
		// An order of zero shows blank, while order 3 shows "3"; a null AQI value likewise shows
		// blank, so a recycled row's old text is always replaced.
		holder.reportOrder_text.setText(data.getOrder()==0?"":data.getOrder()+"");
		holder.reportSite_text.setText(data.getName());
		holder.reportValue_text.setText(data.getAqiValue()==null?"":data.getAqiValue()+"");
		// The pollutant text goes through StringTool.numberCheck with 10dp converted to pixels for
		// this screen.
		holder.reportPollution_text.setText(StringTool.numberCheck(data.getChiefPollutants(),DensityUtil.dip2px(mContext, 10)));
		
		return convertView;
	}

	private static class Holder {
		ImageView reportLeval_image;
		TextView reportOrder_text;
		TextView reportSite_text;
		TextView reportValue_text;
		TextView reportPollution_text;
	}

}
