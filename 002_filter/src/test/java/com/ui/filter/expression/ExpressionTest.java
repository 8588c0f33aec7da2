/*
 * Checks that a filter expression tree prints as indented text and compares by value. The helper
 * builds a new AND tree on each call that holds an IN test and a negated OR of GT and IS_EMPTY.
 * Only the last IN argument varies between calls, so two builds with the same argument must be
 * equal and hash alike, and a different argument must make them unequal.
 */
package com.ui.filter.expression;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.ui.filter.function.FilterFunction;
import com.ui.filter.function.Operator;
import com.ui.filter.model.Entity;
import com.ui.filter.model.Property;
import com.ui.filter.model.PropertyPath;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class ExpressionTest {

    /**
     * The last argument goes through Arrays.asList rather than List.of because List.of throws on
     * null elements, and the printing test passes null here.
     */
    private static Expression tree(Object lastArgument) {
        Entity order = new Entity("order");
        return new OperatorExpression(Operator.AND, List.of(
            new FunctionExpression(order, new Property(new PropertyPath(List.of("address", "city"))),
                FilterFunction.IN, Arrays.asList("it's", 5, lastArgument)),
            new NotExpression(new OperatorExpression(Operator.OR, List.of(
                new FunctionExpression(order, new Property(new PropertyPath(List.of("total"))),
                    FilterFunction.GT, List.of(10)),
                new FunctionExpression(order, new Property(new PropertyPath(List.of("tags"))),
                    FilterFunction.IS_EMPTY, List.of()))))));
    }

    @Test
    void printsNestedExpressionsIndented() {
        // Each nesting level indents by four spaces and sibling children are separated by commas.
        // The quote in it's is doubled to 'it''s', the number 5 stays unquoted, null prints as
        // null, and an empty argument list prints as (). Joining with the platform line separator
        // lets the test pass on any OS.
        assertEquals(String.join(System.lineSeparator(),
            "and(",
            "    address.city.in('it''s', 5, null),",
            "    not(",
            "        or(",
            "            total.gt(10),",
            "            tags.isEmpty()",
            "        )",
            "    )",
            ")"), tree(null).toString());
    }

    @Test
    void equalTreesAreEqual() {
        assertEquals(tree(null), tree(null));
        assertEquals(tree(null).hashCode(), tree(null).hashCode());
        // The two trees differ only in the final IN argument, 6 against null.
        assertNotEquals(tree(null), tree(6));
    }
}
