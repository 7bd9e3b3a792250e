/*
 * Builds a promo-code screen with a collapsing top app bar and a header logo that fades as the bar
 * collapses. One TopAppBarState drives all of it. An enter-always scroll behavior updates that
 * state from nested scroll events, the title layout switches on its collapsed fraction, and the
 * logo's alpha comes from the same value. The caller supplies the body through a content lambda
 * and receives a modifier carrying the scroll connection. The caller must attach that modifier to
 * its scrollable content, or the bar never reacts to scrolling. Back navigation is handed to the
 * goBack callback.
 */
package com.obsatix.comfort.promocode.behavior

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.Typography
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag

import com.obsatix.comfort.R

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import unnamed.PromosHeader

/**
 * Implements PromosHeader by providing the top bar composable; it has no fields, so all state
 * lives in the composition.
 */
class PromosWithAnimationHeader: PromosHeader {

    @SuppressLint("DesignSystem")
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun PromosTopBar(
        content: @Composable (PaddingValues, Modifier) -> Unit,
        goBack: () -> Unit
    ) {
        // The state is remembered across recompositions. Its collapsedFraction runs from 0 when
        // the bar is fully shown to 1 when fully collapsed, and the threshold checks and logo
        // alpha below all read it.
        val state = rememberTopAppBarState()
        // With enter-always behavior the bar collapses on scroll up and expands again on any
        // scroll down, not only when the list is back at its top.
        val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(state)

        // The logo Row is emitted after this Scaffold, so where it lands depends on the caller's
        // parent layout.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                MaterialTheme(
                    colorScheme = MaterialTheme.colorScheme.copy(
                        onSurface = AppColors.onSurface,
                    ),
                    typography = Typography(
                        headlineMedium = AppTypography.headlineMedium,
                        titleLarge = AppTypography.titleLarge
                    ),
                ) {
                    // The theme wrapper overrides only onSurface and two text styles. Because a
                    // new Typography is constructed, every other style falls back to Material 3
                    // defaults rather than the outer theme. Both container colors are transparent,
                    // so the Scaffold background shows through whether the bar is expanded or
                    // scrolled.
                    TopAppBar(
                        title = {
                            Column(
                                verticalArrangement = Arrangement.Center
                            ) {
                                // Below a collapsed fraction of 0.3 the title is start-aligned.
                                // From 0.3 on, it is centered in the full width minus 48dp of end
                                // padding, which puts its center 24dp left of the bar's. For
                                // example, at 0.25 it stays at the start, and at 0.3 it jumps to
                                // center.
                                Text(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .then(
                                            if (state.collapsedFraction < 0.3) Modifier else Modifier
                                                .align(Alignment.CenterHorizontally)
                                                .padding(end = 48.dp)
                                        )
                                        .testIdTag(stringResource(R.string.test_id_lbl_promo_codes_list_title)),
                                    text = stringResource(R.string.promo_code_appbar_title),
                                    textAlign = if (state.collapsedFraction < 0.3) TextAlign.Start else TextAlign.Center,
                                )
                                // The subtitle uses the same 0.3 threshold, so it disappears at
                                // the moment the title recenters. Reading collapsedFraction during
                                // composition recomposes the title as the fraction changes.
                                if (state.collapsedFraction < 0.3) {
                                    Text(
                                        modifier = Modifier.testIdTag(stringResource(R.string.test_id_lbl_promo_codes_sub_title)),
                                        text = stringResource(R.string.promo_code_appbar_description),
                                        style = AppTypography.subtitle
                                    )
                                }
                            }
                        },
                        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
                        navigationIcon = {
                            IconButton(
                                onClick = { goBack() },
                                content = {
                                    Icon(
                                        imageVector = Icons.Filled.ArrowBack,
                                        contentDescription = "Localized description",
                                    )
                                }
                            )
                        },
                        colors = TopAppBarDefaults.topAppBarColors(
                            containerColor = Color.Transparent,
                            scrolledContainerColor = Color.Transparent,
                            titleContentColor = AppColors.title
                        ),
                        scrollBehavior = scrollBehavior
                    )
                }
            },
            containerColor = AppColors.background,
            content = { innerPadding ->
                content(innerPadding, Modifier.nestedScroll(scrollBehavior.nestedScrollConnection))
            }
        )
        // Header logo drawn over the app bar, fading with the bar's scroll state
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End
        ) {
            // Alpha is read inside the graphicsLayer lambda, so scrolling updates only the layer
            // without recomposing. At a collapsed fraction of 0.25 the logo draws at 0.75 alpha,
            // and at 1 it is invisible. The padding comes after the 149dp width, so it shrinks the
            // image inside that width.
            Image(
                modifier = Modifier
                    .width(149.dp)
                    .padding(end = MaterialTheme.spacing.end, top = MaterialTheme.spacing.top)
                    .graphicsLayer { alpha = 1 - state.collapsedFraction }
                    .testIdTag(stringResource(R.string.test_id_img_promo_logo)),
                painter = painterResource(R.drawable.cdg_ic_promo_codes_header),
                contentDescription = null
            )
        }
    }
}
