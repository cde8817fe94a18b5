package com.mobile.charge.aufladekarten24;

/** Implement it to create a new parser for a result string.
 */
public interface ResultParserInterface {
	    public String parseResult(String qResult) throws ResultParserException;
}
