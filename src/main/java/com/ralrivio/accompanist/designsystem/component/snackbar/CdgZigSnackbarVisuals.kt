package com.ralrivio.accompanist.designsystem.component.snackbar

import androidx.compose.material3.SnackbarVisuals

/** What a design-system snackbar shows: Material's visuals plus whether it appears without animation. */
interface CdgZigSnackbarVisuals : SnackbarVisuals {
    val skipAnimation: Boolean
}
