/*
 * Scalar property type for UUID values, carrying the filter functions a property of this type
 * accepts, drawn from ten supported null, equality, ordering and membership checks. create,
 * excluding and including build the allowed set and pass it to the FunctionSupport constructors
 * for validation.
 */
package com.ui.filter.type;

import com.ui.filter.function.FilterFunction;

import java.util.Set;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
public final class UuidType extends ScalarType {

    /**
     * This declaration order is the order the allowed functions keep after create or excluding;
     * including keeps the order of its arguments.
     */
    static final Set<FilterFunction> SUPPORTED_FUNCTIONS = FunctionSupport.unmodifiableSetOf(
        FilterFunction.IS_NULL, FilterFunction.IS_NOT_NULL, FilterFunction.EQ, FilterFunction.NE, FilterFunction.GT,
        FilterFunction.GE, FilterFunction.LT, FilterFunction.LE, FilterFunction.IN, FilterFunction.NOT_IN);

    public static UuidType create() {
        return new UuidType(SUPPORTED_FUNCTIONS);
    }

    public static UuidType excluding(FilterFunction... functions) {
        return FunctionSupport.createExcluding(UuidType::new, SUPPORTED_FUNCTIONS, functions);
    }

    public static UuidType including(FilterFunction... functions) {
        return FunctionSupport.createIncluding(UuidType::new, functions);
    }

    private UuidType(Set<FilterFunction> allowedFunctions, Set<FilterFunction> excludedFunctions) {
        super(allowedFunctions, excludedFunctions);
    }

    private UuidType(Set<FilterFunction> allowedFunctions) {
        super(allowedFunctions);
    }

    @Override
    public ValueType getType() {
        return ValueType.UUID;
    }

    @Override
    public Set<FilterFunction> getSupportedFunctions() {
        return SUPPORTED_FUNCTIONS;
    }

    @Override
    public String toString() {
        return "UUID";
    }
}
