/*
 * Combines child expressions under an operator and renders the operator name with an opening
 * parenthesis, each child on its own line one level deeper, and a closing parenthesis at the
 * operator's own depth.
 */
package com.ui.filter.expression;

import com.ui.filter.function.Operator;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@AllArgsConstructor
@EqualsAndHashCode(callSuper = true)
public final class OperatorExpression extends Expression {
    private final Operator operator;
    private final List<Expression> expressions;

    @Override
    protected void format(int indentation, StringBuilder builder) {
        builder.append(INDENTATION.repeat(indentation))
            .append(operator.getName())
            .append("(")
            .append(System.lineSeparator());

        for (int i = 0; i < expressions.size(); i++) {
            Expression expression = expressions.get(i);
            expression.format(indentation + 1, builder);
            // A comma follows every child but the last, so two leaves give a comma after the first
            // line only; an empty list leaves just the opening line and the closing parenthesis.
            if (i < expressions.size() - 1) {
                builder.append(',');
            }
            builder.append(System.lineSeparator());
        }

        builder.append(INDENTATION.repeat(indentation))
            .append(")");
    }
}
