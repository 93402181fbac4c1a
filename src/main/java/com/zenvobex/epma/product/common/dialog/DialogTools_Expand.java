package com.zenvobex.epma.product.common.dialog;

/**
 * 接口初始化的时候，必须传递数组受用
 * 
 * @param <T>
 *            数组结构如下: 日期 {year,month,day} 年份 ： 四位整数 示例：2012 月份：1-12
 *            示例：2
 * 
 */
public interface DialogTools_Expand<T> {
	/**
	 * showDateDialog passes {year, month 1-12, day} as Integer values.
	 */
	void result(T[] result);
}
