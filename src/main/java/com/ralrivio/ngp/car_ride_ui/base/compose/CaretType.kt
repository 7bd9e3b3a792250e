/*
 * Declares two caret variants, Plain and Rich, chosen by name.
 */
package com.ralrivio.ngp.car_ride_ui.base.compose

enum class CaretType {
    Plain, Rich
}
