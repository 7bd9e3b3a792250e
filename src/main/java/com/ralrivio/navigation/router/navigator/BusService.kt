/*
 * Enumerates two bus services, each paired with a privately held snake_case key.
 */
package com.ralrivio.navigation.router.navigator

enum class BusService(private val type: String) {
    AIRPORT_COACH("airport_coach"),
    ZIG_AROUND("zig_around")
}
