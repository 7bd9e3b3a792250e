package com.ralrivio.zig_around_ui.utils

/** A zig-around trip's status as the booking service writes it; [value] is the text sent and read. */
enum class TripStatus(val value: String) {
    CONFIRMED("Confirmed"),
    COMPLETED("Completed"),
}
