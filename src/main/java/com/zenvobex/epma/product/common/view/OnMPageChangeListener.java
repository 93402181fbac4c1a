/*
 * Callbacks that ComViewPage forwards from its ViewPager: page selection, scroll progress and
 * scroll-state changes.
 */
package com.zenvobex.epma.product.common.view;

public interface OnMPageChangeListener {
	
	/**
     *
     * @param index 当前索引
     */
    void onPageSelected( int index);

    void onPageScrolled(int arg0, float arg1, int arg2);

    void onPageScrollStateChanged(int arg0);
}
