/*
 * Scalar property type for TIMESTAMP values that records which of its ten supported functions a
 * filter may apply. The static factories return fresh instances: create allows all ten, excluding
 * removes the given ones from that full set, and including keeps just the given ones.
 */
package com.ui.filter.type;

import com.ui.filter.function.FilterFunction;

import java.util.Set;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
public final class TimestampType extends ScalarType {

    static final Set<FilterFunction> SUPPORTED_FUNCTIONS = FunctionSupport.unmodifiableSetOf(
        FilterFunction.IS_NULL, FilterFunction.IS_NOT_NULL, FilterFunction.EQ, FilterFunction.NE, FilterFunction.GT,
        FilterFunction.GE, FilterFunction.LT, FilterFunction.LE, FilterFunction.IN, FilterFunction.NOT_IN);

    public static TimestampType create() {
        return new TimestampType(SUPPORTED_FUNCTIONS);
    }

    public static TimestampType excluding(FilterFunction... functions) {
        return FunctionSupport.createExcluding(TimestampType::new, SUPPORTED_FUNCTIONS, functions);
    }

    public static TimestampType including(FilterFunction... functions) {
        // An empty call allows nothing; duplicates collapse, a null element throws
        // NullPointerException, and a function outside the supported set, such as CONTAINS, throws
        // FilterException.
        return FunctionSupport.createIncluding(TimestampType::new, functions);
    }

    private TimestampType(Set<FilterFunction> allowedFunctions, Set<FilterFunction> excludedFunctions) {
        super(allowedFunctions, excludedFunctions);
    }

    private TimestampType(Set<FilterFunction> allowedFunctions) {
        super(allowedFunctions);
    }

    @Override
    public ValueType getType() {
        return ValueType.TIMESTAMP;
    }

    @Override
    public Set<FilterFunction> getSupportedFunctions() {
        return SUPPORTED_FUNCTIONS;
    }

    @Override
    public String toString() {
        return "TIMESTAMP";
    }
}
