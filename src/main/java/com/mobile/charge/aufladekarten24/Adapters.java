package com.mobile.charge.aufladekarten24;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

/**
 * Base types for binding a cursor column to a view (used by UrlImageBinder).
 */
public class Adapters {

	/**
	 * Binds the value of a cursor column to a view, after the transformation has turned it into
	 * the value to show. The context is not kept.
	 */
	public static abstract class CursorBinder {
		protected final CursorTransformation mTransformation;

		public CursorBinder(Context context, CursorTransformation transformation) {
			mTransformation = transformation;
		}

		/**
		 * @return true if the view was bound
		 */
		public abstract boolean bind(View view, Cursor cursor, int columnIndex);
	}

	/**
	 * Turns the value of a cursor column into a string.
	 */
	public static abstract class CursorTransformation {

		public abstract String transform(Cursor cursor, int columnIndex);
	}
}
