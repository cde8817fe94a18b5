/*
 * Stand-in for achartengine's org.achartengine.renderer.XYSeriesRenderer (the chart library is not
 * on Maven Central): keeps the look that the app sets for one series. Nothing is drawn.
 */
package org.achartengine.renderer;

import java.io.Serializable;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer implements Serializable {
	private int mColor;
	private PointStyle mPointStyle;
	private boolean mFillPoints;
	private float mLineWidth;
	private boolean mDisplayChartValues;

	public void setColor(int color) {
		mColor = color;
	}

	public void setPointStyle(PointStyle style) {
		mPointStyle = style;
	}

	public void setFillPoints(boolean fill) {
		mFillPoints = fill;
	}

	public void setLineWidth(float lineWidth) {
		mLineWidth = lineWidth;
	}

	public void setDisplayChartValues(boolean display) {
		mDisplayChartValues = display;
	}
}
