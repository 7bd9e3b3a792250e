/*
 * Pairs a tag name with an enable flag that stays mutable.
 */
package com.ralrivio.ngp.common_data.domain

data class FareTagsDisplay (
    val name: String,
    var enable: Boolean
)
