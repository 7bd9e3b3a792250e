/*
 * Holds log-filtering settings read from JSON under snake_case keys; each field defaults to empty,
 * so a missing key leaves that criterion unset, and isValid reports whether any criterion was
 * supplied.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GuanceLoggingConfig(
    @Json(name = "white_listed_tags") val whiteListedTags: List<String> = emptyList(),
    @Json(name = "error_code_regex") val errorCodeRegex: String = "",
    @Json(name = "ignored_throwable_class_names") val ignoredThrowableClassNames: List<String> = emptyList(),
    @Json(name = "black_listed_keywords") val blackListedKeywords: List<String> = emptyList(),
) {
    /** Config is valid when at least one filter criterion is declared. */
    fun isValid(): Boolean = whiteListedTags.isNotEmpty() ||
            errorCodeRegex.isNotEmpty() ||
            ignoredThrowableClassNames.isNotEmpty() ||
            blackListedKeywords.isNotEmpty()
}
