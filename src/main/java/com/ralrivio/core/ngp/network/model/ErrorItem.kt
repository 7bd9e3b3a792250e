/*
 * Pairs a field name with its messages; both default to empty.
 */
package com.ralrivio.core.ngp.network.model

data class ErrorItem(
    val name: String = "",
    val messages: List<String> = emptyList()
)
