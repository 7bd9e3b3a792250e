package com.ralrivio.cdg_comfortconnect.ui.common

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import unnamed.ColorKt
import unnamed.Palette

@SuppressLint("DesignSystem")
@Composable
fun UnElevatedButtonLage(onClick: () -> Unit, enabled: Boolean, text: String, modifier: Modifier = Modifier) {
    // Bottom padding is applied before height, so the 48 dp height is the inner size. The button
    // takes 96 dp vertically: 48 dp of padding plus 48 dp of button. It stays flat even when
    // pressed or disabled.
    Button(
        onClick = onClick, enabled = enabled,
        colors = androidx.compose.material.ButtonDefaults.a(
            backgroundColor = ColorKt.buttonBackground()
        ),
        modifier = modifier
            .padding(bottom = 48.dp)
            .height(48.dp),
        elevation = ButtonDefaults.b(
            defaultElevation = 0.dp, // Making defaultElevation 0
            pressedElevation = 0.dp, // Making pressedElevation 0
            disabledElevation = 0.dp // Making disabledElevation 0
        )
    ) {

        androidx.compose.material.Text(
            text = text,
            color = Palette.buttonLabel(),
            fontWeight = FontWeight.b(),
            style = AppTheme.typography.title
        )
    }
}
