/*
 * Base for single-value property types, closed to the decimal, timestamp and UUID types; its
 * constructors pass the allowed function set, and optionally an excluded set, to FunctionSupport.
 */
package com.ui.filter.type;

import com.ui.filter.function.FilterFunction;

import java.util.Set;

/**
 * A property type that holds a single value.
 */
public sealed abstract class ScalarType extends FunctionSupport permits DecimalType, TimestampType, UuidType {

    protected ScalarType(Set<FilterFunction> allowedFunctions) {
        super(allowedFunctions);
    }

    protected ScalarType(Set<FilterFunction> allowedFunctions, Set<FilterFunction> excludedFunctions) {
        super(allowedFunctions, excludedFunctions);
    }
}
