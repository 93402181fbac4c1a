package com.zenvobex.epma.product.sh.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvobex.epma.product.sh.R;

/**
 * Adapter over two parallel arrays. The count comes from the icon array, so name must be at least
 * as long or getView throws.
 */
public class NavMenuDataAdapter extends BaseAdapter {
	private LayoutInflater mLayoutInflater;
	private String[] name;
	private Integer[] menu_icon_id;
	private Context mContext;
	private int selectTag = 0;

	public NavMenuDataAdapter(Context pContext, Integer[] setting_icon_id, String[] name) {
		this.mContext = pContext;
		this.menu_icon_id = setting_icon_id;
		this.name = name;
		mLayoutInflater = LayoutInflater.from(mContext);
	}

	public void setSelectTag(int tag) {
		this.selectTag = tag;
	}

	@Override
	public int getCount() {
		int count = 0;
		// A null icon array gives an empty list.
		if (menu_icon_id != null) {
			count = menu_icon_id.length;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		// The item is the icon resource id, not the name.
		return menu_icon_id[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holer = null;
		// The holder is stored in the tag, so recycled rows skip findViewById.
		if (convertView == null) {
			holer = new Holder();
			convertView = mLayoutInflater.inflate(R.layout.nav_menu_item, null);
			holer.menuView = convertView;
			holer.menu_item_icon = (ImageView) convertView.findViewById(R.id.nav_menu_item_icon);
			holer.menu_item_name = (TextView) convertView.findViewById(R.id.nav_menu_item_name);
			// 数据的填充界面刷新的时候 就不需要再去 寻找findViewById了 提高了效率
			convertView.setTag(holer);
		} else {
			holer = (Holder) convertView.getTag();
		}
		// Selected and unselected rows get the same icon resource.
		if (position == selectTag) {
			holer.menu_item_icon.setImageResource(menu_icon_id[position]);
		} else {
			holer.menu_item_icon.setImageResource(menu_icon_id[position]);
		}

		holer.menu_item_name.setText(name[position]);
		return convertView;
	}

	private static class Holder {
		View menuView;
		ImageView menu_item_icon;
		TextView menu_item_name;
	}

}
