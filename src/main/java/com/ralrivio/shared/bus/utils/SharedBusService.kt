/*
 * Two constants with no properties; only name and ordinal distinguish them.
 */
package com.ralrivio.shared.bus.utils

enum class SharedBusService {
    AIRPORT_COACH,
    ZIG_AROUND
}
