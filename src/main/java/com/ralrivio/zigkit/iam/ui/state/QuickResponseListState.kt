/*
 * Holds whether quick responses are on and their message texts.
 */
package com.ralrivio.zigkit.iam.ui.state

data class QuickResponseListState(
    val enabledQuickResponse: Boolean = false,
    val messages: List<String> = emptyList()
)
