/*
 * Enumerates the kinds of value a filter can compare against, pairing each with its Java class and
 * a converter from the value's string form, which convert applies.
 */
package com.ui.filter.type;

import java.math.BigDecimal;
import java.time.Instant;
import java.util.UUID;
import java.util.function.Function;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum ValueType {
    STRING(String.class, v -> v),
    INTEGER(Long.class, ValueType::parseInteger),
    DECIMAL(BigDecimal.class, ValueType::parseDecimal),
    UUID(UUID.class, java.util.UUID::fromString),
    TIMESTAMP(Instant.class, ValueType::parseTimestamp),
    /**
     * Any text other than true, ignoring case, converts to false rather than failing.
     */
    BOOLEAN(Boolean.class, Boolean::valueOf);

    private final Class<?> valueClass;
    private final Function<String, Object> converterFunction;

    public Object convert(String value) {
        return converterFunction.apply(value);
    }

    /**
     * An 18-character cap, sign included, keeps every accepted integer inside long range, since
     * the largest 18-digit number is below Long.MAX_VALUE; other malformed text fails with
     * NumberFormatException, itself an IllegalArgumentException.
     */
    private static final int MAX_NUMBER_LENGTH = 18;

    private static Long parseInteger(String s) {
        if (s.length() > MAX_NUMBER_LENGTH) {
            throw new IllegalArgumentException(String.format("number '%s' too long", s));
        }
        return Long.valueOf(s);
    }

    private static BigDecimal parseDecimal(String s) {
        if (s.length() > MAX_NUMBER_LENGTH) {
            throw new IllegalArgumentException(String.format("number '%s' too long", s));
        }
        return new BigDecimal(s);
    }

    /**
     * Parse timestamp.
     * If a plain date 'yyyy-MM-dd' is given it is converted to  'yyyy-MM-ddT00:00:00Z' (UTC, 00:00).
     *
     * @param s the string to parse
     */
    private static Instant parseTimestamp(String s) {
        try {
            // Any input of exactly ten characters gets the midnight UTC suffix, so a malformed
            // ten-character string also fails and is reported with its original text.
            return Instant.parse(s.length() == 10 ? s + "T00:00:00Z" : s);
        } catch (Exception e) {
            throw new IllegalArgumentException(String.format("'%s' is not a valid timestamp", s));
        }
    }
}
