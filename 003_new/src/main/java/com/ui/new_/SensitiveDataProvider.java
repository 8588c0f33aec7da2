/*
 * Supplies the words to mask; EMPTY_PROVIDER always yields none.
 */
package com.ui.new_;

import java.util.Collections;
import java.util.Set;

public interface SensitiveDataProvider {

    Set<String> getSensitiveWords();

    SensitiveDataProvider EMPTY_PROVIDER = Collections::emptySet;
}
