/*
 * Stand-in for achartengine's org.achartengine.chart.PointStyle (the chart library is not on
 * Maven Central): the point styles that the app sets. Nothing is drawn.
 */
package org.achartengine.chart;

public enum PointStyle {
	CIRCLE, SQUARE, DIAMOND
}
