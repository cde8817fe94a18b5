/*
 * Stand-in for achartengine's org.achartengine.model.TimeSeries (the chart library is not on
 * Maven Central): keeps the title and the points given to it, dates as epoch milliseconds.
 */
package org.achartengine.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class TimeSeries implements Serializable {
	private final String mTitle;
	private final ArrayList<Double> mX = new ArrayList<Double>();
	private final ArrayList<Double> mY = new ArrayList<Double>();

	public TimeSeries(String title) {
		mTitle = title;
	}

	public void add(Date x, double y) {
		add(x.getTime(), y);
	}

	public void add(double x, double y) {
		mX.add(x);
		mY.add(y);
	}

	public String getTitle() {
		return mTitle;
	}

	public int getItemCount() {
		return mX.size();
	}

	public double getY(int index) {
		return mY.get(index);
	}
}
