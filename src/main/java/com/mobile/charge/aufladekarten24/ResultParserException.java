/*
 * Checked exception with no fields or message of its own, declared by
 * ResultParserInterface.parseResult.
 */
package com.mobile.charge.aufladekarten24;

public class ResultParserException extends Exception {
	private static final long serialVersionUID = 1465654654l;
}
