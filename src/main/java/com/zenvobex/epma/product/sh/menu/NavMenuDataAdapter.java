/*
 * Supplies the rows of the navigation menu list, pairing icon and name at the same index in the
 * two arrays. The row count comes from the icon array alone, so the name array must be at least as
 * long. Row views are recycled through a Holder kept in each view's tag. setSelectTag records the
 * chosen position, which the menu's click handler sets before invalidating the list.
 */
package com.zenvobex.epma.product.sh.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvobex.epma.product.sh.R;

public class NavMenuDataAdapter extends BaseAdapter {
	private LayoutInflater mLayoutInflater;
	private String[] name;
	private Integer[] menu_icon_id;
	private Context mContext;
	/**
	 * Selected row position; starts at 0, the first row.
	 */
	private int selectTag = 0;

	public NavMenuDataAdapter(Context pContext, Integer[] menu_icon_id, String[] name) {
		this.mContext = pContext;
		this.menu_icon_id = menu_icon_id;
		this.name = name;
		mLayoutInflater = LayoutInflater.from(mContext);
	}

	public void setSelectTag(int tag) {
		this.selectTag = tag;
	}

	@Override
	public int getCount() {
		// A null icon array gives an empty list instead of an exception.
		int count = 0;
		if (menu_icon_id != null) {
			count = menu_icon_id.length;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		// The item is the boxed icon resource id, not the name.
		return menu_icon_id[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		// A new row is inflated only when there is no view to recycle; recycled rows get their
		// Holder back from the tag.
		if (convertView == null) {
			holder = new Holder();
			convertView = mLayoutInflater.inflate(R.layout.nav_menu_item, null);
			holder.menuView = convertView;
			holder.menu_item_icon = (ImageView) convertView.findViewById(R.id.nav_menu_item_icon);
			holder.menu_item_name = (TextView) convertView.findViewById(R.id.nav_menu_item_name);
			// 数据的填充界面刷新的时候 就不需要再去 寻找findViewById了 提高了效率
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		if (position == selectTag) {
			holder.menu_item_icon.setImageResource(menu_icon_id[position]);
		} else {
			holder.menu_item_icon.setImageResource(menu_icon_id[position]);
		}

		// Throws ArrayIndexOutOfBoundsException if the name array is shorter than the icon array.
		holder.menu_item_name.setText(name[position]);
		return convertView;
	}

	/**
	 * Caches the row's child views so findViewById runs once per inflated row.
	 */
	private static class Holder {
		View menuView;
		ImageView menu_item_icon;
		TextView menu_item_name;
	}

}
