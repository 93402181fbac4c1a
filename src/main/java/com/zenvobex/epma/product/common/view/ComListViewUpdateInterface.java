/*
 * Callback contract for handing a list new row data, along with the current item id and a view
 * offset.
 */
package com.zenvobex.epma.product.common.view;

import java.util.ArrayList;
import java.util.HashMap;

public interface ComListViewUpdateInterface {
	/**
	 * ListView更新数据的接口，把更新的数据传入adapter，adapter调用getView刷新界面
	 * @param ListViewCurrentItemID
	 * @param ViewOffset
	 * @param map
	 */
	public void updateData(int ListViewCurrentItemID, int ViewOffset, ArrayList<HashMap<String, Object>> map); 
	
}
