/*
 * Lists three button style variants that callers can choose from.
 */
package com.ralrivio.accompanist.designsystem.component

enum class ButtonTypes {
    HEAVY_BLUE,
    LIGHT_BLUE,
    SECONDARY_BLUE
}
