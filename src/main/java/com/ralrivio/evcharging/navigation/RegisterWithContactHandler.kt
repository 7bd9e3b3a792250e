/*
 * Callback that opens registration prefilled with the current user's email and phone contact. Each
 * value is empty when there is no user.
 */
package com.ralrivio.evcharging.navigation

import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import com.ralrivio.core.marketplace.data.model.User

internal class RegisterWithContactHandler(
    private val actions: MainActions,
    private val userState: State<User?>,
    private val entry: NavBackStackEntry
) : () -> Unit {
    override fun invoke() {
        // Contact is "+", country code, then mobile: "65" and "91234567" give "+6591234567"; no user
        // gives "".
        val contact = userState.value?.let { "+${it.countryCode}${it.mobile}" }.orEmpty()
        // The state is read on each call, so both values reflect the user at that moment.
        actions.onNavigateToRegister(userState.value?.email.orEmpty(), contact, entry)
    }
}
