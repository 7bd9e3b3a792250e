/*
 * Shows snackbars from the given SnackbarHostState through the design system's CdgZigSnackbarHost,
 * so messages shown on that state appear here.
 */
package com.ralrivio.taxi_ui.ridelanding

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.component.CdgZigSnackbarHost
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.taxi_ui.R

internal class ScreenContentSnackbarLambda(
    private val snackbarHostState: SnackbarHostState,
) {
    @Composable
    operator fun invoke() {
        // The host is tagged with a string resource so tests can find it, and it sits 36 dp above
        // the bottom edge.
        CdgZigSnackbarHost(
            modifier = Modifier
                .testIdTag(stringResource(R.string.ride_landing_snackbar))
                .padding(bottom = 36.dp),
            hostState = snackbarHostState,
        )
    }
}
