/*
 * Draws an AQI history chart directly on a SurfaceView surface. A left strip holds band labels
 * from 0 to 500 with a colour bar per band. The plot area has six alternating background rows and
 * one point per record, joined by lines, with an hour label under every third record. Drawing
 * happens only when setmDatas is called or the surface is created: each time the canvas is locked,
 * drawLine runs and the result is posted. drawLine recomputes all geometry from the current view
 * size on every pass, and surfaceChanged does nothing, so a size change alone triggers no redraw.
 */
package com.zenvobex.epma.product.sh.aqi.line;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zenvobex.epma.product.common.tools.DensityUtil;
import com.zenvobex.epma.product.sh.vo.AQICommonInfoDto;

import java.util.List;

public class AQIHistoryLineSurfaceView extends SurfaceView implements
		SurfaceHolder.Callback {
	private SurfaceHolder surfaceHolder;
	private Context mContext;
	/**
	 * 背景行数
	 */
	private int BackgroundRowCount = 6;//默认为6行
	/**
	 * 上/下/左/右间距
	 */
	private int  marginTop=10,marginRight=10,marginLeft=10,marginBottom=10;
	/**
	 * Y轴内容宽度
	 */
	int width = 0;
	/**
	 * Y轴内容区
	 */
	Rect yRect = null;
	/**
	 * 折线图内容区
	 */
	Rect lineRect = null;
	/**
	 * 当前手指所在位置对应的X值
	 */
	private float currentX;
	/**
	 * 用于绘制文本
	 */
	private Paint textPaint = null;
	/**
	 * 内容区域
	 */
	Rect contentRect = null;
	/**
	 * 每项高度
	 */
	int itemHeight;

	/**
	 * 数据
	 */
	List<AQICommonInfoDto> mDatas = null;


	public List<AQICommonInfoDto> getmDatas() {
		return mDatas;
	}

	/**
	 * Drawing happens at once on the caller's thread; the list is held, not copied. Before the
	 * surface exists there is no canvas, and surfaceCreated draws the held list.
	 */
	public void setmDatas(List<AQICommonInfoDto> mDatas) {
		this.mDatas = mDatas;
		Canvas canvas = surfaceHolder.lockCanvas();
		if (canvas != null) {
			drawLine(canvas);
			surfaceHolder.unlockCanvasAndPost(canvas);
		}
	}


	public AQIHistoryLineSurfaceView(Context context) {
		super(context);
		initSurfaceView(context);
	}

	public AQIHistoryLineSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initSurfaceView(context);
	}


	private void initSurfaceView(Context context) {
		mContext = context;
		surfaceHolder = this.getHolder();
		surfaceHolder.addCallback(this);
		surfaceHolder.setFormat(PixelFormat.OPAQUE);
		// 初始化绘制文本的画笔
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(Color.WHITE);
		// 25 is in pixels, so label size does not scale with density.
		textPaint.setTextSize(25);

		// Z-order settings take effect only when made before the view is attached to a window,
		// which is why they are applied from the constructors.
		setZOrderMediaOverlay(true);
		setZOrderOnTop(false);
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Claims every touch without acting on it, so gestures that start on the chart are not
		// passed to views behind it.
		return true;
	}

	/**   
	* @description   清理画布
	*/
	private void clearCavas(){
		Canvas canvas = surfaceHolder.lockCanvas();
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		surfaceHolder.unlockCanvasAndPost(canvas);
	}



	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Draws whatever list is held at this moment, possibly null, in which case only the
		// background and axis appear.
		Canvas canvas = surfaceHolder.lockCanvas();
		drawLine(canvas);
		surfaceHolder.unlockCanvasAndPost(canvas);
	}


	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}


	/**   
	* @description   绘制
	*/
	private void drawLine(Canvas canvas) {
		// The order matters: initGraphiceValue builds the rects and drawBackground sets
		// itemHeight, which both drawXY and getDataPoint read. The last frame is cleared first.
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		initGraphiceValue();
		//背景
		drawBackground(canvas);
		//XY轴文字内容
		drawXY(canvas);
		//线
		drawPoint(canvas);
	}

	/**
	 * @description   初始化坐标系统值
	 */
	private void initGraphiceValue() {
		 // For example, on a 1080 × 1920 pixel view where dip2px gives 450 for 150 dp and 150 for
		 // 50 dp, contentRect spans x 10 to 1070 and y 10 to 1770. yRect then covers x 10 to 460
		 // and lineRect x 460 to 1070.
		 width = DensityUtil.dip2px(mContext, 150);
		contentRect = new Rect();
		contentRect.top =marginTop;
		contentRect.left = marginLeft;
		contentRect.right = this.getWidth() - marginRight;
		contentRect.bottom = this.getHeight() - DensityUtil.dip2px(mContext, 50);//留出文字区域
		yRect = new Rect(contentRect.left, contentRect.top, contentRect.left
				+ width, contentRect.bottom);
		lineRect = new Rect(yRect.right, contentRect.top, contentRect.right,
				contentRect.bottom);

	}


	/**   
	* @description   绘制点
	*/
	private void drawPoint(Canvas canvas) {
		// 折线画笔
		Paint tempPaint = new Paint();
		tempPaint.setAntiAlias(true);
		tempPaint.setColor(Color.parseColor("#04ddf7"));
		tempPaint.setStrokeWidth(4);
		// 竖线
		Paint linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setColor(Color.argb(30, 255, 255, 255));

		Point currentPoint = null;
		Point prePoint = null;
		// Background and axis are already drawn by this point, so a null or empty list leaves just
		// the empty grid.
		if (mDatas == null || mDatas.size() == 0)
			return;

		for (int i = 0; i < mDatas.size(); i++) {
			  AQICommonInfoDto itemData = mDatas.get(i);
			  currentPoint = getDataPoint(itemData);
			// For each index above 0, a segment joins the previous point to this one. A larger dot
			// marks the previous point when i-1 is a multiple of 3, and a faint vertical line
			// marks this point when i is a multiple of 3.
			if(i!=0){
			 //线
			 canvas.drawLine(prePoint.x,prePoint.y,currentPoint.x,currentPoint.y, tempPaint);
			 //大点
			if((i-1)%3==0) canvas.drawCircle(prePoint.x,prePoint.y, 6, textPaint);
			//绘制竖线
			if(i%3==0){
				canvas.drawLine(currentPoint.x,lineRect.top,currentPoint.x,lineRect.bottom, linePaint);
			}
			 }

			//绘制文字
			if(i%3==0){
				// Labels go on items 0, 3, 6 and so on (8 labels for 24 records), drawn 50 dp left
				// of the point and 30 dp below the plot, inside the strip initGraphiceValue leaves
				// free.
				canvas.drawText(itemData.getPublishHour(), currentPoint.x-DensityUtil.dip2px(mContext,50), lineRect.bottom+DensityUtil.dip2px(mContext,30), textPaint);
			}
			prePoint = currentPoint;
		}
		// 绘制最后一个点
		if(currentPoint!=null)	canvas.drawCircle(currentPoint.x,currentPoint.y, 4, textPaint);
	}

	/**   
	* @description   获取数据对应的点
	*/
	private Point getDataPoint(AQICommonInfoDto aqiCommonInfoDto) {
		Point posPoint = new Point();
		// Integer division: with a 610 px plot and 24 records each step is 25 px, and the last
		// point sits at left + 575. indexOf returns the first equal record, so records that
		// compare equal share one x position.
		int itemWidth = lineRect.width()/ mDatas.size();
		posPoint.x = lineRect.left + mDatas.indexOf(aqiCommonInfoDto)
					 * itemWidth;
		int aqiValue = aqiCommonInfoDto.getAqiValue();
		// Each band climbs one itemHeight, covering 50 AQI per band up to 200 and 100 for 200–300.
		// With itemHeight 280, AQI 75 lands at bottom − 280 − 280 × 25 / 50 = bottom − 420;
		// multiplying before dividing keeps the position from snapping to whole bands.
		if (aqiValue >= 0 && aqiValue <= 50) {
			posPoint.y = lineRect.bottom - itemHeight * (aqiValue) / 50;
		} else if (aqiValue > 50 && aqiValue <= 100) {
			posPoint.y = lineRect.bottom - itemHeight * 1 - (itemHeight)
								 * (aqiValue - 50) / 50;
		} else if (aqiValue > 100 && aqiValue <= 150) {
			posPoint.y = lineRect.bottom - itemHeight * 2 - (itemHeight)
								 * (aqiValue - 100) / 50;
		} else if (aqiValue > 150 && aqiValue <= 200) {
			posPoint.y = lineRect.bottom - itemHeight * 3 - (itemHeight)
								 * (aqiValue - 150) / 50;
		} else if (aqiValue > 200 && aqiValue <= 300) {
			posPoint.y = lineRect.bottom - itemHeight * 4 - (itemHeight)
								 * (aqiValue - 200) / 100;
		} else if (aqiValue > 300) {
			// Values of 500 or more sit at the top of the scale; below 0 match no band and keep y
			// at 0, the top edge.
			posPoint.y = lineRect.bottom-itemHeight*5-(itemHeight)*(Math.min(aqiValue, 500)-300)/200;
		}
		return posPoint;
	}

	/**
	 * @param canvas
	 * @description  绘制XY轴
	 */
	private void drawXY(Canvas canvas) {
		int drawTextTop = 5;
		// The colour bars fill the right quarter of the Y strip; with width 450 they start 337 px
		// in. Labels sit at row boundaries from the top, 500 down to 0, shifted 5 px down because
		// drawText places the baseline.
		int colorTopX =  yRect.left + width * 3 / 4;
		int drawXStartX =yRect.left;
		Paint tempPaint = new Paint();
		tempPaint.setAntiAlias(true);
		tempPaint.setColor(Color.parseColor("#540c1f"));
		canvas.drawText("500", drawXStartX, yRect.top + drawTextTop, textPaint);
		Rect itemRect = new Rect(colorTopX, yRect.top, yRect.right,
				yRect.top + itemHeight);
		canvas.drawRect(itemRect, tempPaint);
		tempPaint.setColor(Color.parseColor("#4d1652"));
		canvas.drawText("300", drawXStartX, yRect.top + itemHeight + drawTextTop, textPaint);
		itemRect = new Rect(colorTopX, yRect.top + itemHeight, yRect.right,
				yRect.top + itemHeight * 2);
		canvas.drawRect(itemRect, tempPaint);
		tempPaint.setColor(Color.parseColor("#a42727"));
		canvas.drawText("200", drawXStartX, yRect.top + itemHeight * 2 + drawTextTop, textPaint);
		itemRect = new Rect(colorTopX, yRect.top + itemHeight * 2, yRect.right,
				yRect.top + itemHeight * 3);
		canvas.drawRect(itemRect, tempPaint);
		tempPaint.setColor(Color.parseColor("#db8026"));
		canvas.drawText("150", drawXStartX, yRect.top + itemHeight * 3 + drawTextTop, textPaint);
		itemRect = new Rect(colorTopX, yRect.top + itemHeight * 3, yRect.right,
				yRect.top + itemHeight * 4);
		canvas.drawRect(itemRect, tempPaint);
		tempPaint.setColor(Color.parseColor("#bfc118"));
		canvas.drawText("100", drawXStartX, yRect.top + itemHeight * 4 + drawTextTop, textPaint);
		itemRect = new Rect(colorTopX, yRect.top + itemHeight * 4, yRect.right,
				yRect.top + itemHeight * 5);
		canvas.drawRect(itemRect, tempPaint);
		tempPaint.setColor(Color.parseColor("#0cae0c"));
		canvas.drawText("50", drawXStartX, yRect.top + itemHeight * 5 + drawTextTop, textPaint);
		itemRect = new Rect(colorTopX, yRect.top + itemHeight * 5, yRect.right,
				yRect.top + itemHeight * 6);
		canvas.drawRect(itemRect, tempPaint);
		canvas.drawText("0", drawXStartX, yRect.top + itemHeight * 6 + drawTextTop, textPaint);
		//线
		canvas.drawLine(colorTopX,yRect.top + itemHeight * 6, contentRect.right,yRect.top + itemHeight * 6, textPaint);
	}



	/**   
	* @description  绘制背景
	*/
	private void drawBackground(Canvas canvas){
		// 内容背景
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setColor(Color.argb(15,255, 255, 255));

		Paint tempPaint = new Paint();
		tempPaint.setAntiAlias(true);
		tempPaint.setColor(Color.TRANSPARENT);

		// Integer division: a 1760 px plot gives rows of 293 px, and the 2 px remainder below the
		// last row stays unstriped.
		itemHeight = lineRect.height()/BackgroundRowCount;

		for (int i = 0; i < BackgroundRowCount; i++) {
			Rect itemRect = new Rect(lineRect.left,lineRect.top+itemHeight*i,lineRect.right,lineRect.top+itemHeight*(i+1));
			// Even rows get the faint white fill and odd rows the transparent paint, which leaves
			// the cleared surface showing, so the rows alternate as stripes.
			if(i%2==0){
				canvas.drawRect(itemRect, p);
			}else{
				canvas.drawRect(itemRect, tempPaint);
			}
		}



	}

}
