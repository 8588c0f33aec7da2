/*
 * Checks ValueType.convert on text for each value type, and which inputs it refuses with
 * IllegalArgumentException and which message it gives. The length limit for INTEGER and DECIMAL is
 * eighteen characters, and a sign or decimal point counts towards it.
 */
package com.ui.filter.type;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigDecimal;
import java.time.Instant;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class ValueTypeTest {

    @Test
    void convertsTextToTypedValues() {
        assertEquals("text", ValueType.STRING.convert("text"));
        // A minus sign plus 17 digits makes 18 characters, which is accepted and returned as a
        // long.
        assertEquals(-12345678901234567L, ValueType.INTEGER.convert("-12345678901234567"));
        // BigDecimal equality compares scale, so the trailing zero in 12.50 must survive the
        // conversion.
        assertEquals(new BigDecimal("12.50"), ValueType.DECIMAL.convert("12.50"));
        // A date with no time part converts to midnight UTC of that day.
        assertEquals(Instant.parse("2026-12-16T00:00:00Z"), ValueType.TIMESTAMP.convert("2026-12-16"));
        assertEquals(Instant.parse("2026-12-16T10:15:30Z"), ValueType.TIMESTAMP.convert("2026-12-16T10:15:30Z"));
        assertEquals(true, ValueType.BOOLEAN.convert("TRUE"));
        // Text other than true in any case gives false rather than an error, so yes is false.
        assertEquals(false, ValueType.BOOLEAN.convert("yes"));
        assertEquals(UUID.fromString("123e4567-e89b-12d3-a456-426614174000"),
            ValueType.UUID.convert("123e4567-e89b-12d3-a456-426614174000"));
    }

    @Test
    void refusesNumbersOverEighteenCharactersAndTextThatIsNoTimestamp() {
        // Nineteen digits make 19 characters, one over the limit.
        assertEquals("number '1234567890123456789' too long",
            assertThrows(IllegalArgumentException.class, () -> ValueType.INTEGER.convert("1234567890123456789")).getMessage());
        // Sixteen digits, a point and two decimals make 19 characters, so the point counts towards
        // the limit.
        assertEquals("number '1234567890123456.78' too long",
            assertThrows(IllegalArgumentException.class, () -> ValueType.DECIMAL.convert("1234567890123456.78")).getMessage());
        assertEquals("'16.12.2026' is not a valid timestamp",
            assertThrows(IllegalArgumentException.class, () -> ValueType.TIMESTAMP.convert("16.12.2026")).getMessage());
        // Null input still yields IllegalArgumentException, with null quoted in the message.
        assertEquals("'null' is not a valid timestamp",
            assertThrows(IllegalArgumentException.class, () -> ValueType.TIMESTAMP.convert(null)).getMessage());
    }
}
