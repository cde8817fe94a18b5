/*
 * Stand-in for achartengine's org.achartengine.GraphicalActivity (the chart library is not on
 * Maven Central): shows the chart view of the dataset and renderer that ChartFactory put into its
 * intent, under the intent's title. No chart is drawn.
 */
package org.achartengine;

import android.app.Activity;
import android.os.Bundle;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class GraphicalActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		setTitle(extras.getString(ChartFactory.TITLE));
		setContentView(new GraphicalView(this, (XYMultipleSeriesDataset) extras.getSerializable(ChartFactory.DATASET),
				(XYMultipleSeriesRenderer) extras.getSerializable(ChartFactory.RENDERER)));
	}
}
