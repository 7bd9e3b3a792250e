/*
 * Adds the chat screen to a navigation graph under ChatNavigation.route and passes the three
 * callbacks straight to ChatDestination.
 */
package com.ralrivio.zigkit.iam.ui.feature.chat

import android.net.Uri
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

fun NavGraphBuilder.chatRoute(
    onImageItemClick: (Uri) -> Unit,
    onImagePicked: (Uri?) -> Unit,
    onBackClick: () -> Unit
) {
    // No navigation arguments are declared, so only the plain route string reaches this
    // destination.
    composable(
        route = ChatNavigation.route
    ) {
        ChatDestination(
            onImageItemClick = onImageItemClick,
            onImagePicked = onImagePicked,
            onBackClick = onBackClick
        )
    }
}
