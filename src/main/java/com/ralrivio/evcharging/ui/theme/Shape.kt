package com.ralrivio.evcharging.ui.theme

import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import com.ralrivio.core.compose.CdgZigDialogTheme
import com.ralrivio.core.compose.DialogTheme

/** Material shapes, typography and dialog look of the EV charging theme. */
fun shapes(): Shapes = Shapes()

fun typography(): Typography = Typography()

fun dialogColors(): DialogTheme = CdgZigDialogTheme
