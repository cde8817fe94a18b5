/*
 * Builds an AChartEngine line-chart Intent with two series. One is read from the credit table
 * through CriditDbAdapter, taking each row's date from its time text and its value as y; the other
 * comes from two fixed arrays. The adapter is opened, read through a cursor and closed before the
 * chart is assembled, and the caller starts the returned Intent to show the chart.
 */
package com.mobile.charge.aufladekarten24;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;

import java.util.GregorianCalendar;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class LineGraph {
	private GraphicalView mChartView;
	private CriditDbAdapter dbHelper211 = null;
	Cursor cursor;

	public Intent getIntent(Context context) {

		TimeSeries tSeries = new TimeSeries("Line1");

		try {

			dbHelper211 = new CriditDbAdapter(context);
			dbHelper211.open();
			cursor = dbHelper211.fetchAllSchow_cridits();
			// do/while reads the row the cursor is on before the first moveToNext, so the cursor
			// is first moved to the first row, and nothing is read when there is none.
			if (cursor.moveToFirst()) do {

				String recId = cursor.getString(cursor.getColumnIndex("_id"));

				String CRIDIT_TIME = cursor.getString(cursor
						.getColumnIndex("schow_cridit_time"));
				String CRIDIT_VALUE = cursor.getString(cursor
						.getColumnIndex("schow_cridit_value"));

				String CRIDIT_DESCRIPTION = cursor.getString(cursor
						.getColumnIndex("schow_cridit_status"));

				String CRIDIT_IMG_CHECKER = cursor.getString(cursor
						.getColumnIndex("schow_cridits_checker"));
				String CRIDIT_TL = cursor
						.getString(cursor
								.getColumnIndex("schow_cridits_tl_nr"));
				String CRIDIT_CAT_ID = cursor.getString(cursor
						.getColumnIndex("schow_cridits_cat_id"));

					// Only the text before " - " is parsed, and only when the time holds a dash;
					// other rows are skipped. For "2014.05.12 - 10:00" the part "2014.05.12"
					// splits on the escaped dot into 2014, 05 and 12, passed as the year, month
					// and day arguments. The dot is escaped because split takes a regex, where a
					// bare dot matches any character.
					String[] CRIDIT_TIME_Array= CRIDIT_TIME.split(" - ");
					
					if(CRIDIT_TIME.contains("-")){
					String tst = CRIDIT_TIME_Array[0].toString();
					
					String [] CRIDIT_TIME_Array_Values = tst.split("\\.");
					
					
					
					tSeries.add(
							 new GregorianCalendar(Integer.valueOf(CRIDIT_TIME_Array_Values[0]),
		                 Integer.valueOf(CRIDIT_TIME_Array_Values[1]),
			                  Integer.valueOf(CRIDIT_TIME_Array_Values[2])).getTime(),
			                  Double.valueOf(CRIDIT_VALUE));
					
					
					}

			} while (cursor.moveToNext());

		} catch (SQLiteException e) {
		} finally {
			// Both are closed here even when the read threw an SQLiteException.
			dbHelper211.close();
			cursor.close();
		}

		 int[] x = { 1,2,3 ,4,5,6,7,  8, 9, 10};

		 
		 
		 int[] y = { 1,12,11 ,10,19,17,17,  15, 24, 10};

		 TimeSeries series = new TimeSeries("Line2");
		 // Pairs x[i] with y[i]; both arrays hold ten entries and the loop is bounded by x.length.
		 for (int i = 0; i < x.length; i++) {
		 series.add(x[i], y[i]);
		 }
		 XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		 dataset.addSeries(tSeries);
		 dataset.addSeries(series);
		 XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
		 XYSeriesRenderer renderer = new XYSeriesRenderer();
		 XYSeriesRenderer renderer2 = new XYSeriesRenderer();
		 // Renderers match series by position, so renderer styles tSeries and renderer2 styles
		 // series; this add order must follow the dataset's.
		 mRenderer.addSeriesRenderer(renderer);
		 mRenderer.addSeriesRenderer(renderer2);
		 mRenderer.setXTitle("Datum");
		 mRenderer.setYTitle("Guthaben");
		 mRenderer.setZoomButtonsVisible(true);
		 renderer.setColor(Color.WHITE);
		 renderer.setPointStyle(PointStyle.SQUARE);
		 renderer.setFillPoints(true);
		 renderer.setDisplayChartValues(true);
		 renderer2.setColor(Color.YELLOW);
		 renderer2.setPointStyle(PointStyle.DIAMOND);
		 renderer2.setFillPoints(true);
		 renderer2.setDisplayChartValues(true);
		 Intent intent = ChartFactory.getLineChartIntent(context, dataset,
		 mRenderer, "Meine Guthaben-History");
		
		 return intent;

	}

}
