/*
 * Links a ViewPager to a row of dot indicators. The constructor wraps the given views in a
 * ComViewPagerAdapter, registers itself as the pager's page-change listener, and treats each child
 * of the dot layout as an ImageView indicator. The current dot is disabled and all the others are
 * enabled. When a page is selected, the event goes to the caller's OnMPageChangeListener and the
 * dot moves; tapping a dot switches the page. Bounds checks use the number of dot children, not
 * the number of views.
 */
package com.zenvobex.epma.product.common.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenvobex.epma.product.common.adapter.ComViewPagerAdapter;

import java.util.ArrayList;

public class ComViewPage implements View.OnClickListener, android.support.v4.view.ViewPager.OnPageChangeListener {
	// 底部小点图片
	private ImageView[] dots;
	// 当前图片的索引号
	private int currentIndex;
	ArrayList<View> mViews;
	private ComViewPagerAdapter vpAdapter; //声明一个适配器。
	/**
	 * Taken from the dot layout's child count, so the dots, not mViews, set the valid page range.
	 */
	private int mIndexCount=0;	
	private android.support.v4.view.ViewPager mViewPage;
	private LinearLayout mDivLayout;
	private OnMPageChangeListener mPageChangeListener;
	LinearLayout.LayoutParams mParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
	
	
	
	
	public ComViewPage(android.support.v4.view.ViewPager viewPage,
			LinearLayout divLayout, ArrayList<View> views,
			OnMPageChangeListener onMPageChangeListener) {
		super();
		mPageChangeListener=onMPageChangeListener;
		mDivLayout=divLayout;
		mViewPage=viewPage;
		mIndexCount=divLayout.getChildCount();
		mViews=views;
		findView();
	}

	public void findView() {
		vpAdapter = new ComViewPagerAdapter(mViews);
		mViewPage.setAdapter(vpAdapter);
		mViewPage.setOnPageChangeListener(this);
		initDots();
	}
	
	
	public ArrayList<View> getmViews() {
		return mViews;
	}

	public void setmViews(ArrayList<View> mViews) {
		this.mViews = mViews;
	}

	public ComViewPagerAdapter getVpAdapter() {
		return vpAdapter;
	}


	

	

	// 初始化底部小点
	private void initDots() {

		// Needs at least one child in the dot layout, since index 0 is disabled at the end, and
		// every child must be an ImageView for the cast.
		dots = new ImageView[mIndexCount];

		// 循环取得小点图片
		for (int i = 0; i < mIndexCount; i++) {
			dots[i] = (ImageView) mDivLayout.getChildAt(i);
			dots[i].setEnabled(true);// 都设为灰色
			dots[i].setOnClickListener(this);
			// The index stored here is read back in onClick to find the page.
			dots[i].setTag(i);// 设置位置tag，方便取出与当前位置对应
		}

		currentIndex = 0;
		dots[currentIndex].setEnabled(false);
	}
	/**
	 * 设置当前界面
	 * @param position 因为数组索引大小写mViewPage size个项
	 */
	public void setCurView(int position) {
		// With 3 dots, valid positions are 0 to 2; a position of 3 or -1 is ignored.
		if (position < 0 || position >= mIndexCount) {
			return;
		}
		mViewPage.setCurrentItem(position);
	}
	
	/**
	 * 设置当前的引导页
	 * @param positon 因为positon最大是总页面index-1所以要小于等于这个数
	 */
	public void setCurDot(int positon) {
		// Returning when the position is already current keeps a repeated call from toggling the
		// same dot twice.
		if (positon < 0 || positon > mIndexCount - 1 || currentIndex == positon)
			return;

		dots[positon].setEnabled(false);
		dots[currentIndex].setEnabled(true);

		currentIndex=positon;
	}


	@Override
	public void onPageScrollStateChanged(int arg0) {
		mPageChangeListener.onPageScrollStateChanged( arg0);
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		mPageChangeListener.onPageScrolled( arg0,  arg1,  arg2);	
	}

	@Override
	public void onPageSelected(int arg0) {
		// The caller's listener is notified first and must not be null; the dot state is updated
		// afterwards.
		mPageChangeListener.onPageSelected( arg0);	
		setCurDot(arg0);//设置当前的引导界面选中状态
	}

	// 点击小点时切换到对应页面
	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		// If onPageSelected has already moved the dot, the following setCurDot returns early
		// because currentIndex already equals position.
		setCurView(position);
		setCurDot(position);
	
	}
}
