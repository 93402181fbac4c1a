/*
 * Adds pull-to-refresh to a ScrollView. It inserts a header above the first child's contents and
 * hides it with a negative top padding equal to the header's measured height. onTouchEvent tracks
 * a drag that starts at scroll position zero, turns a third of the finger's travel into header
 * padding, and switches between PULL_TO_REFRESH and RELEASE_TO_REFRESH. On lift, the ready state
 * becomes REFRESHING and the listener is called; the header then stays fully shown until
 * onRefreshComplete returns it to DONE. changeState alone sets the text, arrow and spinner for
 * each state.
 */
package com.zenvobex.epma.product.sh.aqi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenvobex.epma.product.common.tools.ComTimerTools;
import com.zenvobex.epma.product.sh.R;

/**
 * A ScrollView with pull-to-refresh: pulled down from its top, the header (pulllist_head) shows
 * above its content; released once the header is fully shown, it calls the listener and shows
 * "refreshing" until onRefreshComplete.
 */
public class CustomScrollView extends ScrollView {

	public interface OnRefreshListener {
		void onRefresh();
	}

	/**
	 * Header states: DONE is hidden, PULL_TO_REFRESH is partly shown, RELEASE_TO_REFRESH is pulled
	 * far enough to refresh on lift, and REFRESHING waits for onRefreshComplete.
	 */
	private static final int DONE = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int RELEASE_TO_REFRESH = 2;
	private static final int REFRESHING = 3;
	/** The header moves a third of the finger's way. */
	private static final int RATIO = 3;

	private View mHeadView;
	private TextView mTipsText;
	private TextView mLastUpdatedText;
	private ImageView mArrowImage;
	private ProgressBar mProgressBar;
	/**
	 * A top padding of minus this height hides the header; zero shows it whole.
	 */
	private int mHeadHeight;
	private int mState = DONE;
	/**
	 * The Y where the pull began, or -1 while no pull is being tracked.
	 */
	private float mStartY = -1;
	private OnRefreshListener mRefreshListener;

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The header goes first inside the scroll view's single child.
		ViewGroup content = (ViewGroup) getChildAt(0);
		mHeadView = LayoutInflater.from(getContext()).inflate(R.layout.pulllist_head, content, false);
		mTipsText = (TextView) mHeadView.findViewById(R.id.head_tipsTextView);
		mLastUpdatedText = (TextView) mHeadView.findViewById(R.id.head_lastUpdatedTextView);
		mArrowImage = (ImageView) mHeadView.findViewById(R.id.head_arrowImageView);
		mProgressBar = (ProgressBar) mHeadView.findViewById(R.id.head_progressBar);
		// Measured without limits because the header is not laid out yet, so its natural height is
		// known in time to hide it.
		mHeadView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		mHeadHeight = mHeadView.getMeasuredHeight();
		content.addView(mHeadView, 0);
		// Hides the header and sets its starting text and icons.
		changeState(DONE);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mRefreshListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A pull is tracked only when the touch lands while the view is scrolled to the top.
			mStartY = getScrollY() == 0 ? event.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			// No pulling happens while a refresh runs; the move still goes on to ScrollView.
			if (mState == REFRESHING) {
				break;
			}
			// A drag that began lower down starts a pull once it has scrolled back to the top.
			if (mStartY < 0 && getScrollY() == 0) {
				mStartY = event.getY();
			}
			if (mStartY >= 0) {
				// E.g. with a 60 px header, a finger 240 px below the start gives 80, which is at
				// least 60, so the state is RELEASE_TO_REFRESH with padding 20. At 120 px it gives
				// 40, so the state is PULL_TO_REFRESH with padding -20.
				int pulled = (int) (event.getY() - mStartY) / RATIO;
				if (pulled > 0) {
					changeState(pulled >= mHeadHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
					mHeadView.setPadding(0, pulled - mHeadHeight, 0, 0);
					// Consuming the move stops ScrollView from scrolling while the header is being
					// pulled.
					return true;
				}
				// Moving back to or above the start point hides the header again.
				changeState(DONE);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Ends tracking, so the next gesture must begin at the top to pull.
			mStartY = -1;
			if (mState == RELEASE_TO_REFRESH) {
				changeState(REFRESHING);
				if (mRefreshListener != null) {
					mRefreshListener.onRefresh();
				}
			} else if (mState == PULL_TO_REFRESH) {
				// A short pull snaps back; in DONE or REFRESHING a lift changes nothing.
				changeState(DONE);
			}
			break;
		}
		// Every event reaches ScrollView except a move that pulled the header.
		return super.onTouchEvent(event);
	}

	/** Ends the refresh that a release started, and notes the time. */
	public void onRefreshComplete() {
		mLastUpdatedText.setText(ComTimerTools.getCurrentHourMinuter());
		changeState(DONE);
	}

	private void changeState(int state) {
		mState = state;
		switch (state) {
		case RELEASE_TO_REFRESH:
			mTipsText.setText(R.string.release_to_refresh);
			break;
		case REFRESHING:
			mTipsText.setText(R.string.refreshing);
			mHeadView.setPadding(0, 0, 0, 0);
			break;
		case DONE:
			// A negative padding of the full height moves the header out of view above the
			// content.
			mHeadView.setPadding(0, -mHeadHeight, 0, 0);
			// fall through: the hidden header reads "pull to refresh" for the next pull
		default:
			mTipsText.setText(R.string.pull_to_refresh);
			break;
		}
		// The spinner and the arrow never show together, and the arrow turns over only while a
		// release would refresh.
		mProgressBar.setVisibility(state == REFRESHING ? View.VISIBLE : View.GONE);
		mArrowImage.setVisibility(state == REFRESHING ? View.GONE : View.VISIBLE);
		mArrowImage.setRotation(state == RELEASE_TO_REFRESH ? 180 : 0);
	}
}
