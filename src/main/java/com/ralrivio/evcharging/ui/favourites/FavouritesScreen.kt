/*
 * Declares the favourites screen composable with session-expiry and onboarding-redirect callbacks.
 */
package com.ralrivio.evcharging.ui.favourites

import androidx.compose.runtime.Composable

@Composable
fun FavouritesScreen(onSessionExpired: () -> Unit, onRedirectOnBoard: () -> Unit) {

}
