package com.mobile.charge.aufladekarten24;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads an image off the UI thread, keeps it in the cache folder that every caller looks in
 * first (<external storage>/Aufladekarten24/Media/Cache/<last segment of the URL>) and shows it
 * in the ImageView. A bad URL, such as the seed text "null", or a failed download leaves the
 * view as it was.
 */
public class ImageDownloader {
	private static final String TAG = ImageDownloader.class.getName();

	public void download(String url, ImageView imageView) {
		// The pool executor, so that a slow image does not hold up the app's other tasks.
		new BitmapDownloaderTask(url, imageView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private static class BitmapDownloaderTask extends AsyncTask<Void, Void, Bitmap> {
		private final String url;
		private final ImageView imageView;

		BitmapDownloaderTask(String url, ImageView imageView) {
			this.url = url;
			this.imageView = imageView;
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
			HttpURLConnection connection = null;
			try {
				connection = (HttpURLConnection) new URL(url).openConnection();
				connection.setConnectTimeout(15000);
				connection.setReadTimeout(15000);
				InputStream in = connection.getInputStream();
				ByteArrayOutputStream data = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) != -1) {
					data.write(buffer, 0, n);
				}
				in.close();
				byte[] bytes = data.toByteArray();
				Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
				if (bitmap != null) {
					// The file name is taken as the callers take it when they look for it.
					String[] Block = url.split("/");
					File ImageFile = new File(Environment.getExternalStorageDirectory(),
							"/Aufladekarten24/Media/Cache/" + Block[Block.length - 1]);
					try {
						ImageFile.getParentFile().mkdirs();
						FileOutputStream out = new FileOutputStream(ImageFile);
						out.write(bytes);
						out.close();
					} catch (Exception e) {
						MyLog.d(TAG, "image not cached: " + e);
					}
				}
				return bitmap;
			} catch (Exception e) {
				MyLog.d(TAG, "image not loaded: " + url + " " + e);
				return null;
			} finally {
				if (connection != null) {
					connection.disconnect();
				}
			}
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			}
		}
	}
}
