package com.zenvobex.epma.product.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvobex.epma.product.common.tools.DensityUtil;
import com.zenvobex.epma.product.sh.R;

public class ComDialog extends Dialog {
	/**
	 * Shared by every ComDialog. A positive-button listener can set it to false to keep the dialog
	 * open for that one click. The click handler then sets it back to true, so the next click
	 * dismisses again.
	 */
	public static boolean IsOkBtDissmis = true;

	public ComDialog(Context context) {
		super(context);
	}

	public ComDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Collects the texts, listeners and body view, then builds the dialog in create(). A button
	 * whose text is null is hidden. A non-null message takes precedence over contentView.
	 */
	public static class Builder {
		private Context context;
		private String title;
		private String message;
		private String positiveButtonText;
		private String negativeButtonText;
		private View contentView;
		OnClickListener positiveButtonClickListener, negativeButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * Set the Dialog message from String
		 * 
		 * @param message
		 * @return
		 */
		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		/**
		 * Set the Dialog message from resource
		 * 
		 * @param message
		 * @return
		 */
		public Builder setMessage(int message) {
			this.message = (String) context.getText(message);
			return this;
		}

		/**
		 * Set the Dialog title from resource
		 * 
		 * @param title
		 * @return
		 */
		public Builder setTitle(int title) {
			this.title = (String) context.getText(title);
			return this;
		}

		/**
		 * Set the Dialog title from String
		 * 
		 * @param title
		 * @return
		 */

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		/**
		 * Set the view shown in the dialog body when no message is set
		 * 
		 * @param v
		 * @return
		 */
		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		public View getContentView() {
			return contentView;
		}

		/**
		 * Set the positive button text from resource and its listener
		 * 
		 * @param positiveButtonText
		 * @param listener
		 * @return
		 */
		public Builder setPositiveButton(int positiveButtonText,
				OnClickListener listener) {
			this.positiveButtonText = (String) context
					.getText(positiveButtonText);
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setPositiveButton(String positiveButtonText,
				OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(int negativeButtonText,
				OnClickListener listener) {
			this.negativeButtonText = (String) context
					.getText(negativeButtonText);
			this.negativeButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeButtonText,
				OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		/**
		 * Builds the dialog but does not show it; the caller calls show().
		 */
		public ComDialog create() {

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom style
			final ComDialog dialog = new ComDialog(context, R.style.dialog);
			// inflate the dialog layout
			View layout = inflater.inflate(
					R.layout.com_dialog, null);
			// The width is fixed at 360 dp, converted to pixels, and the height wraps the content.
			dialog.addContentView(layout, new ViewGroup.LayoutParams(DensityUtil.dip2px(
					context, 360), ViewGroup.LayoutParams.WRAP_CONTENT));
			// set the dialog title
			((TextView) layout.findViewById(R.id.title_textview))
					.setText(title);
			// set the confirm button
			if (positiveButtonText != null) {
				((Button) layout.findViewById(R.id.ok_button))
						.setText(positiveButtonText);
				// The listener runs before the flag is checked, so it can clear IsOkBtDissmis to
				// keep the dialog open. Without a listener, the flag alone decides whether the
				// click dismisses.
				if (positiveButtonClickListener != null) {
					((Button) layout.findViewById(R.id.ok_button))
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									positiveButtonClickListener.onClick(dialog,
											DialogInterface.BUTTON_POSITIVE);
									// When the flag is false, the dialog stays open and the flag
									// is reset, so only this one click is held back.
									if (IsOkBtDissmis)
										dialog.dismiss();
									else
										IsOkBtDissmis = true;
								}
							});
				} else {
					((Button) layout.findViewById(R.id.ok_button))
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (IsOkBtDissmis)
										dialog.dismiss();
									else
										IsOkBtDissmis = true;
								}
							});
				}
			} else {
				// if no confirm button just set the visibility to GONE
				layout.findViewById(R.id.ok_button).setVisibility(View.GONE);
			}
			// set the cancel button
			if (negativeButtonText != null) {
				((Button) layout.findViewById(R.id.cancel_button))
						.setText(negativeButtonText);
				// The cancel button always dismisses after its listener and ignores IsOkBtDissmis.
				if (negativeButtonClickListener != null) {
					((Button) layout.findViewById(R.id.cancel_button))
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									negativeButtonClickListener.onClick(dialog,
											DialogInterface.BUTTON_NEGATIVE);
									dialog.dismiss();
								}
							});
				} else {
					((Button) layout.findViewById(R.id.cancel_button))
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
				}
			} else {
				// if no cancel button just set the visibility to GONE
				layout.findViewById(R.id.cancel_button)
						.setVisibility(View.GONE);
			}
			// set the content message
			if (message != null) {
				((TextView) layout.findViewById(R.id.msg_textview))
						.setText(message);
			} else if (contentView != null) {
				// if no message set
				// add the contentView to the dialog body
				((LinearLayout) layout.findViewById(R.id.content))
						.removeAllViews();
				((LinearLayout) layout.findViewById(R.id.content)).addView(
						contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			// This calls the builder's own setContentView, so getContentView() afterwards returns
			// the whole inflated dialog layout.
			setContentView(layout);
			return dialog;
		}
	}
}
