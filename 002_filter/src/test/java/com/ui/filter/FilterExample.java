/*
 * Builds three property types with different function sets and prints each with what it allows. It
 * then converts sample text with ValueType, and finally builds and prints a nested filter
 * expression.
 */
package com.ui.filter;

import com.ui.filter.expression.Expression;
import com.ui.filter.expression.FunctionExpression;
import com.ui.filter.expression.NotExpression;
import com.ui.filter.expression.OperatorExpression;
import com.ui.filter.function.FilterFunction;
import com.ui.filter.function.Operator;
import com.ui.filter.model.Entity;
import com.ui.filter.model.Property;
import com.ui.filter.model.PropertyPath;
import com.ui.filter.type.CollectionType;
import com.ui.filter.type.DecimalType;
import com.ui.filter.type.TimestampType;
import com.ui.filter.type.ValueType;

import java.util.List;

/**
 * Example: builds property types, converts text through ValueType and prints a nested expression.
 */
public class FilterExample {

    public static void main(String[] args) {
        CollectionType tags = CollectionType.of(ValueType.STRING).including(FilterFunction.CONTAINS, FilterFunction.IS_EMPTY);
        // Price is built with excluding rather than including, which leaves out IN and NOT_IN.
        DecimalType price = DecimalType.excluding(FilterFunction.IN, FilterFunction.NOT_IN);
        TimestampType created = TimestampType.create();
        System.out.println(tags + " allows " + tags.getAllowedFunctions());
        System.out.println(price + " allows " + price.getAllowedFunctions());
        System.out.println(created + " allows " + created.getAllowedFunctions());

        System.out.println(ValueType.DECIMAL.convert("12.50") + ", " + ValueType.TIMESTAMP.convert("2026-12-16")
            + ", " + ValueType.BOOLEAN.convert("TRUE") + ", " + ValueType.UUID.convert("123e4567-e89b-12d3-a456-426614174000"));

        // Every FunctionExpression below refers to this one entity.
        Entity order = new Entity("order");
        // Reads as: city is in the two values, and not (price above 99.90 or tags empty).
        Expression expression = new OperatorExpression(Operator.AND, List.of(
            new FunctionExpression(order, property("address", "city"), FilterFunction.IN, List.of("it's", 5)),
            new NotExpression(new OperatorExpression(Operator.OR, List.of(
                new FunctionExpression(order, property("price"), FilterFunction.GT, List.of(ValueType.DECIMAL.convert("99.90"))),
                new FunctionExpression(order, property("tags"), FilterFunction.IS_EMPTY, List.of()))))));
        System.out.println(expression);
    }

    /**
     * Wraps path segments, given from the entity down, into a Property.
     */
    private static Property property(String... segments) {
        return new Property(new PropertyPath(List.of(segments)));
    }
}
