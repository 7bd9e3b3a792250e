package com.ralrivio.accompanist.designsystem.component

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The design system's snackbar over a plain material [SnackbarHostState]: visuals given as [CdgZigSnackbarData]
 * get the design system's layout, any others the stock material snackbar.
 */
@Composable
fun CdgZigSnackbar(
    modifier: Modifier = Modifier,
    snackbarHostState: SnackbarHostState,
) {
    SnackbarHost(hostState = snackbarHostState, modifier = modifier) { snackbarData ->
        val data = snackbarData.visuals
        if (data is CdgZigSnackbarData) {
            CdgZigSnackbarLayout(
                data = data,
                performAction = { snackbarData.performAction() },
                dismissAction = { snackbarData.dismiss() },
                onClickToGroupView = { snackbarData.dismiss() },
            )
        } else {
            Snackbar(snackbarData)
        }
    }
}
