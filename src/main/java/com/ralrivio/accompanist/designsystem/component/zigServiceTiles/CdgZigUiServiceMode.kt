package com.ralrivio.accompanist.designsystem.component.zigServiceTiles

/**
 * Only ENABLED_CLICK_NORMAL lets a disabled tile be clicked.
 */
enum class CdgZigUiServiceMode {
    // A disabled tile is shown in grey
    DISABLED_CLICK_GREY_OUT,

    // A tile keeps its normal colors even when disabled
    ENABLED_CLICK_NORMAL,
}
