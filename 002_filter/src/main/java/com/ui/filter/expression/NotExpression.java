/*
 * Negates one inner expression and renders it as not( on its own line, the inner expression one
 * level deeper, then a closing parenthesis back at the original depth.
 */
package com.ui.filter.expression;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@AllArgsConstructor
@EqualsAndHashCode(callSuper = true)
public final class NotExpression extends Expression {
    private final Expression expression;

    @Override
    protected void format(int indentation, StringBuilder builder) {
        builder.append(INDENTATION.repeat(indentation))
            .append("not(")
            .append(System.lineSeparator());

        expression.format(indentation + 1, builder);

        builder.append(System.lineSeparator())
            .append(INDENTATION.repeat(indentation))
            .append(")");
    }
}
