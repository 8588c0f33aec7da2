/*
 * Shared base for property types that holds the filter functions a property may use, computed once
 * at construction as the allowed functions minus the excluded ones. Subclasses supply their full
 * supported set and value type; the static helpers turn a factory's varargs into unmodifiable sets
 * and hand them to a subclass constructor, whose call into this constructor rejects any function
 * outside the supported set with FilterException.
 */
package com.ui.filter.type;

import com.ui.filter.FilterException;
import com.ui.filter.function.FilterFunction;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NonNull;

@Getter
@EqualsAndHashCode
public sealed abstract class FunctionSupport permits ScalarType, CollectionType {
    /**
     * Kept in insertion order; Lombok's equals compares it as a set, so two instances of one type
     * with the same functions in different order are equal.
     */
    private final Set<FilterFunction> allowedFunctions;

    protected static Set<FilterFunction> unmodifiableSetOf(FilterFunction... functions) {
        Set<FilterFunction> set = new LinkedHashSet<>(functions.length);
        Collections.addAll(set, functions);
        return Collections.unmodifiableSet(set);
    }

    static <T extends FunctionSupport> T createIncluding(Function<Set<FilterFunction>, T> typeConstructor,
                                                         @NonNull FilterFunction... functions) {
        // Null entries fail with NullPointerException and repeats collapse, so (EQ, EQ, IN) yields
        // {EQ, IN}; support is checked later, in the constructor.
        Set<FilterFunction> allowedFunctions = new LinkedHashSet<>(functions.length);
        for (FilterFunction function : functions) {
            allowedFunctions.add(Objects.requireNonNull(function, "allowed function can't be null"));
        }
        return typeConstructor.apply(Collections.unmodifiableSet(allowedFunctions));
    }

    static <T extends FunctionSupport> T createExcluding(BiFunction<Set<FilterFunction>, Set<FilterFunction>, T> typeConstructor,
                                                         Set<FilterFunction> supportedFunctions,
                                                         @NonNull FilterFunction... functions) {
        Set<FilterFunction> excludedFunctions = new LinkedHashSet<>(functions.length);
        for (FilterFunction function : functions) {
            excludedFunctions.add(Objects.requireNonNull(function, "excluded function can't be null"));
        }
        return typeConstructor.apply(supportedFunctions, Collections.unmodifiableSet(excludedFunctions));
    }

    public abstract ValueType getType();

    /**
     * Called from the constructor before subclass fields are assigned, so implementations must not
     * depend on instance state.
     */
    public abstract Set<FilterFunction> getSupportedFunctions();

    protected FunctionSupport(Set<FilterFunction> allowedFunctions) {
        this(allowedFunctions, Collections.emptySet());
    }

    protected FunctionSupport(Set<FilterFunction> allowedFunctions, Set<FilterFunction> excludedFunctions) {
        // Both sets are checked, so excluding an unsupported function fails too; allowed {EQ, NE,
        // IN} with excluded {IN} leaves {EQ, NE}.
        validateFunctions(allowedFunctions);
        validateFunctions(excludedFunctions);
        this.allowedFunctions = allowedFunctions.stream()
            .filter(Predicate.not(excludedFunctions::contains))
            .collect(Collectors.toCollection(LinkedHashSet::new));
    }

    private void validateFunctions(Set<FilterFunction> functions) {
        functions.stream()
            .filter(Predicate.not(getSupportedFunctions()::contains))
            .findFirst()
            .ifPresent(unsupportedFunction -> {
                throw new FilterException("property type %s does not support function %s",
                    this, unsupportedFunction);
            });
    }
}
