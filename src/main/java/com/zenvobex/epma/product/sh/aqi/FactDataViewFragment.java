/*
 * Shows the current readings of one AQIDetailInfoDto: six values as text, each with a level image
 * chosen from the same AQI bands. onCreateView inflates the layout once and binds the twelve
 * widgets into fields. updateData then writes indices 0 to 5 of the record's data into the so, no,
 * o3, pm25, pm10 and co pairs. Because updateData depends on those fields, it must run after
 * onCreateView.
 */
package com.zenvobex.epma.product.sh.aqi;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvobex.epma.product.sh.R;
import com.zenvobex.epma.product.sh.vo.AQIDetailInfoDto;

public class FactDataViewFragment extends Fragment {
    private View mView;
    private Context mContext;

    TextView so_value_text;
    TextView no_value_text;
    TextView o3_value_text;
    TextView pm25_value_text;
    TextView pm10_value_text;
    TextView co_value_text;

    ImageView so_leval_image;
    ImageView no_leval_image;
    ImageView o3_leval_image;
    ImageView pm25_leval_image;
    ImageView pm10_leval_image;
    ImageView co_leval_image;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is built only on the first call and returned unchanged afterwards, which keeps
        // the bound widget fields valid.
        if(mView==null){
            initView(inflater,container);
        }
        return this.mView;
    }

    /**
     * @param inflater
     * @param container
     * description 初始化<br/>
     */
    private void initView(LayoutInflater inflater,ViewGroup container){
        // attachToRoot is false; the fragment manager attaches the returned view to the container.
        mView = inflater.inflate(R.layout.aqi_detail_factitem, container,false);
        mContext=mView.getContext();

        // Each value text view pairs with the level image that has the same prefix; updateData
        // relies on these pairings.
        so_value_text = (TextView) mView.findViewById(R.id.so_value_text);
        no_value_text = (TextView) mView.findViewById(R.id.no_value_text);
        o3_value_text = (TextView) mView.findViewById(R.id.o3_value_text);
        pm25_value_text = (TextView) mView.findViewById(R.id.pm25_value_text);
        pm10_value_text = (TextView) mView.findViewById(R.id.pm10_value_text);
        co_value_text = (TextView) mView.findViewById(R.id.co_value_text);

        so_leval_image = (ImageView) mView.findViewById(R.id.so_leval_image);
        no_leval_image = (ImageView) mView.findViewById(R.id.no_leval_image);
        o3_leval_image = (ImageView) mView.findViewById(R.id.o3_leval_image);
        pm25_leval_image = (ImageView) mView.findViewById(R.id.pm25_leval_image);
        pm10_leval_image = (ImageView) mView.findViewById(R.id.pm10_leval_image);
        co_leval_image = (ImageView) mView.findViewById(R.id.co_leval_image);

    }



    /**
     * @param data
     * description 更新数据<br/>
     */
    public void updateData(AQIDetailInfoDto data) {
        // Needs at least six entries in the record's data; each index feeds both the text and the
        // image of one pollutant.
        so_value_text.setText(formatData(data.getDatas().get(0)));
        // A missing entry (null) shows "-" and no level image.
        so_leval_image.setImageResource(getImageResourceIdForValue(data.getDatas().get(0)));
        no_value_text.setText(formatData(data.getDatas().get(1)));
        no_leval_image.setImageResource(getImageResourceIdForValue(data.getDatas().get(1)));
        o3_value_text.setText(formatData(data.getDatas().get(2)));
        o3_leval_image.setImageResource(getImageResourceIdForValue(data.getDatas().get(2)));
        pm25_value_text.setText(formatData(data.getDatas().get(3)));
        pm25_leval_image.setImageResource(getImageResourceIdForValue(data.getDatas().get(3)));
        pm10_value_text.setText(formatData(data.getDatas().get(4)));
        pm10_leval_image.setImageResource(getImageResourceIdForValue(data.getDatas().get(4)));
        co_value_text.setText(formatData(data.getDatas().get(5)));
        co_leval_image.setImageResource(getImageResourceIdForValue(data.getDatas().get(5)));
    }


    /**
     * Description: 格式化数据，如果没有数据返回-
     */
    private String formatData(Object srcObj) {
        // Null or an empty string gives "-"; anything else becomes its string form by
        // concatenation, so an Integer 42 shows as "42".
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
    private int getImageResourceIdForValue(Integer aqiData) {
        // The null check below must stay first, because the range comparisons unbox aqiData and
        // would throw a NullPointerException on null. Every pollutant uses the same bands, so for
        // example 120 maps to line3.
        int imageResId = 0;
        // Bands include their upper bound, for example 100 maps to line2 and 101 to line3. A
        // missing value or one of 0 or below returns 0, so no image is set.
        if (aqiData == null) {
            return imageResId;
        } else if (aqiData > 0 && aqiData <= 50) {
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
