/*
 * Keeps one shared composable lambda for use as Column content, which draws a full-width dashed
 * divider with medium spacing above and below it.
 */
package com.ralrivio.ngp.car_ride_ui.base.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ralrivio.accompanist.designsystem.component.dashedLine
import com.ralrivio.accompanist.designsystem.theme.spacing

internal object ComposableSingletonsRideDetailView {
    /**
     * The ColumnScope receiver means this lambda can only be called where Column content is
     * expected.
     */
    internal val lambda_1: @Composable ColumnScope.() -> Unit = {
        dashedLine(Modifier.fillMaxWidth().padding(vertical = MaterialTheme.spacing.medium));
    }
}
