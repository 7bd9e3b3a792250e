/*
 * Names the annotation tag that toAnnotatedString puts on hyperlink ranges.
 */
package com.ralrivio.core.util.ui

enum class Tag {
    Hyperlink
}
