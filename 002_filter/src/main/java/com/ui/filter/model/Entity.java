/*
 * Names the entity an expression filters; two entities are equal when their names match.
 */
package com.ui.filter.model;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@AllArgsConstructor
@EqualsAndHashCode
public final class Entity {
    private final String name;
}
