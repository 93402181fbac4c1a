/*
 * Serves a fixed list of ready-made views, where the item at each position is the view stored
 * there and the item id is the position itself.
 */
package com.zenvobex.epma.product.sh.aqi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class AQIDetailDataAdapter extends BaseAdapter {

	ArrayList<View> mChildViews = null;
	LayoutInflater mLayoutInflater = null;

	Context mContext = null;

	public AQIDetailDataAdapter(Context context, LayoutInflater layoutInflater,
			ArrayList<View> childViews) {
		mChildViews = childViews;
		mContext = context;
		mLayoutInflater = layoutInflater;
	}

	@Override
	public int getCount() {
		return mChildViews.size();
	}

	@Override
	public Object getItem(int position) {
		return mChildViews.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Ignores convertView and returns the stored view as is, so nothing is recycled and each
		// view can appear at only one position; the list is read live by each call, so it must not
		// be null.
		return mChildViews.get(position);
	}

}
