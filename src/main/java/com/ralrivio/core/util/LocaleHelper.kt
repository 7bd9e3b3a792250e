package com.ralrivio.core.util

/**
 * Get the display name for the current language code
 * Uses LanguageCode enum as source of truth
 */
fun String.toLanguageDisplayName(): String = when (this) {
    // Any code not listed falls back to the English label.
    LanguageCode.ENGLISH.code -> "ENG"
    LanguageCode.CHINESE.code -> "中文"
    else -> "ENG"
}
