/*
 * Lays out the promos screen as a full-size Material3 Scaffold whose top bar shows a title and a
 * back arrow, and passes the body to the caller's content lambda. Tapping the arrow runs the
 * caller's goBack, and content receives the scaffold's inner padding plus an empty Modifier. The
 * bar sits in a nested MaterialTheme that swaps in the design-system surface colour and two text
 * styles, so only the bar sees them. ColorPalette and ColorTokens are two aliases of the same
 * token object.
 */
package com.ralrivio.ngp.car_ride_ui.promo.behavior

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.fullstory.compose.fsUnmask
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorTokens
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens

/**
 * No scroll behaviour is passed to the TopAppBar, so the header stays fixed and does not collapse
 * while the content scrolls.
 */
class PromosWithoutAnimationHeader : PromosScreenBehavior {
    /**
     * Silences the lint check named DesignSystem, since the bar is built from raw Material3
     * components.
     */
    @SuppressLint("DesignSystem")
    @Composable
    override fun PromosTopBar(
        goBack: () -> Unit,
        content: @Composable (PaddingValues, Modifier) -> Unit
    ) {
        // fsUnmask marks the whole screen, content included, as unmasked for FullStory session
        // capture.
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .fsUnmask(),
            topBar = {
                MaterialTheme(
                    colorScheme = MaterialTheme.colorScheme.copy(
                        surface = ColorPalette.Default.surface()
                    ),
                    typography = Typography(
                        headlineMedium = TypographyTokens.Default.headlineMedium(),
                        titleLarge = TypographyTokens.Default.titleLarge()
                    )
                ) {
                    // The container colour uses the same surface token as the theme override, and
                    // the title takes onPrimary, which the back icon repeats through its own tint.
                    TopAppBar(
                        title = {
                            Text(
                                text = stringResource(id = com.ralrivio.ngp.text.R.string.promos_title),
                                textAlign = TextAlign.Start
                            )
                        },
                        navigationIcon = {
                            IconButton(onClick = goBack) {
                                Icon(
                                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                    contentDescription = stringResource(
                                        id = com.ralrivio.ngp.text.R.string.global_back_button_content_description
                                    ),
                                    tint = ColorPalette.Default.onPrimary()
                                )
                            }
                        },
                        colors = TopAppBarDefaults.topAppBarColors(
                            containerColor = ColorTokens.Default.surface(),
                            titleContentColor = ColorPalette.Default.onPrimary()
                        )
                    )
                }
            },
            containerColor = ColorPalette.Default.background(),
            content = { content(it, Modifier) }
        )
    }
}
