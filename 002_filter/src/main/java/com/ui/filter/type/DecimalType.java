/*
 * Scalar property type for DECIMAL values that records which of its ten supported null, comparison
 * and membership functions a filter may use. create allows all ten, excluding allows the supported
 * set minus the given functions, and including allows only the given ones; each goes through a
 * private constructor so FunctionSupport validates the sets.
 */
package com.ui.filter.type;

import com.ui.filter.function.FilterFunction;

import java.util.Set;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
public final class DecimalType extends ScalarType {

    static final Set<FilterFunction> SUPPORTED_FUNCTIONS = FunctionSupport.unmodifiableSetOf(
        FilterFunction.IS_NULL, FilterFunction.IS_NOT_NULL, FilterFunction.EQ, FilterFunction.NE, FilterFunction.GT,
        FilterFunction.GE, FilterFunction.LT, FilterFunction.LE, FilterFunction.IN, FilterFunction.NOT_IN);

    public static DecimalType create() {
        return new DecimalType(SUPPORTED_FUNCTIONS);
    }

    public static DecimalType excluding(FilterFunction... functions) {
        // For example excluding(IN, NOT_IN) leaves the other eight in declaration order; naming a
        // function outside the supported set throws FilterException.
        return FunctionSupport.createExcluding(DecimalType::new, SUPPORTED_FUNCTIONS, functions);
    }

    public static DecimalType including(FilterFunction... functions) {
        return FunctionSupport.createIncluding(DecimalType::new, functions);
    }

    private DecimalType(Set<FilterFunction> allowedFunctions, Set<FilterFunction> excludedFunctions) {
        super(allowedFunctions, excludedFunctions);
    }

    private DecimalType(Set<FilterFunction> allowedFunctions) {
        super(allowedFunctions);
    }

    @Override
    public ValueType getType() {
        return ValueType.DECIMAL;
    }

    @Override
    public Set<FilterFunction> getSupportedFunctions() {
        return SUPPORTED_FUNCTIONS;
    }

    @Override
    public String toString() {
        return "DECIMAL";
    }
}
