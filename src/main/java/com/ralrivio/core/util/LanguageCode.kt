/*
 * Lists the supported languages, each paired with its code string.
 */
package com.ralrivio.core.util

enum class LanguageCode(val code: String) {
    ENGLISH("en"),
    CHINESE("zh")
}
