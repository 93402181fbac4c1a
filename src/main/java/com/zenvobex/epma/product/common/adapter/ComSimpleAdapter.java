/*
 * SimpleAdapter subclass that ignores the base binding and, for three test row layouts chosen by
 * resource id, inflates a fresh row on every call. It fills text views from the from/to pairs
 * starting at index 1, so the two-, three- and four-item layouts fill one, two and three fields.
 * Index 0 of from and to is never bound, and convertView is never reused.
 */
package com.zenvobex.epma.product.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zenvobex.epma.product.sh.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ComSimpleAdapter extends SimpleAdapter{
	private Context context;
	private int resource;
	private int[] to;
	private String from[];
	ArrayList<HashMap<String, Object>> data;
	public ComSimpleAdapter(Context context,
			ArrayList<HashMap<String, Object>> data, int resource,
			String[] from, int[] to) {
		super(context, data, resource, from, to);
		this.context = context;
		this.data = data;
		this.resource = resource;
		this.from = from;
		this.to = to;
	}

	@Override
	public int getCount() {
		// A null data list yields an empty list instead of throwing.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the row map.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
			// Any other resource id falls through and returns convertView as passed in, possibly
			// null.
			switch(resource){
				case R.layout.test_lvp_two_item: convertView = addLayout2(convertView,position);
					break;
				case R.layout.test_lvp_three_item: convertView = addLayout3(convertView,position);
					break;
				case R.layout.test_lvp_four_item: convertView = addLayout4(convertView,position);
					break;
			}
		return convertView;
		}
	private View addLayout2(View convertView, int position){
		View view = LayoutInflater.from(context.getApplicationContext())
				.inflate(R.layout.test_lvp_two_item, null);
		TextView item2 = (TextView)view.findViewById(to[1]);
		// Each row needs non-null values under the keys used, and from and to need at least as
		// many entries as the layout fills; otherwise this throws.
		item2.setText(data.get(position).get(from[1]).toString());
		return view;
	}
	
	private View addLayout3(View convertView, int position){
		View view = LayoutInflater.from(context.getApplicationContext())
				.inflate(R.layout.test_lvp_three_item, null);
		TextView item2 = (TextView)view.findViewById(to[1]);
		item2.setText(data.get(position).get(from[1]).toString());
		TextView item3 = (TextView)view.findViewById(to[2]);
		item3.setText(data.get(position).get(from[2]).toString());
		return view;
	}
	private View addLayout4(View convertView, int position){
		View view = LayoutInflater.from(context.getApplicationContext())
				.inflate(R.layout.test_lvp_four_item, null);
		TextView item2 = (TextView)view.findViewById(to[1]);
		item2.setText(data.get(position).get(from[1]).toString());
		TextView item3 = (TextView)view.findViewById(to[2]);
		item3.setText(data.get(position).get(from[2]).toString());
		TextView item4 = (TextView)view.findViewById(to[3]);
		item4.setText(data.get(position).get(from[3]).toString());
		return view;
	}
}
