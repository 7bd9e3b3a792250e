/*
 * Shows registration for the email and phone read from the back stack entry, with the register and
 * thanks URLs taken from a Koin-injected URL provider. Finishing opens the check email screen in
 * "verify" mode, and closing pops the back stack.
 */
package com.ralrivio.evcharging.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.utils.Qualifiers
import com.ralrivio.evcharging.ui.registration.RegisterScreen
import org.koin.compose.koinInject
import org.koin.core.qualifier.named
import androidx.compose.animation.AnimatedContentScope

/**
 * Shows the user registration screen with the email and phone passed as arguments.
 *
 * @property actions Main actions including navigation callbacks
 */
class NavGraphRegisterRoute(
    private val actions: MainActions
) {

    @Composable
    operator fun invoke(composable: AnimatedContentScope, entry: NavBackStackEntry) {
        // Both arguments are required, and a missing one throws IllegalStateException during
        // composition instead of showing the screen.
        val email = entry.arguments?.getString("email") ?: error("'Email' shouldn't be null")
        val phone = entry.arguments?.getString("phone") ?: error("'Phone' shouldn't be null")
        // Looked up by its named qualifier, so the provider must be registered in Koin under
        // Qualifiers.URL_PROVIDER.
        val urlProvider: CdgUrlProvider = koinInject(named(Qualifiers.URL_PROVIDER))

        RegisterScreen(
            registerUrl = urlProvider.registerUrl,
            registerSuccessUrl = urlProvider.registerThanksUrl,
            email = email,
            phone = phone,
            onLaunchCheckEmailScreen = {
                actions.onNavigateToCheckEmail("verify", entry)
            },
            onClose = {
                actions.onPopBackStack()
            },
        )
    }
}
