/*
 * Maps a language code to an analytics label: only the Chinese code gives Mandarin, and every
 * other string gives English.
 */
package com.obsatix.comfort.scanner.analytic

import com.ralrivio.core.util.LanguageCode

internal fun String.toLanguageLabel(): String = when (this) {
    LanguageCode.CHINESE.code -> "Mandarin"
    else -> "English"
}
