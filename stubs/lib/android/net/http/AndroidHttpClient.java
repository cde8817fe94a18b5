/*
 * Stand-in for android.net.http.AndroidHttpClient, which current Android SDKs no longer have.
 * Only the static gzip helpers that the app calls (MySQLiteHelper's feed downloads, Util), doing
 * the real gzip work on Apache HttpClient 4 types.
 */
package android.net.http;

import android.content.ContentResolver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpRequest;
import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.entity.ByteArrayEntity;

public final class AndroidHttpClient {

	/** Bodies smaller than this are not worth compressing. */
	private static final long DEFAULT_SYNC_MIN_GZIP_BYTES = 256;

	private AndroidHttpClient() {
	}

	/** Asks the server for a gzip-compressed response. */
	public static void modifyRequestToAcceptGzipResponse(HttpRequest request) {
		request.addHeader("Accept-Encoding", "gzip");
	}

	/** The entity's content, unzipped when its Content-Encoding is gzip. */
	public static InputStream getUngzippedContent(HttpEntity entity) throws IOException {
		InputStream responseStream = entity.getContent();
		if (responseStream == null) return responseStream;
		Header header = entity.getContentEncoding();
		if (header == null) return responseStream;
		String contentEncoding = header.getValue();
		if (contentEncoding == null) return responseStream;
		if (contentEncoding.contains("gzip")) responseStream = new GZIPInputStream(responseStream);
		return responseStream;
	}

	/** The least size in bytes of a body that getCompressedEntity compresses. */
	public static long getMinGzipSize(ContentResolver resolver) {
		return DEFAULT_SYNC_MIN_GZIP_BYTES;
	}

	/** An entity holding data, gzip-compressed (Content-Encoding gzip) from the least size on. */
	public static AbstractHttpEntity getCompressedEntity(byte[] data, ContentResolver resolver) throws IOException {
		if (data.length < getMinGzipSize(resolver)) {
			return new ByteArrayEntity(data);
		}
		ByteArrayOutputStream arr = new ByteArrayOutputStream();
		GZIPOutputStream zipper = new GZIPOutputStream(arr);
		zipper.write(data);
		zipper.close();
		AbstractHttpEntity entity = new ByteArrayEntity(arr.toByteArray());
		entity.setContentEncoding("gzip");
		return entity;
	}
}
