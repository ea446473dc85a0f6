/*
 * Measures as its parent allows, then replaces the height with the measured width, so in a grid of
 * 120 px wide cells each image is 120 by 120 px.
 */
package com.Qualezo.Security.applock.screen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView as tall as it is wide.
 */
public final class SquareImageView extends ImageView {
	public SquareImageView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void onMeasure(final int widthMeasureSpec,
			final int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
	}
}
