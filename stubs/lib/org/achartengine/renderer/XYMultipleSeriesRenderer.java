/*
 * Stand-in for achartengine's org.achartengine.renderer.XYMultipleSeriesRenderer (the chart
 * library is not on Maven Central): keeps the chart's titles, settings and series renderers.
 * Nothing is drawn.
 */
package org.achartengine.renderer;

import java.io.Serializable;
import java.util.ArrayList;

public class XYMultipleSeriesRenderer implements Serializable {
	private String mChartTitle;
	private String mXTitle;
	private String mYTitle;
	private boolean mZoomButtonsVisible;
	private boolean mClickEnabled;
	private int mSelectableBuffer;
	private final ArrayList<XYSeriesRenderer> mRenderers = new ArrayList<XYSeriesRenderer>();

	public void setChartTitle(String title) {
		mChartTitle = title;
	}

	public void setXTitle(String title) {
		mXTitle = title;
	}

	public void setYTitle(String title) {
		mYTitle = title;
	}

	public void setZoomButtonsVisible(boolean visible) {
		mZoomButtonsVisible = visible;
	}

	public void addSeriesRenderer(XYSeriesRenderer renderer) {
		mRenderers.add(renderer);
	}

	public void setClickEnabled(boolean enabled) {
		mClickEnabled = enabled;
	}

	public void setSelectableBuffer(int buffer) {
		mSelectableBuffer = buffer;
	}
}
