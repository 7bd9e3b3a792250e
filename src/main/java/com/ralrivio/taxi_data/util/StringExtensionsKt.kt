/*
 * String helpers for display text: capitalize each run of letters or digits, and collapse
 * whitespace runs into single spaces.
 */
package com.ralrivio.taxi_data.util

import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.Locale

internal fun String.capitalizeSentence(): String =
    Regex("([A-Za-z0-9]+)").replace(lowercase()) { it.value.capitalize(Locale.current) }

internal fun String.normalizeWhitespace(): String =
    trim().replace(Regex("\\s+"), " ")
