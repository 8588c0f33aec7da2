/*
 * Checks how property types build their allowed-function sets. create and withAllFunctions yield
 * the type's full supported set, including keeps only the named functions, and excluding returns
 * the supported set minus the named ones. Naming a function the type does not support throws
 * FilterException with a message giving the type and the function, and a null function throws
 * NullPointerException.
 */
package com.ui.filter.type;

import static com.ui.filter.function.FilterFunction.CONTAINS;
import static com.ui.filter.function.FilterFunction.CONTAINS_ALL;
import static com.ui.filter.function.FilterFunction.CONTAINS_ANY;
import static com.ui.filter.function.FilterFunction.CONTAINS_EXACTLY;
import static com.ui.filter.function.FilterFunction.EQ;
import static com.ui.filter.function.FilterFunction.GE;
import static com.ui.filter.function.FilterFunction.GT;
import static com.ui.filter.function.FilterFunction.IN;
import static com.ui.filter.function.FilterFunction.IS_EMPTY;
import static com.ui.filter.function.FilterFunction.IS_NOT_NULL;
import static com.ui.filter.function.FilterFunction.IS_NULL;
import static com.ui.filter.function.FilterFunction.LE;
import static com.ui.filter.function.FilterFunction.LT;
import static com.ui.filter.function.FilterFunction.NE;
import static com.ui.filter.function.FilterFunction.NOT_IN;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ui.filter.FilterException;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class PropertyTypeTest {

    @Test
    void typesAllowTheFunctionsTheirFactoriesName() {
        assertEquals(DecimalType.SUPPORTED_FUNCTIONS, DecimalType.create().getAllowedFunctions());
        // Copying the set into a list and comparing it with List.of(LT, GT) asserts that the
        // allowed set keeps the order the functions were passed in.
        assertEquals(List.of(LT, GT), List.copyOf(TimestampType.including(LT, GT).getAllowedFunctions()));
        // Excluding IN and NOT_IN leaves these eight. Excluding an unsupported function would
        // throw, so UUID supports those ten functions in all.
        assertEquals(Set.of(IS_NULL, IS_NOT_NULL, EQ, NE, GT, GE, LT, LE), UuidType.excluding(IN, NOT_IN).getAllowedFunctions());

        CollectionType strings = CollectionType.of(ValueType.STRING);
        // A collection type made by of starts with no allowed functions until including, excluding
        // or withAllFunctions is called.
        assertEquals(Set.of(), strings.getAllowedFunctions());
        assertEquals(CollectionType.SUPPORTED_FUNCTIONS, strings.withAllFunctions().getAllowedFunctions());
        assertEquals(Set.of(CONTAINS), strings.including(CONTAINS).getAllowedFunctions());
        // Removing the three CONTAINS_ variants leaves four functions, so the collection's
        // supported set is these seven.
        assertEquals(Set.of(IS_NULL, IS_NOT_NULL, IS_EMPTY, CONTAINS),
            strings.excluding(CONTAINS_ANY, CONTAINS_ALL, CONTAINS_EXACTLY).getAllowedFunctions());
        assertEquals(ValueType.STRING, strings.including(CONTAINS).getType());
        // Checked again after the including calls above: including returns a separate type and
        // leaves strings with its empty set.
        assertEquals(Set.of(), strings.getAllowedFunctions());
    }

    @Test
    void unsupportedFunctionsAreRefusedNamingTypeAndFunction() {
        assertEquals("property type DECIMAL does not support function IS_EMPTY",
            assertThrows(FilterException.class, () -> DecimalType.including(EQ, IS_EMPTY)).getMessage());
        assertEquals("property type TIMESTAMP does not support function CONTAINS",
            assertThrows(FilterException.class, () -> TimestampType.excluding(CONTAINS)).getMessage());
        assertEquals("property type UUID does not support function CONTAINS_ANY",
            assertThrows(FilterException.class, () -> UuidType.including(CONTAINS_ANY)).getMessage());
        // A collection of UUIDs refuses scalar comparisons such as EQ and GT in both including and
        // excluding.
        assertThrows(FilterException.class, () -> CollectionType.of(ValueType.UUID).including(EQ));
        assertThrows(FilterException.class, () -> CollectionType.of(ValueType.UUID).excluding(GT));
    }

    @Test
    void nullFunctionsAreRefused() {
        // The null comes after a valid function and is still reported, so each entry is checked.
        // The including and excluding variants have different messages.
        assertEquals("allowed function can't be null",
            assertThrows(NullPointerException.class, () -> UuidType.including(EQ, null)).getMessage());
        assertEquals("excluded function can't be null",
            assertThrows(NullPointerException.class, () -> CollectionType.of(ValueType.STRING).excluding(CONTAINS, null)).getMessage());
    }
}
