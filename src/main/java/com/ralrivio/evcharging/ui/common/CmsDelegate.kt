package com.ralrivio.evcharging.ui.common

/** The charging screens' brand colour (a hex string such as "#00A19C") for toolbars and buttons. */
interface CmsDelegate {
    val primaryColor: String
}
