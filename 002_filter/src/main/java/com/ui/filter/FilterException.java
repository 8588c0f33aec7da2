/*
 * Runtime exception whose message is built with String.format from a format and its arguments.
 */
package com.ui.filter;

public class FilterException extends RuntimeException {

    public FilterException(String format, Object... arguments) {
        super(String.format(format, arguments));
    }
}
