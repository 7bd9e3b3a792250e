/*
 * Holds two reusable composable icon lambdas as JVM static fields, so screens can pass the same
 * instance for the navigate-up and send actions.
 */
package com.ralrivio.zigkit.iam.ui.feature.send_image

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.ralrivio.zigkit.iam.ui.R

object ComposableSingletonsSendImageScreenKt {

    @JvmField
    val lambda1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_navigate_up),
            contentDescription = "Navigate Up"
        )
    }

    /**
     * Color.Unspecified disables tinting, so the send drawable keeps its own colors instead of
     * taking the content color.
     */
    @JvmField
    val lambda2: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_send),
            contentDescription = "Send",
            tint = Color.Unspecified
        )
    }
}
