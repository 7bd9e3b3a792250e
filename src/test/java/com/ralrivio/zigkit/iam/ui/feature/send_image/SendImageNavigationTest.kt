package com.ralrivio.zigkit.iam.ui.feature.send_image

import androidx.navigation.NavDestination
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Picked images reach the send screen through its route, as the navigation library parses it. */
@RunWith(RobolectricTestRunner::class)
class SendImageNavigationTest {
    @Test
    fun pickedDocumentUrisReachTheScreenUnchanged() {
        // A document provider's address keeps its escapes: %2F is a slash inside the document id.
        val uris = listOf("content://com.android.externalstorage.documents/document/primary%3ADCIM%2FCamera%2FIMG_0001.jpg")
        val destination = NavDestination("composable").apply {
            route = SendImageNavigation.route
            SendImageNavigation.arguments.forEach { addArgument(it.name, it.argument) }
        }

        val arguments = destination.matchDeepLink(SendImageNavigation.createRoute(uris))!!.matchingArgs

        assertEquals(uris, SendImageNavigation.decodeUris(arguments))
    }
}
