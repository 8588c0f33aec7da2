/*
 * Logical operators that join expressions, each with a lower-case name.
 */
package com.ui.filter.function;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum Operator {
    AND("and"),
    OR("or");

    private final String name;
}
