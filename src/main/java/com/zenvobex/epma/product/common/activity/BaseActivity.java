/*
 * Base screen that registers each new instance with ActivityTaskManager under its local class
 * name, reports resume and pause to Umeng page statistics, and wraps screen changes so subclasses
 * can get a transition. It also derives a module name from the class name and uses it as the
 * default layout name. Through the application's injector it can inject resources and views.
 * Because setContentView(int) is overridden, view injection runs again every time a layout
 * resource is set.
 */
package com.zenvobex.epma.product.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenvobex.epma.product.common.app.ActivityTaskManager;
import com.zenvobex.epma.product.common.app.BaseApplication;
import com.zenvobex.epma.product.common.tools.ComAnimationTools;
import com.zenvobex.epma.product.common.tools.ComToastTools;
import com.umeng.analytics.MobclickAgent;

/**
 *界面跳转，将用户收集信息的核心类
 *增加其它公用功能封装消除重复代码 
 *
 */


public class BaseActivity extends Activity{

	/**
	 * Subclasses set this to true to have every gotoActivity variant except gotoActivityForResult
	 * play transition style 0 right after starting the target.
	 */
	protected boolean isSartAnimation = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityTaskManager.getInstance().putActivity(getLocalClassName(), this);
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		//集成umeng页面统计报表开始
		MobclickAgent.onResume(this);
	}
	 
	@Override
	protected void onPause() {
		super.onPause();
		//集成umeng页面统计报表结束
		MobclickAgent.onPause(this);

	}
	protected void gotoActivity(Context from,Class<? extends Activity> to){
		Intent mIntent = new Intent(from, to);
		startActivity(mIntent);
		startAnimation(from);
	}
	protected void gotoActivity(Context from ,Intent intent){
		startActivity(intent);
		startAnimation(from);
	}
	
	protected void gotoActivityAndFinish(Context from,Class<? extends Activity> to){
		Intent mIntent = new Intent(from, to);
		startActivity(mIntent);
		startAnimation(from);
		// Finishing after the start removes this screen from the back stack, so Back from the new
		// screen skips it.
		finish();
	}
	
	protected void gotoActivityAndClearTop(Context from,Class<? extends Activity> to){
		Intent mIntent = new Intent(from, to);
		// setFlags replaces any existing flags. With CLEAR_TOP, if the target is already in the
		// task, the activities above it are finished instead of a new copy being stacked on top.
		mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(mIntent);
		startAnimation(from);
	}
	
	public void gotoActivityForResult(Context from,Class<? extends Activity> to, int requestCode) {
		Intent mIntent = new Intent(from,to);
		startActivityForResult(mIntent, requestCode);
	}

	protected void showToastMsg(Context context,CharSequence tipsInfo){
		// A null tipsInfo throws NullPointerException on toString.
		ComToastTools.ShowMsg(context, tipsInfo.toString(), "s");
	}
	protected void showToastMsg(CharSequence tipsInfo){
		ComToastTools.ShowMsg(this, tipsInfo.toString(), "s");
	}
	
	private void startAnimation(Context context){
		if(isSartAnimation){
			ComAnimationTools.doActivityChangeStyle(context, 0);
		}
	}
 

	private String moduleName = "",layouName = "" ;

	private void initActivity(){
		getModuleName();
		getLayouName();
		initInjector();
		loadDefautLayout();
	}
	
	public String getModuleName(){
		if(moduleName==null || moduleName.equalsIgnoreCase("")) {
			// Drops the last eight characters of the full class name, then keeps the last
			// dot-separated segment, lowercased. For example, com.a.b.LoginActivity becomes
			// com.a.b.Login, then login. The result is cached, so later calls return it unchanged.
			String[] arrays = this.getClass().getName().substring(0, this.getClass().getName().length()-8).split("\\.");
			moduleName = arrays[(arrays.length-1)];
			moduleName = moduleName.toLowerCase();
		}
		return moduleName;
	}
	public String getLayouName(){

		// Falls back to moduleName as it currently stands, so getModuleName must run first or the
		// layout name stays empty.
		if(layouName==null || layouName.equalsIgnoreCase("")) layouName = moduleName;
		return layouName;
	}
	/**
	 * 注解的依赖注入
	 */
	private void initInjector(){
		((BaseApplication)this.getApplication()).getInjector().injectResource(this);
		((BaseApplication)this.getApplication()).getInjector().inject(this);

	}

	private void loadDefautLayout(){
		try {
				// Any exception from the lookup or from setting the layout is printed and
				// swallowed, leaving the screen without a content view.
				int layoutResID = ((BaseApplication)this.getApplication()).getLayoutLoader().getLayoutID(layouName);
				this.setContentView(layoutResID);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		((BaseApplication)this.getApplication()).getInjector().injectView(this);

	}


}
