/*
 * Renders a web view for a custom link whose url and title come from the navigation entry's
 * arguments. Pressing back pops the back stack.
 */
package com.ralrivio.evcharging.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.ralrivio.evcharging.ui.EVWebView
import com.ralrivio.evcharging.ui.EVWebViewMode
import androidx.compose.animation.AnimatedContentScope

internal class CustomWebLinkRouteLambda(
    private val actions: MainActions
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        EVWebView(
            mode = EVWebViewMode.CustomWebLink(
                url = entry.arguments?.getString("url").orEmpty(),
                title = entry.arguments?.getString("title").orEmpty()
            ),
            onBackPressed = {
                actions.onPopBackStack()
            },
        )
    }
}
