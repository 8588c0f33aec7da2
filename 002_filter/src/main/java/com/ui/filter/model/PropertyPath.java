package com.ui.filter.model;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;

/**
 * The segments of a property's path, from the entity down; a format is the separator that joins
 * them.
 */
@AllArgsConstructor
@EqualsAndHashCode
public final class PropertyPath {
    private static final String DEFAULT_FORMAT = ".";

    private final List<String> segments;

    public String getDefaultFormat() {
        return DEFAULT_FORMAT;
    }

    public String format(String format) {
        return String.join(format, segments);
    }
}
