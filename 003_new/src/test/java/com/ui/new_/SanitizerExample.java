package com.ui.new_;

import java.util.Set;

/**
 * Example: the first argument holds the words to hide, comma-separated; each further argument is
 * printed sanitized.
 */
public class SanitizerExample {

    public static void main(final String[] args) {
        final Set<String> words = Set.of(args[0].split(","));
        final SensitiveDataSanitizer sanitizer = new SensitiveDataSanitizer(() -> words);
        for (int i = 1; i < args.length; i++) {
            System.out.println(sanitizer.sanitize(args[i]));
        }
    }
}
