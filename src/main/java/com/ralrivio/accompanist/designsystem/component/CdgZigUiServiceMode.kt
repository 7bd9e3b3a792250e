/*
 * Two service modes: greyed out with clicks disabled, or normal.
 */
package com.ralrivio.accompanist.designsystem.component

enum class CdgZigUiServiceMode {
    DISABLED_CLICK_GREY_OUT,
    ENABLED_CLICK_NORMAL
}
