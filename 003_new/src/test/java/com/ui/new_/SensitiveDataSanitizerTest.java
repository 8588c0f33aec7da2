/*
 * Checks that the sanitizer replaces SensitivePattern matches with **static-hidden** and provider
 * words with **dynamic-hidden**. It also checks that the static patterns are applied before the
 * provider's words are searched for.
 */
package com.ui.new_;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Set;

import org.junit.jupiter.api.Test;

class SensitiveDataSanitizerTest {

    @Test
    void masksPatternsAndProviderWords() {
        // The provider's words overlap. The expected text masks secretive as one whole token, and
        // cret inside it leaves no extra mark.
        final SensitiveDataSanitizer sanitizer = new SensitiveDataSanitizer(() -> Set.of("secret", "secretive", "cret"));

        // Both card forms are grouped by single spaces or dashes, and the pin 4111111111111 has 13
        // digits, the fewest CARD_NUMBER accepts.
        assertEquals("mail **static-hidden**, card **static-hidden** and **static-hidden**, "
                        + "pin **static-hidden**; a **dynamic-hidden** plan, **dynamic-hidden** end.",
                sanitizer.sanitize("mail jo.doe@example.com, card 4111 1111 1111 1111 and 4111-1111-1111-1111, "
                        + "pin 4111111111111; a secretive plan, secret end."));
    }

    @Test
    void emptyProviderMasksStaticPatternsOnly() {
        final SensitiveDataSanitizer sanitizer = new SensitiveDataSanitizer(SensitiveDataProvider.EMPTY_PROVIDER);

        // With no provider words, secret stays visible, and 123 456 has only six digits, too few
        // for a card number.
        assertEquals("secret **static-hidden**, 123 456", sanitizer.sanitize("secret jo@example.org, 123 456"));
    }

    @Test
    void staticPatternsAreMaskedBeforeWordsAreSearched() {
        final SensitiveDataSanitizer sanitizer = new SensitiveDataSanitizer(() -> Set.of("jo"));

        // The email is masked first, so the jo inside it is not masked again as a word, while the
        // standalone jo is.
        assertEquals("**static-hidden** **dynamic-hidden**", sanitizer.sanitize("jo@example.org jo"));
    }
}
