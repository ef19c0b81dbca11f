/*
 * Puts a TextView straight into the activity's content frame and posts its removal to the main
 * looper, so the caller keeps no reference and cancels nothing. Several calls stack several
 * labels.
 */
package com.ff.generaladaptiveapps;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A message over the game, without a spinner. Call it on the UI thread.
 */
public class SVProgressHUD {
	/**
	 * Shows text centred over the activity's content and removes it after the given seconds.
	 */
	public static void showInViewWithoutIndicator(Activity activity, String text, float seconds) {
		// Added last, the label draws over the game view.
		final FrameLayout content = activity.findViewById(android.R.id.content);
		final TextView label = new TextView(activity);
		label.setText(text);
		label.setTextColor(Color.WHITE);
		// ARGB black at alpha 0xCC, so the game shows faintly through.
		label.setBackgroundColor(0xCC000000);
		label.setGravity(Gravity.CENTER);
		label.setPadding(32, 32, 32, 32);
		content.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				content.removeView(label);
			}
		}, Math.round(seconds * 1000));
	}
}
