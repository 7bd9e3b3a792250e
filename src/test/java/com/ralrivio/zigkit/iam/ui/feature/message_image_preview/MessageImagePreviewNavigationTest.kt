package com.ralrivio.zigkit.iam.ui.feature.message_image_preview

import androidx.navigation.NavDestination
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A tapped message's images reach the preview screen through its route, as the navigation library parses it. */
@RunWith(RobolectricTestRunner::class)
class MessageImagePreviewNavigationTest {
    @Test
    fun documentUrisReachThePreviewUnchanged() {
        // A document provider's address keeps its escapes: %2F is a slash inside the document id.
        val uris = listOf("content://com.android.externalstorage.documents/document/primary%3ADCIM%2FCamera%2FIMG_0001.jpg")
        val destination = NavDestination("composable").apply {
            route = MessageImagePreviewNavigation.route
            MessageImagePreviewNavigation.arguments.forEach { addArgument(it.name, it.argument) }
        }

        val arguments = destination.matchDeepLink(MessageImagePreviewNavigation.createRoute(uris))!!.matchingArgs

        assertEquals(uris, MessageImagePreviewNavigation.decodeUris(arguments))
    }
}
