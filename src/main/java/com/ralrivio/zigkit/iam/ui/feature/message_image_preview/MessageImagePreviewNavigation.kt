/*
 * Routes the chat to a full-screen image preview. The list of image URI strings travels as one
 * path segment: createRoute encodes it as JSON and then URI-escapes it, and decodeUris turns the
 * string argument back into the list. navigateToMessageImagePreview builds that route for the
 * controller, and addMessageImagePreviewRoute registers the destination that decodes it. The
 * screen shows the images on black with a back button over them.
 */
package com.ralrivio.zigkit.iam.ui.feature.message_image_preview

import android.net.Uri
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.ralrivio.zigkit.iam.ui.components.ImagePreview
import com.ralrivio.zigkit.iam.ui.components.ScreenStyleBox
import com.ralrivio.zigkit.iam.ui.util.ScreenStyle
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/** Full-screen preview of a chat message's images, reached by tapping an image in the chat. */
object MessageImagePreviewNavigation {
    /**
     * Prefix shared by the route pattern and by each route createRoute builds; the two must stay
     * equal for navigation to match.
     */
    private const val ROUTE = "message_image_preview_route"
    private const val URIS = "uris"

    /**
     * The {uris} placeholder names the argument that arguments declares as a string and decodeUris
     * reads back.
     */
    val route = "$ROUTE/{$URIS}"

    val arguments = listOf(navArgument(URIS) { type = NavType.StringType })

    /**
     * Escaping is needed because the JSON holds brackets and quotes, and the URIs hold slashes
     * that would otherwise split the path. For example, ["a"] becomes %5B%22a%22%5D.
     */
    fun createRoute(uris: List<String>): String = "$ROUTE/${Uri.encode(Json.encodeToString(uris))}"

    /**
     * Throws if the bundle or the uris argument is absent.
     */
    fun decodeUris(bundle: Bundle?): List<String> =
        Json.decodeFromString<List<String>>(bundle!!.getString(URIS)!!)
}

fun NavController.navigateToMessageImagePreview(uris: List<String>) {
    navigate(MessageImagePreviewNavigation.createRoute(uris))
}

fun NavGraphBuilder.addMessageImagePreviewRoute(onBackClick: () -> Unit) {
    composable(
        route = MessageImagePreviewNavigation.route,
        arguments = MessageImagePreviewNavigation.arguments
    ) { backStackEntry ->
        MessageImagePreviewScreen(MessageImagePreviewNavigation.decodeUris(backStackEntry.arguments), onBackClick)
    }
}

@Composable
fun MessageImagePreviewScreen(uris: List<String>, onBackClick: () -> Unit) {
    ScreenStyleBox(style = ScreenStyle.EdgeToEdge()) {
        ImagePreview(items = uris, modifier = Modifier.background(Color.Black).fillMaxSize())
        // Declared after the preview, so it is drawn on top. statusBarsPadding keeps it below the
        // status bar that the edge-to-edge style draws over.
        IconButton(onClick = onBackClick, modifier = Modifier.statusBarsPadding().padding(4.dp)) {
            Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = Color.White)
        }
    }
}
