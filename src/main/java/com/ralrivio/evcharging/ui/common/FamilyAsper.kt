package com.ralrivio.evcharging.ui.common

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.ralrivio.evcharging.R

/** The EV screens' text face (the app's regular and bold fonts). */
val FamilyAsper: FontFamily = FontFamily(
    Font(R.font.font_regular, FontWeight.Normal),
    Font(R.font.font_bold, FontWeight.Bold)
)
