package com.ralrivio.accompanist.designsystem.utils

object StringUtils {
    fun String.camelCaseWithAffixes(
        prefix: String = "lbl",
        suffix: String = "Title"
    ): String {
        // Example: "hello, world!" becomes "hello world", then "lblHelloWorldTitle".
        return prefix + toCamelCase(this) + suffix
    }

    private fun toCamelCase(input: String): String {
        val cleaned = stripNonAlphanumeric(input)
        return cleaned.split(" ").joinToString(separator = "") { word ->
            word.lowercase().replaceFirstChar { it.uppercaseChar() }
        }
    }

    private fun stripNonAlphanumeric(input: String): String {
        // Punctuation and non-ASCII letters are dropped, so "a-b" becomes the single word "ab".
        return """[^A-Za-z0-9 ]""".toRegex().replace(input, "")
    }

    /** A test id from a name and an optional suffix, e.g. "Deals" and "Promo" give "lblDealsPromo". */
    fun buildTestId(name: String, postFix: String = ""): String = "lbl" + toCamelCase(name) + postFix

    /** A test id from a name, a kind and a suffix, e.g. "Deals", "img" and "" give "imgDeals". */
    fun formatTestId(name: String, kind: String, postFix: String): String = kind + toCamelCase(name) + postFix
}
