/*
 * Stand-in for achartengine's org.achartengine.GraphicalView (the chart library is not on Maven
 * Central): a plain View that holds the chart's dataset and renderer. No chart is drawn.
 */
package org.achartengine;

import android.content.Context;
import android.view.View;

import org.achartengine.model.SeriesSelection;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class GraphicalView extends View {
	private final XYMultipleSeriesDataset mDataset;
	private final XYMultipleSeriesRenderer mRenderer;

	public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
		super(context);
		mDataset = dataset;
		mRenderer = renderer;
	}

	public XYMultipleSeriesDataset getDataset() {
		return mDataset;
	}

	/**
	 * No point is drawn, so none lies under a touch: always null.
	 */
	public SeriesSelection getCurrentSeriesAndPoint() {
		return null;
	}
}
