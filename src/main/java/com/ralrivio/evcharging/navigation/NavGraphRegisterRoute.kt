package com.ralrivio.evcharging.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.utils.Qualifiers
import com.ralrivio.evcharging.ui.registration.RegisterScreen
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import androidx.compose.animation.AnimatedContentScope as vp

/**
 * Shows the user registration screen with the email and phone passed as arguments.
 *
 * @property actions Main actions including navigation callbacks
 */
class NavGraphRegisterRoute(
    private val actions: MainActions
) : (vp, NavBackStackEntry, Composer, Int) -> Unit {

    /**
     * Reads the required email and phone arguments and the registration URLs, then shows the
     * screen with its navigation callbacks.
     */
    private fun showRegisterScreen(composable: vp, entry: NavBackStackEntry, composer: Composer, i: Int) {
        if (isTraceInProgress()) {
            traceEventStart(
                1254072294,
                i,
                -1,
                "com.ralrivio.evcharging.navigation.NavGraph.<anonymous>.<anonymous> (NavGraph.kt:676)"
            )
        }
        // Email and phone are required; a missing bundle or value throws during composition, so
        // any navigation here must supply both.
        val email = entry.arguments?.getString("email") ?: error("'Email' shouldn't be null")
        val phone = entry.arguments?.getString("phone") ?: error("'Phone' shouldn't be null")
        // This qualifier selects which CdgUrlProvider binding Koin returns for both lookups below.
        val qualifiers = Qualifiers.URL_PROVIDER

        // Resolves the URL provider through Koin, remembered across recompositions
        val qualifier = named(qualifiers)
        composer.startReplaceableGroup(-909571169)
        val scope = GlobalContext.get().scopeRegistry.rootScope
        composer.startReplaceableGroup(-3686552)
        // Keyed on the qualifier, so the provider is looked up again only if the qualifier changes
        // between compositions.
        val changed = composer.changed(qualifier) or composer.changed(null)
        var urlProvider = composer.rememberedValue()
        if (changed || urlProvider === Composer.Empty) {
            urlProvider = scope.get<CdgUrlProvider>(CdgUrlProvider::class, qualifier, null)
            composer.updateRememberedValue(urlProvider)
        }
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        // The cast holds because only a CdgUrlProvider is ever stored in this remembered slot.
        val registerUrl = (urlProvider as CdgUrlProvider).registerUrl

        // Same qualifier as above, but kept in its own group and remembered slot; this lookup is
        // used only for the thanks URL.
        val thanksQualifier = named(qualifiers)
        composer.startReplaceableGroup(-909571169)
        val thanksScope = GlobalContext.get().scopeRegistry.rootScope
        composer.startReplaceableGroup(-3686552)
        val thanksChanged = composer.changed(thanksQualifier) or composer.changed(null)
        var thanksUrlProvider = composer.rememberedValue()
        if (thanksChanged || thanksUrlProvider === Composer.Empty) {
            thanksUrlProvider = thanksScope.get<CdgUrlProvider>(CdgUrlProvider::class, thanksQualifier, null)
            composer.updateRememberedValue(thanksUrlProvider)
        }
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()

        // Back to login opens the recover-password route in "verify" mode, while exit only pops
        // the back stack.
        RegisterScreen(
            urlProvider = registerUrl,
            urlRegisterThanksProvider = (thanksUrlProvider as CdgUrlProvider).registerThanksUrl,
            null,
            email = email,
            phoneNumber = phone,
            onBackToLoginClick = {
                actions.onNavigateToRecoverPassword("verify", entry)
            },
            onExitClick = {
                actions.onPopBackStack()
            },
            composer,
            0,
            4
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    override fun invoke(composable: vp, entry: NavBackStackEntry, composer: Composer, i: Int) {
        showRegisterScreen(composable, entry, composer, i)
    }
}
