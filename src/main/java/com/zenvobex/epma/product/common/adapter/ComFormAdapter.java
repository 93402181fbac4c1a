/*
 * Adapter that renders each map row as one line of text. The value under ItemsKey is shown as a
 * coloured, enlarged label, followed by the value under InstanceKey, both normalised by
 * stringFilter. When phone linking is on, a value that wholly matches the phone pattern becomes a
 * dialable link. Rows whose positions appear in mSpecialItemPosition get the click listener at the
 * same index of mOnClickListener.
 */
package com.zenvobex.epma.product.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvobex.epma.product.common.log.FpiLogger;
import com.zenvobex.epma.product.sh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ComFormAdapter extends BaseAdapter{
    private final String TAG = "ComFormAdapter";
    private ArrayList<HashMap<String, Object>> mItems = null;
    private LayoutInflater mInflater;
    private String ItemsKey,InstanceKey;
    
    private boolean IsPhoneNumberLinked =false;
    private boolean IsDefinedCommonColor =false;							  							  
    /**
     * Parallel to mSpecialItemPosition: entry k handles the position at entry k, so this list
     * needs at least as many entries.
     */
    private List<View.OnClickListener> mOnClickListener;
    private List<Integer> mSpecialItemPosition;
    
    /**
     * Both defaults are overwritten by colour resources in the constructor, and again by
     * setTextColor.
     */
    private int specialColor=Color.parseColor("#258437");
    private int commonColor=Color.parseColor("#666666");
    private int specialFont=16;
    private Matcher matcher;
    /**
     * Three alternatives, matched against the whole value: an 11-digit mobile number starting with
     * 1, with optional hyphens after the 3rd and 7th digits; an area code starting with 0 plus a
     * 7- or 8-digit number starting 2-9; or that local number alone. Example: 0571-87654321
     * matches the second.
     */
    private Pattern pattern = Pattern.compile("(1[0-9]{2}\\-?[0-9]{4}\\-?[0-9]{4})|(0[0-9]{2,3}\\-?[2-9][0-9]{6,7})|([2-9][0-9]{6,7})");
    
    public ComFormAdapter(Context context, ArrayList<HashMap<String, Object>> items, String ItemsKEY, String InstanceKey
    		, List<Integer> SpecialItemPosition,List<View.OnClickListener> OnClickListener) {
    	
	    mItems = items;
	    mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
	    ItemsKey = ItemsKEY;
	    this.InstanceKey = InstanceKey;
	    specialColor = context.getResources().getColor(R.color.form_specialcolor);
		commonColor = context.getResources().getColor(R.color.form_commoncolor);
	    this.mOnClickListener = OnClickListener;
	    this.mSpecialItemPosition = SpecialItemPosition;
    }
    
    public void setIsPhoneNumberLinked(Boolean bool){
    	this.IsPhoneNumberLinked = bool;
    }
    /**
     * The first colour goes to the label span and the second to the whole TextView. The second is
     * applied only when a row view is first inflated, so call this before the list is shown or
     * recycled rows keep their old colour.
     */
    public void setTextColor(int itemsTextColor,int descriptionTextColor){
    	this.specialColor = itemsTextColor;
    	this.commonColor = descriptionTextColor;
    	this.IsDefinedCommonColor = true;
    }
    
    @Override
    public int getCount() {
	    return mItems.size();
    }

    @Override
    public Object getItem(int position) {
	    return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
	    return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
	    ViewHolder holder;
	    FpiLogger.i(TAG, "###getView:"+position+" "+convertView);
	    if (convertView == null) { 
	    	FpiLogger.i(TAG, "convertView-->Null");
		    convertView = mInflater.inflate(R.layout.com_form_item, null);
		    holder = new ViewHolder();
		    holder.txtView = (TextView) convertView.findViewById(R.id.txtView);
		    if(IsDefinedCommonColor)holder.txtView.setTextColor(commonColor);
		    convertView.setTag(holder);
	    } else {
	    	FpiLogger.i(TAG, "convertView-->NotNull");
		    holder = (ViewHolder) convertView.getTag();
		    // A recycled view may have belonged to a clickable row, so its old listener is cleared
		    // before the row is rebound.
		    holder.txtView.setOnClickListener(null);
	    }
	    String mItemsValues = mItems.get(position).get(ItemsKey)==null?"":stringFilter(mItems.get(position).get(ItemsKey).toString());
	    // The value is also blanked when it equals the text null.
	    String mInstanceValues = mItems.get(position).get(InstanceKey)==null||mItems.get(position).get(InstanceKey).equals("null")?"":stringFilter(mItems.get(position).get(InstanceKey).toString());
	    // Spans cover only the label's characters. For example, a 2-character label colours
	    // indices 0-1, while the two spaces and the value keep the TextView's colour.
	    SpannableString sp = new SpannableString(mItemsValues+"  "+mInstanceValues);  
	    sp.setSpan(new ForegroundColorSpan(specialColor), 0, mItemsValues.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	    sp.setSpan(new AbsoluteSizeSpan(specialFont,true), 0, mItemsValues.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	    FpiLogger.i(TAG, mItemsValues+mInstanceValues);
	    holder.txtView.setText(sp);
	    holder.txtView.setLinkTextColor(Color.parseColor("#000000"));
           
        matcher = pattern.matcher(mInstanceValues);
        // Links are added only when the entire value matches, though Linkify then scans the whole
        // line.
        if (matcher.matches() && IsPhoneNumberLinked) {
                FpiLogger.i(TAG,"匹配字符"+matcher.group()); 
               Linkify.addLinks(holder.txtView, Linkify.PHONE_NUMBERS);
        }
    	
        if(IsPhoneNumberLinked && mSpecialItemPosition!=null){
        	// Every entry is checked, so a position listed twice ends up with the listener from
        	// its last entry. A null listener makes the click do nothing.
        	for(int k=0;k<mSpecialItemPosition.size();k++){
        		if(mSpecialItemPosition.get(k).equals(position)){
        			final View.OnClickListener onClickListener = mOnClickListener.get(k);
        			holder.txtView.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if(onClickListener != null)onClickListener.onClick(v);
							
						}
					});
        		}
        	}
        }
        
    	
	    return convertView;
    }
    
   
    static class ViewHolder {
	    TextView txtView;
    }
    /**
     * Turns the ideographic space into a plain space and shifts each character strictly between
     * U+FF00 and U+FF5F down by 65248 to its ASCII form, so U+FF21 becomes A (U+0041). It then
     * maps the listed Chinese punctuation and trims the result. A null input throws.
     */
    public static String stringFilter(String str) {
        char[] c = str.toCharArray();
        for(int i=0;i<c.length;i++){
            if(c[i]=='　')c[i]=' ';
            else if(c[i]>'\uff00'&& c[i] <'\uff5f')c[i] = (char) (c[i]-65248);
        }
        str = new String(c);
        str = str.replaceAll("【", "[").replaceAll("】", "]")
            .replaceAll("！", "!").replaceAll("：", ":");//替换中文标号
        String regEx="";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }
}
