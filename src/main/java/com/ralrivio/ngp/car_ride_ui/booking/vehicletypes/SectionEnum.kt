/*
 * Lists the section codes, each enum constant carrying its lowercase string code.
 */
package com.ralrivio.ngp.car_ride_ui.booking.vehicletypes

enum class SectionEnum(val code: String) {
    ALL("all"),
    CHILD("child")
}
