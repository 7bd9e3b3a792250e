package com.ralrivio.zig_around_ui.screens.pudo

import com.ralrivio.zig_around_data.model.PudoLocation
import kotlinx.collections.immutable.ImmutableList

data class PudoUiState(
    val isLoading: Boolean = false,
    val isLoaded: Boolean = false,
    val locations: ImmutableList<PudoLocation>? = null,
    val error: Throwable? = null,
)
