/*
 * Describes one alert button: a title, a Default or Cancel style (Default if omitted) and an
 * optional click handler, null unless given.
 */
package com.ralrivio.marketplace.ui.home

data class AlertAction(
    val title: String,
    val style: Style = Style.Default,
    val handler: (() -> Unit)? = null
) {
    enum class Style {
        Default,
        Cancel,
    }
}
