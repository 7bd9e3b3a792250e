/*
 * Carries a list of URI strings to the send-image screen through a single path argument.
 * createRoute packs the list into a route string, navigateToSendImage navigates to that string,
 * and sendImageRoute registers the matching destination. That destination unpacks the list with
 * decodeUris and hands it to SendImageDestination with the back callback.
 */
package com.ralrivio.zigkit.iam.ui.feature.send_image

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Navigation utilities for the Send Image feature.
 */
object SendImageNavigation {
    private const val ROUTE = "send_image_route"
    private const val URIS = "uris"
    
    /**
     * Pattern string "send_image_route/{uris}"; the placeholder name must match the argument
     * declared below and the key read in decodeUris.
     */
    val route = "$ROUTE/{$URIS}"
    
    val arguments = listOf(
        navArgument(URIS) { type = NavType.StringType }
    )
    
    fun createRoute(uris: List<String>): String {
        val encodedUris = Uri.encode(Json.encodeToString(uris))
        return "$ROUTE/$encodedUris"
    }
    
    fun decodeUris(bundle: Bundle?): List<String> {
        // Both !! throw if the bundle or argument is missing, so this only works on entries
        // reached through createRoute.
        val urisJson = bundle!!.getString(URIS)!!
        return Json.decodeFromString<List<String>>(urisJson)
    }
}

/**
 * Navigate to send image screen
 */
fun NavController.navigateToSendImage(uris: List<String>) {
    navigate(SendImageNavigation.createRoute(uris))
}

/**
 * Send image screen route
 */
fun NavGraphBuilder.sendImageRoute(
    onBackClick: () -> Unit
) {
    composable(
        route = SendImageNavigation.route,
        arguments = SendImageNavigation.arguments
    ) { backStackEntry ->
        val uris = SendImageNavigation.decodeUris(backStackEntry.arguments)
        SendImageDestination(
            uris,
            onBackClick
        )
    }
}
