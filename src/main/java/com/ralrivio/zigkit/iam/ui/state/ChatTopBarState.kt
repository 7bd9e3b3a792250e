/*
 * Holds chat top bar text and flags for call and WhatsApp options.
 */
package com.ralrivio.zigkit.iam.ui.state

data class ChatTopBarState(
    val title: String = "",
    val subtitle: String = "",
    val enabledCallFeature: Boolean = false,
    val isWhatsAppAvailable: Boolean = false
)
