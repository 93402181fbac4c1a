/*
 * Wraps an inflated form layout, a title text view above a list, inside this LinearLayout and lets
 * callers style the title and fill the list. Both constructors run findView, which inflates
 * com_form, looks up the list and title, and adds the inflated view so it fills this layout. Each
 * setData overload either installs any ListAdapter as given or builds a ComFormAdapter from a list
 * of maps plus two key strings. The text-color and phone-link setters forward to that
 * ComFormAdapter, so a map-based setData must be called before them.
 */
package com.zenvobex.epma.product.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvobex.epma.product.common.adapter.ComFormAdapter;
import com.zenvobex.epma.product.sh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ComFormLinearLayout extends LinearLayout{
		
	private Context context;
	private View view;
	private ListView mList;
	private TextView mTitle;
	private ComFormAdapter mAdapter;
	
	private void findView() {
		// Inflated without a parent, so the layout's own root params are not used; the
		// MATCH_PARENT params passed to addView below decide its size.
		view = LayoutInflater.from(context).inflate(R.layout.com_form,
				null);
		mList = (ListView) view.findViewById(R.id.listView);
		mTitle = (TextView) view.findViewById(R.id.txtViewTitle);
		addView(view, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}
	
	public ComFormLinearLayout(Context context) {
		super(context);
		this.context = context;
		findView();
	}

	public ComFormLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		//初始化界面组件和绑定数据
		findView();
	}
	/**
     * 绑定标题文字
     * @param text
     */
    public void setTitleText(String text)
    {
        mTitle.setText(text);
    }
    public void setTitleColor(int color) {
    	mTitle.setTextColor(color);
    }
    public void setTitleBackgroundColor(int color) {
    	mTitle.setBackgroundColor(color);
    }
    public TextView definedTitle() {
		return mTitle;
	}
    
    public void setTitleGone() {
        if (mTitle != null) {
            mTitle.setVisibility(View.GONE);
        }
    }
    
    /**
     * Acts on mAdapter, which is only set by the map-based setData overloads; before any of them
     * runs it is null.
     */
    public void setIsPhoneNumberLinked(Boolean isLinked) {
		mAdapter.setIsPhoneNumberLinked(isLinked);
	}
	public void setTextColor(int itemsTextColor, int descriptionTextColor) {
		mAdapter.setTextColor(itemsTextColor, descriptionTextColor);
	}
    /**
     * mAdapter is left unchanged here, so setIsPhoneNumberLinked and setTextColor keep acting on
     * the last ComFormAdapter built, not on this adapter.
     */
    public void setData(ListAdapter adapter) {
		mList.setAdapter(adapter);
	}
	public void setData(ArrayList<HashMap<String, Object>> data, String ItemsKey, String InstanceKey) {
		mAdapter = new ComFormAdapter(context, data, ItemsKey, InstanceKey, null, null);
		mList.setAdapter(mAdapter);
	}
	public void setData(ArrayList<HashMap<String, Object>> data, String ItemsKey, String InstanceKey, Boolean isLinked) {
		// The adapter must exist before setIsPhoneNumberLinked, because that call forwards to
		// mAdapter.
		mAdapter = new ComFormAdapter(context, data, ItemsKey, InstanceKey, null, null);
		setIsPhoneNumberLinked(isLinked);
		mList.setAdapter(mAdapter);
	}
	//只有给特殊item设定单击事件的时候使用
	public void setData(ArrayList<HashMap<String, Object>> data, String ItemsKey, String InstanceKey, List<Integer> SpecialItemPosition,
    		List<OnClickListener> OnClickListener) {
		// Row positions and click listeners go to the adapter, and phone linking is always
		// switched on for this overload.
		mAdapter = new ComFormAdapter(context, data, ItemsKey, InstanceKey, SpecialItemPosition, OnClickListener);
		setIsPhoneNumberLinked(true);
		mList.setAdapter(mAdapter);
	}
    
}
