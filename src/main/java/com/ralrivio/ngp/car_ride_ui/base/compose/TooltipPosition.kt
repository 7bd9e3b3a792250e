/*
 * Three placement values a tooltip can be given: Top, Bottom or Auto.
 */
package com.ralrivio.ngp.car_ride_ui.base.compose

enum class TooltipPosition {
    Top,
    Bottom,
    Auto
}
