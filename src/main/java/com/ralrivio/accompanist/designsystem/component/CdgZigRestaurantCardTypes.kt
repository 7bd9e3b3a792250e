/*
 * Fixed card size options, each carrying a percent value as a Float.
 */
package com.ralrivio.accompanist.designsystem.component

enum class CdgZigRestaurantCardTypes(val percent:Float) {
    NARROW(39.467f),
    WIDE(64f),
    FULL(91.467f)
}
