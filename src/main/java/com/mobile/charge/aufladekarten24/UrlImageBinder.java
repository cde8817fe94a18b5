package com.mobile.charge.aufladekarten24;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;

/**
 * A cursor binder that turns the bound column into an URL with the given
 * transformation and downloads the image from it into an ImageView.
 */
public class UrlImageBinder extends Adapters.CursorBinder
{

	/**
	 * @param context
	 *            the Context within which to work
	 * @param transformation
	 *            The transformation to use to create an URL from the cursor
	 */
	public UrlImageBinder(Context context, Adapters.CursorTransformation transformation) {
		super(context, transformation);
	}

	/**
	 * One downloader is shared by every row this binder binds.
	 */
	private final ImageDownloader imageDownloader = new ImageDownloader();

	@Override
	public boolean bind(View view, Cursor cursor, int columnIndex) {
		boolean result = false;
		// Only ImageViews are handled. For any other view nothing is downloaded and false is
		// returned.
		if (view instanceof ImageView) {
			// The transformation decides how the column value becomes the URL.
			String url = mTransformation.transform(cursor, columnIndex);
			ImageView imageView = (ImageView) view;
			imageDownloader.download(url, (ImageView)imageView);
			result = true;
		}
		return result;
	}
}
