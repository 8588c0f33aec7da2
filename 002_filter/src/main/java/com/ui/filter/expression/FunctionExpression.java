/*
 * Leaf of the expression tree that applies a filter function to a property with a list of
 * arguments. It renders as the property path in its default format, a dot, the function name and a
 * parenthesised argument list separated by commas.
 */
package com.ui.filter.expression;

import com.ui.filter.function.FilterFunction;
import com.ui.filter.model.Entity;
import com.ui.filter.model.Property;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@AllArgsConstructor
@EqualsAndHashCode(callSuper = true)
public final class FunctionExpression extends Expression {
    private final Entity entity;
    private final Property property;
    private final FilterFunction function;
    private final List<Object> arguments;

    @Override
    protected void format(int indentation, StringBuilder builder) {
        builder.append(INDENTATION.repeat(indentation))
            .append(property.getPath().format(property.getPath().getDefaultFormat()))
            .append('.')
            .append(function.getName())
            .append('(');

        for (int i = 0; i < arguments.size(); i++) {
            if (i > 0) {
                builder.append(", ");
            }
            // Strings are wrapped in single quotes with any inner quote doubled, so it's becomes
            // 'it''s'; other values, including null, are appended in their string form.
            if (arguments.get(i) instanceof String text) {
                builder.append('\'')
                    .append(text.replace("'", "''"))
                    .append('\'');
            } else {
                builder.append(arguments.get(i));
            }
        }

        builder.append(')');
    }
}
