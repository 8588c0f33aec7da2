/*
 * Describes a set-valued property by its element type and by which collection functions, such as
 * emptiness and containment checks, a filter may apply to it. The factory of starts with no
 * allowed functions; withAllFunctions allows the whole supported set, excluding allows it minus
 * the given ones, and including allows only the given ones. Each returns a new instance and leaves
 * the receiver unchanged.
 */
package com.ui.filter.type;

import com.ui.filter.function.FilterFunction;

import java.util.Collections;
import java.util.Set;

import lombok.EqualsAndHashCode;
import lombok.NonNull;

@EqualsAndHashCode(callSuper = true)
public final class CollectionType extends FunctionSupport {

    static final Set<FilterFunction> SUPPORTED_FUNCTIONS = FunctionSupport.unmodifiableSetOf(FilterFunction.IS_NULL,
        FilterFunction.IS_NOT_NULL, FilterFunction.IS_EMPTY, FilterFunction.CONTAINS, FilterFunction.CONTAINS_ANY,
        FilterFunction.CONTAINS_ALL, FilterFunction.CONTAINS_EXACTLY);

    private final ValueType elementType;

    /**
     * With an empty allowed set no function passes until including or withAllFunctions is used; a
     * null element type throws NullPointerException.
     */
    public static CollectionType of(@NonNull ValueType elementType) {
        return new CollectionType(elementType, Collections.emptySet());
    }

    private CollectionType(ValueType elementType, Set<FilterFunction> allowedFunctions,
                           Set<FilterFunction> excludedFunctions) {
        super(allowedFunctions, excludedFunctions);
        this.elementType = elementType;
    }

    private CollectionType(ValueType elementType, Set<FilterFunction> allowedFunctions) {
        super(allowedFunctions);
        this.elementType = elementType;
    }

    /**
     * Returns the element type rather than a collection marker, so callers see the type of each
     * member.
     */
    @Override
    public ValueType getType() {
        return elementType;
    }

    /**
     * Returns the static set, which is already initialised when the superclass constructor
     * validates against it, before elementType has been assigned.
     */
    @Override
    public Set<FilterFunction> getSupportedFunctions() {
        return SUPPORTED_FUNCTIONS;
    }

    @Override
    public String toString() {
        // Produces SET of the element type's name, for example SET(STRING).
        return "SET(" + getType() + ")";
    }

    public CollectionType withAllFunctions() {
        return new CollectionType(elementType, SUPPORTED_FUNCTIONS);
    }

    public CollectionType excluding(FilterFunction... functions) {
        return FunctionSupport.createExcluding(
            (allowedFunctions, excludedFunctions) -> new CollectionType(
                elementType, allowedFunctions, excludedFunctions),
            SUPPORTED_FUNCTIONS, functions);
    }

    public CollectionType including(FilterFunction... functions) {
        return FunctionSupport.createIncluding(
            (allowedFunctions) -> new CollectionType(elementType, allowedFunctions), functions);
    }
}
