/*
 * Provides preview content for LeftRightTwinText in two forms: one passes a custom right-side slot
 * and the other passes a subtitle string. The gray box is kept as its own lambda because it is
 * handed to rightLeadingTemplate.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Holds composable lambdas for preview and default content.
 */
object ComposableSingletonsLeftRightTwinText {

    /**
     * This is a fixed 100 by 20 dp gray box, and its RowScope receiver matches the type of the
     * rightLeadingTemplate argument it is passed to below.
     */
    @JvmField
    internal val grayBoxContent: @Composable RowScope.() -> Unit = {
        Box(
            modifier = Modifier
                .height(20.dp)
                .width(100.dp)
                .background(Color.Gray)
        )
    }

    /**
     * Passes the gray box as rightLeadingTemplate and gives no subtitle.
     */
    @JvmField
    internal val twinTextWithContentPreview: @Composable () -> Unit = {
        LeftRightTwinText(
            leftTitle = "Left",
            rightTitle = "Right",
            rightLeadingTemplate = grayBoxContent
        )
    }

    /**
     * Passes rightSubTitle text instead of a template, which shows the other right-side variant.
     */
    @JvmField
    internal val twinTextWithSubTitlePreview: @Composable () -> Unit = {
        LeftRightTwinText(
            leftTitle = "Left",
            rightTitle = "Right",
            rightSubTitle = "24 Apr, 2:30 PM"
        )
    }
}
