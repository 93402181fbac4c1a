/*
 * Draws an hourly AQI history chart. Each draw first recomputes the layout from the view's current
 * size. It then paints striped background rows, a colour-banded Y scale with its labels, and
 * finally the data line with hour labels under the X axis. The Y scale is not linear. Rows stand
 * for 0–50, 50–100, 100–150, 150–200, 200–300 and 300–500, so getDataPoint and drawXY must agree
 * on this six-row layout.
 */
package com.zenvobex.epma.product.sh.aqi.line;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.zenvobex.epma.product.common.tools.DensityUtil;
import com.zenvobex.epma.product.sh.vo.AQICommonInfoDto;

import java.util.List;

public class AQIHistoryLineView extends View {

	
	/**
	 * Sets the number of background rows, and itemHeight is the chart height divided by it. drawXY
	 * and getDataPoint are written for exactly six rows, so changing this misaligns the scale with
	 * the plotted points.
	 */
	private int BackgroundRowCount = 6;
	private Context mContext;
	private Paint textPaint;
	private int marginTop = 10;
	private int marginRight = 0;
	private int marginLeft = 0;
	private int marginBottom = 30;
	private float currentX;

	public AQIHistoryLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initSurfaceView(context);
	}

	public AQIHistoryLineView(Context context) {
		super(context);
		initSurfaceView(context);
	}

	public List<AQICommonInfoDto> getmDatas() {
		return mDatas;
	}

	/**
	 * Keeps the caller's list by reference, so later changes to that list appear on the next draw.
	 * invalidate schedules onDraw.
	 */
	public void setmDatas(List<AQICommonInfoDto> mDatas) {
		this.mDatas = mDatas;
		invalidate();
	}

	/**
	 * The same white paint draws the axis labels, hour labels, point dots and the X axis line.
	 */
	private void initSurfaceView(Context context) {
		mContext = context;
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(DensityUtil.dip2px(mContext, 12));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawLine(canvas);
	}

	/**
	 * These are recomputed on every draw by initGraphiceValue and drawBackground. They are only
	 * valid during and after a draw.
	 */
	Rect contentRect;
	int itemHeight;
	int width = 0;
	Rect yRect = null;
	Rect lineRect = null;
	int yRoundWidth = 0;

	List<AQICommonInfoDto> mDatas = null;

	private void drawLine(Canvas canvas) {
		// The order matters: drawBackground sets itemHeight, which drawXY and getDataPoint read.
		// If either ran first, it would use the value from the previous draw, or 0 on the first
		// draw.
		initGraphiceValue();
		drawBackground(canvas);
		drawXY(canvas);
		drawPoint(canvas);
	}

	/**
	 * Splits the view into a 30dp strip on the left for the Y labels and the line area to its
	 * right. The bottom 20dp is left free for the hour labels that drawPoint places below
	 * lineRect.
	 */
	private void initGraphiceValue() {
		width = DensityUtil.dip2px(mContext, 30);
		contentRect = new Rect();
		contentRect.top = DensityUtil.dip2px(mContext, marginTop);
		contentRect.left = DensityUtil.dip2px(mContext, marginLeft);
		contentRect.right = getWidth() - DensityUtil.dip2px(mContext, marginRight);
		contentRect.bottom = getHeight() - DensityUtil.dip2px(mContext, 20);

		yRect = new Rect(contentRect.left, contentRect.top, contentRect.left
				+ width, contentRect.bottom);
		lineRect = new Rect(yRect.right, contentRect.top, contentRect.right,
				contentRect.bottom);
		yRoundWidth = DensityUtil.dip2px(mContext, 6);
	}

	// 加点
	private void drawPoint(Canvas canvas) {
		Paint tempPaint = new Paint();
		tempPaint.setAntiAlias(true);
		tempPaint.setColor(Color.parseColor("#04ddf7"));
		tempPaint.setStrokeWidth(4f);

		Paint linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setColor(Color.argb(80, 255, 255, 255));

		// The paints are built before this check, and returning here leaves only the background
		// and axes drawn.
		if (mDatas == null || mDatas.size() == 0)
			return;

		Point currentPoint = null;
		Point prePoint = null;
		AQICommonInfoDto itemData = null;
		// Each pass draws the segment from the previous point to this one, so a list of one item
		// gets no segment and only the final dot and label.
		for (int index = 0; index < mDatas.size(); index++) {
			itemData = mDatas.get(index);
			currentPoint = getDataPoint(itemData);

			if (index != 0) {
				canvas.drawLine(prePoint.x, prePoint.y, currentPoint.x,
						currentPoint.y, tempPaint);
				// Places dots at indices 0, 5, 10 and so on. Each dot is drawn one pass later, at
				// prePoint, so it sits on top of the segment that leaves it.
				if ((index - 1) % 5 == 0) { // 小圆点
					canvas.drawCircle(prePoint.x, prePoint.y, 6, textPaint);
				}

				// Draws a vertical grid line at every fifth index except index 0, whose position
				// is the left edge of the line area.
				if (index % 5 == 0) {
					canvas.drawLine(currentPoint.x, lineRect.top,
							currentPoint.x, lineRect.bottom, linePaint);
				}
			}

			if (index % 5 == 0) {
				canvas.drawText(itemData.getPublishHour(), currentPoint.x
						- DensityUtil.dip2px(mContext, 10), lineRect.bottom
						+ DensityUtil.dip2px(mContext, 10), textPaint);
			}

			prePoint = currentPoint;
		}

		// The last point always gets a dot and an hour label, whatever its index.
		if (currentPoint != null) {
			canvas.drawCircle(currentPoint.x, currentPoint.y, 6, textPaint);
			canvas.drawText(itemData.getPublishHour(), currentPoint.x
					- DensityUtil.dip2px(mContext, 10), lineRect.bottom
					+ DensityUtil.dip2px(mContext, 10), textPaint);
		}

	}

	/**
	 * x is the index times an equal slot width. For example, a 300px line area with 12 items gives
	 * 25px slots, so item 4 sits at lineRect.left + 100. indexOf returns the first equal element,
	 * so an item equal to an earlier one is drawn at the earlier x.
	 */
	private Point getDataPoint(AQICommonInfoDto aqiCommonInfoDto) {
		Point posPoint = new Point();
		int itemWidth = lineRect.width() / mDatas.size();
		posPoint.x = lineRect.left + mDatas.indexOf(aqiCommonInfoDto)
				* itemWidth;

		int value = aqiCommonInfoDto.getAqiValue();
		// Each branch maps its AQI range onto one row. For example, with itemHeight 50, a value of
		// 75 gives bottom − 50 − 50·25/50 = bottom − 75. A value of 250 gives bottom − 200 −
		// 50·50/100 = bottom − 225. Integer division truncates partial pixels.
		if (value >= 0 && value <= 50) {
			posPoint.y = lineRect.bottom - (itemHeight * value / 50);
		} else if (value > 50 && value <= 100) {
			posPoint.y = lineRect.bottom - itemHeight - (itemHeight * (value - 50) / 50);
		} else if (value > 100 && value <= 150) {
			posPoint.y = lineRect.bottom - itemHeight * 2 - (itemHeight * (value - 100)/ 50);
		} else if (value > 150 && value <= 200) {
			posPoint.y = lineRect.bottom - itemHeight * 3 - (itemHeight * (value - 150)/ 50);
		} else if (value > 200 && value <= 300) {
			posPoint.y = lineRect.bottom - itemHeight * 4 - (itemHeight * (value - 200)/ 100);
		} else if (value > 300) {
			posPoint.y = lineRect.bottom - itemHeight * 5 - (itemHeight * (Math.min(value, 500) - 300)/ 200);
		}
		// Values of 500 and above sit at the top of the scale. Values below 0 match no branch and
		// leave y at 0.
		return posPoint;
	}

	private void drawXY(Canvas canvas) {
		// This offset is in raw pixels, not dp. It shifts each label down so it lines up with its
		// band boundary.
		int panDistance = 5;
		// The coloured strip is yRoundWidth wide and sits at the right edge of the label column.
		// The text starts at the column's left edge.
		int left = yRect.left + yRect.width() - yRoundWidth;
		int textLeft = yRect.left;
		
		
		Paint tempPaint = new Paint();
		tempPaint.setAntiAlias(true);
		tempPaint.setColor(Color.parseColor("#540c1f"));

		
		// 绘制Y坐标
		canvas.drawText("500", textLeft, yRect.top + panDistance, this.textPaint);
		Rect itemRect = new Rect(left, yRect.top, yRect.right, yRect.top
				+ itemHeight);
		canvas.drawRect(itemRect, tempPaint);

		tempPaint.setColor(Color.parseColor("#4d1652"));
		canvas.drawText("300", textLeft, yRect.top + itemHeight + panDistance,
				this.textPaint);
		Rect itemRect1 = new Rect(left, yRect.top + itemHeight, yRect.right,
				yRect.top + itemHeight * 2);
		canvas.drawRect(itemRect1, tempPaint);

		tempPaint.setColor(Color.parseColor("#a42727"));
		canvas.drawText("200", textLeft, yRect.top + itemHeight * 2
				+ panDistance, this.textPaint);
		Rect itemRect2 = new Rect(left, yRect.top + itemHeight * 2,
				yRect.right, yRect.top + itemHeight * 3);
		canvas.drawRect(itemRect2, tempPaint);

		tempPaint.setColor(Color.parseColor("#db8026"));
		canvas.drawText("150", textLeft, yRect.top + itemHeight * 3
				+ panDistance, this.textPaint);
		Rect itemRect3 = new Rect(left, yRect.top + itemHeight * 3,
				yRect.right, yRect.top + itemHeight * 4);
		canvas.drawRect(itemRect3, tempPaint);
		

		tempPaint.setColor(Color.parseColor("#bfc118"));
		canvas.drawText("100", textLeft, yRect.top + itemHeight * 4
				+ panDistance, this.textPaint);
		Rect itemRect4 = new Rect(left, yRect.top + itemHeight * 4,
				yRect.right, yRect.top + itemHeight * 5);
		canvas.drawRect(itemRect4, tempPaint);
		
		tempPaint.setColor(Color.parseColor("#0cae0c"));

		canvas.drawText("50", textLeft, yRect.top + itemHeight * 5
				+ panDistance, this.textPaint);
		Rect itemRect5 = new Rect(left, yRect.top + itemHeight * 5,
				yRect.right, yRect.top + itemHeight * 6);
		canvas.drawRect(itemRect5, tempPaint);
		
		// The "0" label and the X axis sit at top + 6·itemHeight. Because itemHeight is truncated,
		// this can be a few pixels above lineRect.bottom.
		canvas.drawText("0", textLeft, yRect.top + itemHeight * 6
				+ panDistance, this.textPaint);

		// X line
		canvas.drawLine(left, yRect.top + itemHeight * 6, contentRect.right,
				yRect.top + itemHeight * 6, this.textPaint);

	}

	private void drawBackground(Canvas canvas) {
		Paint evenRowPaint = new Paint();
		evenRowPaint.setAntiAlias(true);
		evenRowPaint.setColor(Color.argb(15, 255, 255, 255));

		Paint oddRowPaint = new Paint();
		oddRowPaint.setAntiAlias(true);
		oddRowPaint.setColor(Color.TRANSPARENT);

		// Integer division: a 305px line area gives itemHeight 50, and the leftover 5px at the
		// bottom is not striped.
		itemHeight = lineRect.height() / BackgroundRowCount;

		for (int index = 0; index < BackgroundRowCount; index++) {
			Rect itemRect = new Rect(lineRect.left, lineRect.top + itemHeight
					* index, lineRect.right , lineRect.top + (index + 1)
					* itemHeight );

			// Even rows get a faint white fill and odd rows stay transparent, which gives
			// alternating stripes.
			if (index % 2 == 0) {
				canvas.drawRect(itemRect, evenRowPaint);
			} else {
				canvas.drawRect(itemRect, oddRowPaint);
			}
		}
	}

	public void surfaceDestroyed(SurfaceHolder holder) {

	}

}
