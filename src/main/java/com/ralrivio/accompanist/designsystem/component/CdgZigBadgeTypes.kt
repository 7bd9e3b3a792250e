/*
 * Lists the seven colors a badge can take, from RED through WHITE.
 */
package com.ralrivio.accompanist.designsystem.component

enum class CdgZigBadgeTypes {
    RED, BLUE, GREEN, YELLOW, ORANGE, GREY, WHITE
}
