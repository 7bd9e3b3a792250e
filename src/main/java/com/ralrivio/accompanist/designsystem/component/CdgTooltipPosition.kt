/*
 * Lists the two sides, top and bottom, where a tooltip can be placed.
 */
package com.ralrivio.accompanist.designsystem.component

enum class CdgTooltipPosition {
    TOP,
    BOTTOM
}
