/*
 * Keeps at most one loading ProgressDialog in a static field: showLoading builds and shows a new
 * one only when none is showing, and dismissLoading dismisses it and clears the field.
 */
package com.zenvobex.epma.product.common.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class ComLoadingDialog {
	private static ProgressDialog progressDialog;
	
	public static void showLoading(Context context,int titleRes){
		// While one is showing, the new text is ignored.
		if (progressDialog != null && progressDialog.isShowing()) {
			
		}else{
			progressDialog=new ProgressDialog(context);
			progressDialog.setMessage(context.getString(titleRes));
			progressDialog.show();
		}
	}
	
	public static void showLoading(Context context,String title){
		if (progressDialog != null && progressDialog.isShowing()) {
			
		}else{
			progressDialog=new ProgressDialog(context);
			progressDialog.setMessage(title);
			progressDialog.show();
		}
	}
	
	public static void dismissLoading(){
		if(null!=progressDialog){
			progressDialog.dismiss();
			progressDialog=null;
		}
	}
}
