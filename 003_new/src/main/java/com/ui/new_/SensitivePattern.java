package com.ui.new_;

import java.util.regex.Pattern;

/**
 * Patterns that are always masked, whatever the provider's words.
 */
public enum SensitivePattern {
    EMAIL("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}"),
    // 13 to 19 digits, optionally grouped by single spaces or dashes.
    CARD_NUMBER("\\b\\d(?:[ -]?\\d){12,18}\\b");

    private final Pattern pattern;

    SensitivePattern(final String regex) {
        this.pattern = Pattern.compile(regex);
    }

    public Pattern getPattern() {
        return pattern;
    }
}
