/*
 * Stand-in for achartengine's org.achartengine.model.SeriesSelection (the chart library is not on
 * Maven Central): a point of a series, as GraphicalView.getCurrentSeriesAndPoint reports it.
 */
package org.achartengine.model;

public class SeriesSelection {
	private final int mSeriesIndex;
	private final double mXValue;
	private final double mValue;

	public SeriesSelection(int seriesIndex, double xValue, double value) {
		mSeriesIndex = seriesIndex;
		mXValue = xValue;
		mValue = value;
	}

	public int getSeriesIndex() {
		return mSeriesIndex;
	}

	public double getXValue() {
		return mXValue;
	}

	public double getValue() {
		return mValue;
	}
}
