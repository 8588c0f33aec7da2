/*
 * Severity levels a LogHeader can carry, written on the wire by name.
 */
package com.ui.Envelope.model.header.log;

public enum LogLevel {
    TRACE, DEBUG, INFO, WARN, ERROR
}
