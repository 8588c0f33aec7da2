/*
 * Filter functions a property type may allow, each with the camel-case name that Lombok's getter
 * exposes as getName().
 */
package com.ui.filter.function;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum FilterFunction {
    IS_NULL("isNull"),
    IS_NOT_NULL("isNotNull"),
    IS_EMPTY("isEmpty"),
    CONTAINS("contains"),
    CONTAINS_ANY("containsAny"),
    CONTAINS_ALL("containsAll"),
    CONTAINS_EXACTLY("containsExactly"),
    EQ("eq"),
    NE("ne"),
    GT("gt"),
    GE("ge"),
    LT("lt"),
    LE("le"),
    IN("in"),
    NOT_IN("notIn");

    private final String name;
}
