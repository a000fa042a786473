/*
 * Draws divider drawables between the visible children of a LinearLayout, reading the divider, the
 * show-dividers flags and the divider padding from the standard android attributes. Before each
 * measure pass, layoutDividers gives every child that takes a divider a top or left margin equal
 * to the divider's height or width, so the parent's own layout leaves a gap for it. onDraw then
 * paints the drawable into that gap, at the child's edge minus that margin. Both passes decide
 * which children get a divider through hasDividerBeforeChildAt.
 */
package com.cyrotec.app.mass.pay.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

@SuppressWarnings("ResourceType")
@SuppressLint("NewApi")
public class IcsLinearLayout extends LinearLayout{

	/**
	 * Attributes are read by position in ATTRS. Divider padding and showDividers default to 0, and
	 * 0 lacks the middle flag, so no divider shows unless the attribute or setShowDividers
	 * supplies it.
	 */
	public IcsLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		final TypedArray a = context.obtainStyledAttributes(attrs,
				ATTRS);
		setDividerDrawable(a.getDrawable(DIVIDER_INDEX));
		dividerPadding = a.getDimensionPixelSize(DIVIDER_PADDING_INDEX, 0);
		showDividers = a.getInteger(SHOW_DIVIDERS_INDEX, 0);
		a.recycle();
	}

	private int dividerWidth;
	private int dividerHeight;
	private int dividerPadding;
	private Drawable divider;
	private int showDividers;

	/**
	 * Passing the current drawable again does nothing. Otherwise the drawable's own reported size
	 * is cached for margins and bounds. Drawing is enabled only while a drawable is set, so onDraw
	 * runs only then.
	 */
	public void setDividerDrawable(Drawable dividerDrawable) {
		if (dividerDrawable == divider)
			return;
		divider = dividerDrawable;
		if (dividerDrawable != null) {
			dividerWidth = dividerDrawable.getIntrinsicWidth();
			dividerHeight = dividerDrawable.getIntrinsicHeight();
		} else {
			dividerWidth = 0;
			dividerHeight = 0;
		}
		setWillNotDraw(dividerDrawable == null);
		requestLayout();
	}

	/**
	 * Margins must be written before super.onMeasure so the measured child sizes and positions
	 * already include the divider gaps.
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		layoutDividers();
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * A vertical layout reserves the gap above a child through topMargin, and a horizontal one
	 * reserves it to the left through leftMargin. Children without a divider keep their margins as
	 * they are.
	 */
	protected void layoutDividers() {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			int index = indexOfChild(child);
			int orientation = getOrientation();
			LayoutParams params = (LayoutParams) child.getLayoutParams();
			if (hasDividerBeforeChildAt(index)) {
				if (orientation == VERTICAL) {
					params.topMargin = dividerHeight;
				} else {
					params.leftMargin = dividerWidth;
				}
			}
		}
	}

	public void setShowDividers(int showDividers) {
		this.showDividers = showDividers;
	}

	/**
	 * Only the middle flag is checked, and the first index never qualifies. Example: children A
	 * (GONE), B, C. Index 1 finds only A before it, which is GONE, so it returns false. Index 2
	 * finds B visible, so it returns true.
	 */
	public boolean hasDividerBeforeChildAt(int childIndex) {
		if (childIndex == 0 || childIndex == getChildCount()) {
			return false;
		}
		if ((showDividers & SHOW_DIVIDER_MIDDLE) == 0) {
			return false;
		}
		for (int i = childIndex - 1; i >= 0; i--) {
			if (getChildAt(i).getVisibility() != GONE) {
				return true;
			}
		}
		return false;
	}

	protected void onDraw(Canvas canvas) {
		if (divider != null) {
			if (getOrientation() == VERTICAL) {
				drawHorizontalDividers(canvas);
			} else {
				drawVerticalDividers(canvas);
			}
		}
		super.onDraw(canvas);
	}

	/**
	 * Used for horizontal layouts. Each bar starts at the child's left edge minus its left margin,
	 * which is where the reserved gap begins.
	 */
	private void drawVerticalDividers(Canvas canvas) {
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);

			if (child != null && child.getVisibility() != GONE) {
				if (hasDividerBeforeChildAt(i)) {
					final LayoutParams lp = (LayoutParams) child.getLayoutParams();
					final int position = child.getLeft() - lp.leftMargin;
					drawVerticalDivider(canvas, position);
				}
			}
		}
	}

	/**
	 * The bar spans the height inside the padding, inset by dividerPadding. Example: height 100,
	 * top and bottom padding 10, dividerPadding 5 gives top 15 and bottom 85.
	 */
	public void drawVerticalDivider(Canvas canvas, int left) {
		divider.setBounds(left, getPaddingTop() + dividerPadding,
				left + dividerWidth, getHeight() - getPaddingBottom()
						- dividerPadding);
		divider.draw(canvas);
	}

	private void drawHorizontalDividers(Canvas canvas) {
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);

			if (child != null && child.getVisibility() != GONE) {
				if (hasDividerBeforeChildAt(i)) {
					final LayoutParams lp = (LayoutParams) child
							.getLayoutParams();
					final int position = child.getTop() - lp.topMargin;
					drawHorizontalDivider(canvas, position);
				}
			}
		}
	}


	/**
	 * This mirrors drawVerticalDivider across the width. The bar is dividerHeight tall, starting
	 * at top.
	 */
	private void drawHorizontalDivider(Canvas canvas, int top) {
		divider.setBounds(getPaddingLeft() + dividerPadding, top, getWidth()
				- getPaddingRight() - dividerPadding, top + dividerHeight);
		divider.draw(canvas);
	}

	/**
	 * The order here must match DIVIDER_INDEX, SHOW_DIVIDERS_INDEX and DIVIDER_PADDING_INDEX.
	 */
	private static final int[] ATTRS = new int[] {
		android.R.attr.divider,  
		android.R.attr.showDividers,
		android.R.attr.dividerPadding,
	};

	private static final int DIVIDER_INDEX = 0;
	private static final int SHOW_DIVIDERS_INDEX = 1;
	private static final int DIVIDER_PADDING_INDEX = 2;
}
