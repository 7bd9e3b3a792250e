/*
 * Provides a stored composable lambda that lays out the body of a charging dialog as one vertical
 * column: top spacing, the ChargingDialogAnim animation centered at a fixed width, more spacing,
 * then a bold title and a hint read from string resources. Because the lambda is a val in an
 * object, it is created once and the same instance can be passed as content each time.
 */
package com.ralrivio.evcharging.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ralrivio.evcharging.R.string as StringResources
import com.ralrivio.evcharging.ui.theme.black
import com.ralrivio.evcharging.ui.theme.white

@Suppress("ktlint")
internal object `ComposableSingletons$ChargingDialogKt` {
    /**
     * The Column has no modifier, so its width comes from the caller's constraints; both Text
     * items fill that width so their centered text spans it.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Column {
            Spacer(modifier = Modifier.height(58.dp))
            // align(Alignment.CenterHorizontally) exists only in ColumnScope, so it centers the
            // animation here, while the texts are centered through TextAlign instead.
            ChargingDialogAnim(
                Modifier.background(color = Color.White).width(128.dp).align(Alignment.CenterHorizontally),
            )
            Spacer(modifier = Modifier.height(21.dp))
            // The title is drawn with white() and the hint below with black(); both use the same
            // 24.dp start, top and end padding.
            Text(
                text = stringResource(StringResources.charging),
                modifier = Modifier.padding(
                    start = 24.dp,
                    top = 24.dp,
                    end = 24.dp,
                ).fillMaxWidth(),
                color = white(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Bold),
            )
            // Only this last item adds bottom padding (42.dp), which sets the space under the hint
            // at the end of the column.
            Text(
                text = stringResource(StringResources.chargingHint),
                modifier = Modifier.padding(
                    start = 24.dp,
                    top = 24.dp,
                    end = 24.dp,
                    bottom = 42.dp,
                ).fillMaxWidth(),
                color = black(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1,
            )
        }
    }
}
