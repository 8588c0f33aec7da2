/*
 * Sealed base of the filter expression tree; toString renders the whole tree as indented text by
 * calling format at depth zero.
 */
package com.ui.filter.expression;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode
public sealed abstract class Expression permits OperatorExpression, NotExpression, FunctionExpression {
    /**
     * One indentation level, repeated once per depth of nesting.
     */
    protected static final String INDENTATION = "    ";

    protected abstract void format(int indentation, StringBuilder builder);

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        format(0, builder);
        return builder.toString();
    }
}
