/*
 * Draws a balance gauge as a custom view: a dial bitmap centered horizontally at the top, a needle
 * bitmap rotated by the balance, and a plate bitmap near the dial's bottom showing the balance
 * formatted by UtilsTextFormat plus " EUR". Bitmaps, paints and the font are loaded once by init
 * from the constructor. setBalance stores the value and invalidates the view, and onDraw paints
 * the layers back to front; drawTachoBackground computes mTachoLeft, which the two text steps then
 * read.
 */
package com.mobile.charge.aufladekarten24;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

public final class Tachometer extends View {
	private static final String TAG = Tachometer.class.getSimpleName();
	private static final int NEEDLE_OFFSET = 32;
	private static final int BALANCE_TEXT_OFFSET = 10;
	private float mOffset = -97.0f;

	private Context mContext;
	private Paint mPaint;
	private Matrix mMatrix;
	private Bitmap mBackground;
	private Bitmap mTextBackground;
	private Bitmap mNeedle;
	private double mBalance;
	private Paint mTypefacePaint;
	private float mDensity;
	/**
	 * Horizontal offset of the dial inside the view; recomputed on every draw by
	 * drawTachoBackground, so it is only valid for the plate and text after that step.
	 */
	private int mTachoLeft;

	public Tachometer(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	private void drawBalanceText(Canvas canvas) {
		String string = UtilsTextFormat.getFormattedBalance(mBalance) + " EUR";

		Rect bounds = new Rect();
		mTypefacePaint.getTextBounds(string, 0, string.length(), bounds);
		float textWidth = bounds.width();
		// Centers the text on the plate: the plate's left edge plus half the spare width, so a 200
		// px plate with 80 px of text gives a 60 px inset.
		float x = mBackground.getWidth() / 2 - mTextBackground.getWidth() / 2 + mTachoLeft
				+ (mTextBackground.getWidth() - textWidth) / 2;
		// y is the text baseline: the plate's bottom edge, BALANCE_TEXT_OFFSET dp above the dial
		// bottom, raised by half the plate height left over after the text height.
		float y = mBackground.getHeight() - BALANCE_TEXT_OFFSET * mDensity
				- (mTextBackground.getHeight() - bounds.height()) / 2;
		canvas.drawText(string, x, y, mTypefacePaint);
	}

	private void drawTextBackground(Canvas canvas) {
		float left = mBackground.getWidth() / 2 - mTextBackground.getWidth() / 2 + mTachoLeft;
		// Places the plate's bottom edge BALANCE_TEXT_OFFSET dp above the dial's bottom; at
		// density 2 that is 20 px.
		float top = mBackground.getHeight() - mTextBackground.getHeight() - (BALANCE_TEXT_OFFSET * mDensity);
		canvas.drawBitmap(mTextBackground, left, top, mPaint);
	}

	private void init() {
		mDensity = mContext.getResources().getDisplayMetrics().density;
		mBackground = BitmapFactory.decodeResource(getResources(), R.drawable.spinner_default_holo_light);

		mNeedle = BitmapFactory.decodeResource(getResources(), R.drawable.pfeil);
		mTextBackground = BitmapFactory.decodeResource(getResources(), R.drawable.list_item_bg_normal);

		mPaint = new Paint();
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setFilterBitmap(true);

		mMatrix = new Matrix();

		mTypefacePaint = new Paint();
		mTypefacePaint.setColor(Color.WHITE);
		mTypefacePaint.setTextSize(20 * mDensity);

		Typeface digitTypeface = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/digit.ttf");
		mTypefacePaint.setTypeface(digitTypeface);
	}

	public void drawNeedle(Canvas canvas) {
		double balance = mBalance;
		// Only the upper end is clamped: 150 draws like 100, at 260 + 100 * 2 = 460 degrees, while
		// 0 gives 260 and 50 gives 360.
		if (mBalance > 100)
			balance = 100;

		final float START_ANGLE = 260;

		// The needle turns 2 degrees per balance unit, starting at START_ANGLE
		float angle = START_ANGLE + (float) balance * 2;
		MyLog.d(TAG, "angle: " + angle);

		mMatrix.reset();
		int translationX = (int) (mNeedle.getWidth() / 2);
		int translationY = (int) (mNeedle.getHeight() / 1);
		int scaleXFull = (int) mNeedle.getWidth() / 2;
		int scaleYFull = (int) mNeedle.getHeight();

		int projectedCenterX = getWidth() / 2;
		int projectedCenterY = getHeight();

		int needleX = projectedCenterX - translationX;
		int needleY = (int) (projectedCenterY - translationY - NEEDLE_OFFSET * mDensity);

		MyLog.d(TAG, "-----------------");

		mMatrix.reset();
		// The pivot is the needle bitmap's bottom center; the translation then puts that point at
		// the view's horizontal center, NEEDLE_OFFSET dp above the view's bottom.
		mMatrix.setRotate(angle, scaleXFull, scaleYFull);
		mMatrix.postTranslate(needleX, needleY);

		canvas.drawBitmap(mNeedle, mMatrix, mPaint);
	}

	public void drawTachoBackground(Canvas canvas) {
		// Negative when the dial is wider than the view; a 480 px view and a 400 px dial give 40.
		mTachoLeft = (int) ((getWidth() - mBackground.getWidth()) / 2);
		canvas.drawBitmap(mBackground, mTachoLeft, 0, mPaint);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// This order matters: the background sets mTachoLeft before the plate and text use it, and
		// the plate is painted over the needle, with the text on top.
		drawTachoBackground(canvas);
		drawNeedle(canvas);
		drawTextBackground(canvas);
		drawBalanceText(canvas);
	}

	public void setBalance(double balance) {
		mBalance = balance;
		// invalidate only schedules onDraw, so several calls before the next frame draw just the
		// last balance.
		invalidate();
	}
}
