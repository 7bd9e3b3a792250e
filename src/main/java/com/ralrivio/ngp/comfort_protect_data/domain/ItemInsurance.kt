/*
 * Pairs a display title with a URL for one insurance menu entry.
 */
package com.ralrivio.ngp.comfort_protect_data.domain

data class ItemInsurance(
    val title: String,
    val url: String,
)
