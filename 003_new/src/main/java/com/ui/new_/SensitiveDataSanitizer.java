/*
 * Masks sensitive text in two passes: each regex from SensitivePattern is replaced with a static
 * marker, then words from the provider are found with an Aho-Corasick trie and replaced with a
 * dynamic marker. The provider is asked for its words on every sanitize call, so its set may
 * change between calls.
 */
package com.ui.new_;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.ahocorasick.trie.Emit;
import org.ahocorasick.trie.Trie;

public class SensitiveDataSanitizer {

    private static final String DYNAMIC_REPLACEMENT =      "**dynamic-hidden**";
    private static final String STATIC_REPLACEMENT = "**static-hidden**";

    private final SensitiveDataProvider provider;

    public SensitiveDataSanitizer(final SensitiveDataProvider provider) {
        this.provider = provider;
    }

    public String sanitize(final String message) {
        // Static masking runs first, so the word search also sees the inserted static markers.
        return maskDynamicWords(maskStaticPatterns(message));
    }

    private String maskStaticPatterns(final String message) {
        String finalMessage = message;

        for (final SensitivePattern sensitivePattern : SensitivePattern.values()) {
            final StringBuilder stringBuilder = new StringBuilder();
            final Pattern pattern = sensitivePattern.getPattern();
            final Matcher matcher = pattern.matcher(finalMessage);

            while(matcher.find()) {
                // Replace only when the found text matches the whole pattern on its own
                if (pattern.matcher(matcher.group()).matches()) {
                    // The marker holds no $ or backslash, so appendReplacement inserts it
                    // literally; found text that is not replaced is carried over by a later append
                    // call.
                    matcher.appendReplacement(stringBuilder, STATIC_REPLACEMENT);
                }
            }

            matcher.appendTail(stringBuilder);
            finalMessage = stringBuilder.toString();
        }

        return finalMessage;
    }

    private String maskDynamicWords(final String message) {
        // The trie is rebuilt on each call.
        final Trie trie = Trie.builder()
                .addKeywords(provider.getSensitiveWords())
                .ignoreOverlaps()
                .build();

        final StringBuilder sanitizedText = new StringBuilder();
        int lastIndex = 0;

        for (final Emit emit : trie.parseText(message)) {
            sanitizedText.append(message, lastIndex, emit.getStart()).append(DYNAMIC_REPLACEMENT);
            // Emit ends are inclusive: "pw" in "my pw ok" spans 3 to 4, so copying resumes at 5.
            lastIndex = emit.getEnd() + 1;
        }

        sanitizedText.append(message, lastIndex, message.length());
        return sanitizedText.toString();
    }
}
