/*
 * Maps a screen name to its ManageFavoritesSourceType by exact, case-sensitive match, so
 * "PUDO_SCREEN" gives PUDO_SCREEN, while null, "pudo_screen" or unknown text gives OTHER_SCREEN.
 */
@file:JvmName("ManageFavoritesSourceTypeKt")

package com.ralrivio.ngp.car_ride_ui.favourites.manage

fun String?.toManageFavoritesDestinationType(): ManageFavoritesSourceType {
    return ManageFavoritesSourceType.values().firstOrNull { it.name == this }
        ?: ManageFavoritesSourceType.OTHER_SCREEN
}
