/*
 * Hosts the history line chart: the layout is inflated once, later onCreateView calls return the
 * same view, and updateHistroyDatas passes a list straight to the chart view found in that layout.
 * setSize and updateHistroyDatas both read fields that initView fills, so they work only after
 * onCreateView has run.
 */
package com.zenvobex.epma.product.sh.aqi;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zenvobex.epma.product.sh.R;
import com.zenvobex.epma.product.sh.aqi.line.AQIHistoryLineView;
import com.zenvobex.epma.product.sh.vo.AQICommonInfoDto;

import java.util.ArrayList;
import java.util.List;

public class CustomHistroyLineFragment extends Fragment {
    private View mView;
    private Context mContext;
    LinearLayout mLineContent = null;

    /**
     * 历史折线图展示控件
     */
    AQIHistoryLineView historyLine_view = null;
    /**
     * 历史数据缓存
     */
    ArrayList<AQICommonInfoDto> historyDatas = new ArrayList<AQICommonInfoDto>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Kept across calls, so the inflated view and the chart inside it survive the fragment's
        // view being recreated.
        if (mView == null) {
            initView(inflater, container);
        }
        return this.mView;
    }

    /**
     * @param inflater
     * @param container
     *                  description 初始化<br/>
     */
    private void initView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.aqi_detail_historyline, container, false);
        mContext = mView.getContext();
        mLineContent = (LinearLayout) mView.findViewById(R.id.historyline_layout);

        // 初始化历史折线图展示控件
        historyLine_view = (AQIHistoryLineView) mView.findViewById(R.id.historyLine_view);
    }


    public void setSize(int width, int height) {
        // These are FrameLayout params, which fit only when the view's parent is a FrameLayout.
        mView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
    }


    /**
     * @param histroyDatas
     * @description 更新历史数据缓存
     */
    public void updateHistroyDatas(List<AQICommonInfoDto> histroyDatas) {
        this.historyLine_view.setmDatas(histroyDatas);
    }
}
