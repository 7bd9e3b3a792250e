package com.ralrivio.cdg_comfortconnect.ui.common

import androidx.compose.ui.Modifier

/** What is applied to each of a twin text's two texts. */
data class TwinTextStyle(val start: Modifier = Modifier, val end: Modifier = Modifier)
