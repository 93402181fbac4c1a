/*
 * Builds a text overlay for the map. Each initTextOverlay call adds one label at a geographic
 * point, taking its colour and size from a Paint that must be set first with setPaint.
 */
package com.zenvobex.epma.product.sh.gis;

import android.graphics.Paint;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Symbol;
import com.baidu.mapapi.map.TextItem;
import com.baidu.mapapi.map.TextOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class CompanyOverLay extends TextOverlay{
	
	
	public CompanyOverLay(MapView mapView) {
		super(mapView);
	}
	
	
	public void  initTextOverlay(GeoPoint pt,String companyName){
		
		TextItem text = new TextItem();
		text.text = companyName;
		text.pt = pt;
		// Reads the paint, so calling this before setPaint throws a NullPointerException.
		text.fontColor = getColor(paint.getColor());
		text.fontSize = (int) paint.getTextSize();
		
		this.addText(text);
	}
	
	private Symbol.Color getColor(int color) {  
        // Unpacks ARGB and sets alpha to opaque. For example, 0x80FF8000 gives red 255, green 128,
        // blue 0 and alpha 255.
        int blue = color & 0xff;  
        int green = color >> 8 & 0xff;  
        int red = color >> 16 & 0xff;  
        Symbol textSymbol = new Symbol();
        Symbol.Color textColor = textSymbol.new Color();  
        textColor.alpha = 0xff;  
        textColor.red = red;  
        textColor.blue = blue;  
        textColor.green = green;  
        return textColor;  
    } 	
	
	private Paint paint;//字体画笔

	public Paint getPaint() {
		return paint;
	}

	public void setPaint(Paint paint) {
		this.paint = paint;
	}

}
