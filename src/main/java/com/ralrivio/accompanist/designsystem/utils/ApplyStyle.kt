package com.ralrivio.accompanist.designsystem.utils

import androidx.compose.ui.Modifier

/** Adds [style]'s elements after this modifier's. */
fun Modifier.applyStyle(style: Modifier): Modifier = then(style)
