/*
 * Closed set of states for the shortcut flow: two navigation states carry addresses
 * (GoToPickUpDropOff also carries the current Location), Error wraps a Throwable, and the
 * remaining objects carry no data, so a `when` over them can be exhaustive.
 */
package com.obsatix.comfort.main.shortcut

import android.location.Location

import com.ralrivio.core.model.taxi.AddressDomain

sealed class ShortcutViewState {

    class GoToPickUpDropOff(
        val dest: AddressDomain,
        val currentLocation: Location
    ) : ShortcutViewState()

    class GoToBooking(
        val pickUp: AddressDomain,
        val destination: AddressDomain
    ) : ShortcutViewState()

    data class Error(
        val e: Throwable
    ) : ShortcutViewState()

    object SetHomeRequired : ShortcutViewState()

    object SetWorkRequired : ShortcutViewState()

    object LocationNotDetected : ShortcutViewState()

    object SamePickupAndDest : ShortcutViewState()

    object FavouriteFetched : ShortcutViewState()
}
