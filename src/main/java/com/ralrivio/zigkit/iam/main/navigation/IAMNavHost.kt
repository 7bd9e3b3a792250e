/*
 * Builds the IAM screen's navigation graph inside a Compose NavHost. It starts at the chat
 * destination unless another route is passed, and links chat's image callbacks to the image
 * preview and send-image destinations. Both of those destinations return by popping the back
 * stack.
 */
package com.ralrivio.zigkit.iam.main.navigation

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.ralrivio.zigkit.iam.ui.feature.chat.ChatNavigation
import com.ralrivio.zigkit.iam.ui.feature.chat.chatRoute
import com.ralrivio.zigkit.iam.ui.feature.message_image_preview.addMessageImagePreviewRoute
import com.ralrivio.zigkit.iam.ui.feature.message_image_preview.navigateToMessageImagePreview
import com.ralrivio.zigkit.iam.ui.feature.send_image.sendImageRoute
import com.ralrivio.zigkit.iam.ui.feature.send_image.navigateToSendImage

@Composable
fun IAMNavHost(
    modifier: Modifier = Modifier,
    controller: NavHostController = rememberNavController(),
    route: String = ChatNavigation.route,
    context: Context = LocalContext.current,
) {
    NavHost(
        navController = controller,
        startDestination = route,
        modifier = modifier,
    ) {
        // The first callback opens the preview with a one-item list holding the uri's string. The
        // second ignores a null uri, so nothing is sent.
        chatRoute(
            { uri -> controller.navigateToMessageImagePreview(listOf(uri.toString())) },
            { uri -> uri?.let { controller.navigateToSendImage(listOf(it.toString())) } },
            onBackClick = {
                (context as Activity).finish()
            },
        )
        // Popping returns to whatever destination opened the preview, which is chat here.
        addMessageImagePreviewRoute { controller.popBackStack() }
        sendImageRoute { controller.popBackStack() }
    }
}
