/*
 * Shows one marker per monitoring site on the map. Each marker is the site's theme picture with
 * its AQI number drawn in bold white at the centre. setMonitorDatas replaces the whole marker set.
 * The base overlay reads markers back through size and createItem, which are served from
 * overlayItemList.
 */
package com.zenvobex.epma.product.sh.gis;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zenvobex.epma.product.common.tools.DensityUtil;
import com.zenvobex.epma.product.sh.vo.AQICommonInfoDto;

import java.util.ArrayList;
import java.util.List;

public class MonitorSiteOverlay extends ItemizedOverlay<OverlayItem> {

    /**
     * This list must stay in step with the items added to the base class, because createItem and
     * size read from it.
     */
    private ArrayList<OverlayItem> overlayItemList = new ArrayList<OverlayItem>();
    private ArrayList<AQICommonInfoDto> mMonitorDatas = new ArrayList<AQICommonInfoDto>();
    
    Context mContext = null;
    
    public MonitorSiteOverlay(Context context,Drawable mark, MapView mapView) {
        super(mark, mapView);
        mContext = context;
    }

    @Override
    public boolean onTap(GeoPoint pt, MapView mapView) {
        // Returning false after the base handling lets the map handle a tap that lands on no
        // marker.
        super.onTap(pt, mapView);
        return false;
    }
    
    /**
     * A null or empty list returns early and keeps the old markers. Otherwise the items are copied
     * in and both the base items and the local list are rebuilt in input order.
     */
    public void setMonitorDatas(List<AQICommonInfoDto> datas){
    	if(datas == null || datas.size() == 0)return;
    	
    	mMonitorDatas.clear();
    	mMonitorDatas.addAll(datas);
    	this.removeAll();
    	overlayItemList.clear();
    	//添加
    	OverlayItem overlayItem ;
    	for(AQICommonInfoDto item : mMonitorDatas){
    		overlayItem = getOverlayItem(item);
    		overlayItemList.add(overlayItem);
    		addItem(overlayItem);
    	}

    }
    
    private OverlayItem getOverlayItem(AQICommonInfoDto item){
    	// Coordinates are converted to integer microdegrees, and the int cast truncates the
    	// fraction.
    	GeoPoint geoPoint = new GeoPoint((int) (item.getLatitude() * 1E6),(int) (item.getLongitude() * 1E6));
    	OverlayItem overlayItem = new OverlayItem(geoPoint, "item2", "item2");
		overlayItem.setMarker(getMonitorSiteMarker(item));
		overlayItem.setTitle(item.getName());
		return overlayItem;
    }

    private Drawable getMonitorSiteMarker(AQICommonInfoDto item){
    	// The picture comes from the resource id the item supplies, so each item can carry its own
    	// marker image.
    	Bitmap photo = BitmapFactory.decodeResource(mContext.getResources(),item.getGisThemePictureResourceId());
    	
    	
    	
    	int width = photo.getWidth();
    	int hight = photo.getHeight();
    	System.out.println("宽"+width + "高"+hight);
    	//创建一个空的bitmap对象
    	Bitmap  icon = Bitmap.createBitmap(width, hight, Bitmap.Config.ARGB_8888);
    	//创建空的画布
    	Canvas canvas = new Canvas(icon);
    	
    	//创建画笔
    	Paint photoPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
    	photoPaint.setDither(true);
    	photoPaint.setFilterBitmap(true);
    	//获取矩形框
    	Rect src = new Rect(0, 0, photo.getWidth(),photo.getHeight());
    	// The destination is the same size as the source, so the picture is copied unscaled.
    	Rect dst = new Rect(0, 0, width,hight);
    	
    	//画一个图片：原始图片，原始图片的矩形边框，目标位图，目标位图的矩形边框，画笔
    	canvas.drawBitmap(photo, src, dst, photoPaint);
    	//将文字写到该位图上
    	photoPaint.setTextSize(DensityUtil.dip2px(mContext, 13));
    	photoPaint.setTypeface(Typeface.DEFAULT_BOLD);
    	photoPaint.setColor(Color.WHITE);
    	
    	Rect rect = new Rect();
    	String value = "" + item.getAqiValue() ;
    	photoPaint.getTextBounds(value, 0, value.length(), rect);
    	//横向、纵向居中
    	float xPos = (float) ((width - rect.width())/2.0);
		float yPos = (float) ((rect.height() + hight)/2.0);
		canvas.drawText("" + item.getAqiValue(), xPos, yPos, photoPaint);
		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();
    	
		return new BitmapDrawable(mContext.getResources(), icon);
    }
    
    @Override
    protected OverlayItem createItem(int i) {
        return overlayItemList.get(i);
    }

    @Override
    public int size() {
        return overlayItemList.size();
    }
    
    
    @Override
    public ArrayList<OverlayItem> getAllItem() {
        return super.getAllItem();
    }

    @Override
    protected boolean onTap(int i) {
        return true;
    }
}
