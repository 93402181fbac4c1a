/*
 * Binds a list of AQIDetailInfoDto records to list rows, one row per record, showing a name, the
 * AQI value on a themed background and six readings taken from getDatas() by index. getView
 * inflates a row only when no recycled view is offered, and caches the row's text views in a
 * Holder stored as the view's tag so recycled rows skip the lookups. Every row reports itself
 * disabled, so the list shows it but never treats it as clickable or selectable.
 */
package com.zenvobex.epma.product.sh.aqi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvobex.epma.product.sh.R;
import com.zenvobex.epma.product.sh.vo.AQIDetailInfoDto;

import java.util.ArrayList;

public class ChildSiteDataAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied: getCount and getView read it on every call, so a change to
     * this list shows up the next time the list view asks for rows.
     */
    ArrayList<AQIDetailInfoDto> mDatas;
    Context mContext;
    LayoutInflater mLayoutInflater;

    public ChildSiteDataAdapter(Context context, LayoutInflater inflater,
                                ArrayList<AQIDetailInfoDto> childSiteDatas) {
        this.mDatas = childSiteDatas;
        this.mContext = context;
        this.mLayoutInflater = inflater;
    }


    @Override
    public int getCount() {
        return mDatas.size();
    }

    /**
     * False tells the list view to ask isEnabled for each row, and isEnabled answers false for
     * every position, so taps and selection are ignored on all rows.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so it names a slot rather than a record and changes when
        // the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A null convertView means no recycled row is available; otherwise the Holder saved in its
        // tag is reused, so every row this adapter builds must carry one.
        if (convertView == null) {
            holder = new Holder();
            convertView = mLayoutInflater.inflate(R.layout.aqi_detail_childsiteitem_item, null);
            holder.child_name_text = (TextView) convertView.findViewById(R.id.child_name_text);
            holder.child_aqi_text = (TextView) convertView.findViewById(R.id.child_aqi_text);
            holder.child_so_text = (TextView) convertView.findViewById(R.id.child_so_text);
            holder.child_no_text = (TextView) convertView.findViewById(R.id.child_no_text);
            holder.child_o3_text = (TextView) convertView.findViewById(R.id.child_o3_text);
            holder.child_pm25_text = (TextView) convertView.findViewById(R.id.child_pm25_text);
            holder.child_pm10_text = (TextView) convertView.findViewById(R.id.child_pm10_text);
            holder.child_co_text = (TextView) convertView.findViewById(R.id.child_co_text);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        AQIDetailInfoDto data = mDatas.get(position);
        holder.child_name_text.setText(data.getName());
        // Concatenating with an empty string turns the value into text; passing the number
        // directly would select the setText overload that treats it as a string resource id.
        holder.child_aqi_text.setText("" + data.getAqiValue());
        holder.child_aqi_text.setBackgroundResource(data.getAQIThemeChildResourceId());

        // The record's data must have entries at indices 0 to 5; they fill the so, no, o3, pm25,
        // pm10 and co columns in that order, each passed through formatData.
        holder.child_so_text.setText(formatData(data.getDatas().get(0)));
        holder.child_no_text.setText(formatData(data.getDatas().get(1)));
        holder.child_o3_text.setText(formatData(data.getDatas().get(2)));
        holder.child_pm25_text.setText(formatData(data.getDatas().get(3)));
        holder.child_pm10_text.setText(formatData(data.getDatas().get(4)));
        holder.child_co_text.setText(formatData(data.getDatas().get(5)));


        return convertView;
    }


    private static class Holder {
        TextView child_name_text;
        TextView child_aqi_text;//aqi值
        TextView child_so_text;//SO2
        TextView child_no_text;//NO2
        TextView child_o3_text;//O3
        TextView child_pm25_text;//PM2.5
        TextView child_pm10_text;//PM10
        TextView child_co_text;//CO
    }


    /**
     * Description: 格式化数据，如果没有数据返回-
     */
    private String formatData(Object srcObj) {
        // Returns "-" for null or an empty string and the value's string form otherwise; an
        // Integer never equals "", so 35 becomes "35" and only null becomes "-".
        String out_str = "";
        if (srcObj == null || srcObj.equals("")) {
            out_str = "-";
        } else {
            out_str += srcObj;
        }

        return out_str;

    }

    /**
     * Description: 获取aqi各级别对应的图片资源id
     */
    private int getImageResourceIdForValue(int aqiData) {
        int imageResId = 0;
        if (aqiData > 0 && aqiData <= 50) {
            imageResId = R.drawable.aqi_report_line1;
        } else if (aqiData > 50 && aqiData <= 100) {
            imageResId = R.drawable.aqi_report_line2;
        } else if (aqiData > 100 && aqiData <= 150) {
            imageResId = R.drawable.aqi_report_line3;
        } else if (aqiData > 150 && aqiData <= 200) {
            imageResId = R.drawable.aqi_report_line4;
        } else if (aqiData > 200 && aqiData <= 300) {
            imageResId = R.drawable.aqi_report_line5;
        } else if (aqiData > 300) {
            imageResId = R.drawable.aqi_report_line6;
        }
        return imageResId;
    }


}
