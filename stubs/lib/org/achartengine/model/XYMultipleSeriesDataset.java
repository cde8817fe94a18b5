/*
 * Stand-in for achartengine's org.achartengine.model.XYMultipleSeriesDataset (the chart library
 * is not on Maven Central): keeps the series in the order they are added.
 */
package org.achartengine.model;

import java.io.Serializable;
import java.util.ArrayList;

public class XYMultipleSeriesDataset implements Serializable {
	private final ArrayList<TimeSeries> mSeries = new ArrayList<TimeSeries>();

	public void addSeries(TimeSeries series) {
		mSeries.add(series);
	}

	public TimeSeries getSeriesAt(int index) {
		return mSeries.get(index);
	}
}
