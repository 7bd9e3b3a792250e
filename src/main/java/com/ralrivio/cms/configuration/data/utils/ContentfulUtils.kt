/*
 * Shares one regex for brace placeholders; its lazy group captures the inner text.
 */
package com.ralrivio.cms.configuration.data.utils

val placeholderRegex = Regex("\\{(.*?)\\}")
