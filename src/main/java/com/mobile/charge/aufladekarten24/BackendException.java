/*
 * Checked exception that carries a numeric backend error code, with named constants for the known
 * codes.
 */
package com.mobile.charge.aufladekarten24;

public class BackendException extends Exception {
	private int errorCode;

	public static final int NETWORK_ERROR = 1202;
	public static final int UNKNOWN_ERROR = 1205;
	public static final int UNKNOWN_RESPONSE = 1204;
	public static final int IO_ERROR = 1206;
	public static final int UNKNOWN_RESPONCECODE = 1207;
	public static final int SERVER_ERROR = 1211;
	public static final int NO_OFFLINE_DATA = 1212;
	public static final int NO_DATA_TO_PERSIST = 1213;
	public static final int NO_SDCARD = 1214;
	public static final int JSON_EXCEPTION = 1215;
	public static final int HTTP_ERROR = 1216;

	public BackendException(final int errorCode) {
		this.errorCode = errorCode;
	}

	public BackendException(final int errorCode, final String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}

	/**
	 * Returns null, so getMessage builds its text from the literal "null". For example, a message
	 * "timeout" gives "null  timeout", and the one-argument constructor gives "null  null".
	 */
	public String getErrorMessage() {
		return null;
	}

	@Override
	public String getMessage() {
		String s = super.getMessage();
		return getErrorMessage() + "  " + s;
	}
}
