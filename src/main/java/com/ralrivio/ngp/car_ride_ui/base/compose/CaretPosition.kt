/*
 * Declares three caret placements: Top, Bottom, or Auto.
 */
package com.ralrivio.ngp.car_ride_ui.base.compose

enum class CaretPosition {
    Top, Bottom, Auto
}
