/*
 * Builds the promo list screen frame: a Scaffold whose transparent top app bar collapses as the
 * caller's content scrolls, plus a header image that fades out as the bar collapses. One
 * TopAppBarState drives an enter-always scroll behavior. Its collapsedFraction (0 when expanded, 1
 * when collapsed) sets the title's alignment, whether the subtitle shows, and the image's alpha.
 * The caller receives the Scaffold's inner padding and a modifier that carries the behavior's
 * nested-scroll connection. The caller must apply that modifier to its scrollable content, or none
 * of this reacts to scrolling.
 */
package com.ralrivio.ngp.car_ride_ui.promo.list.header

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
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
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.util.extension.statusBarAware
import com.ralrivio.ngp.car_ride_ui.R

/**
 * Implements PromosScreenBehavior by supplying the collapsing variant of the promo list top bar.
 */
class PromosWithAnimationHeader : PromosScreenBehavior {
    @OptIn(ExperimentalMaterial3Api::class)
    @SuppressLint("DesignSystem")
    @Composable
    override fun PromosTopBar(
        goBack: () -> Unit,
        content: @Composable (PaddingValues, Modifier) -> Unit
    ) {
        // Remembered across recompositions so the collapse offset is kept. Its collapsedFraction
        // is read in several places below, so the title, subtitle and image all change together.
        val state = rememberTopAppBarState()
        // With enter-always, the bar collapses on upward scroll and starts expanding again as soon
        // as the user scrolls back down, not only when the list returns to its top.
        val behavior = TopAppBarDefaults.enterAlwaysScrollBehavior(state)

        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .statusBarAware()
                ,
            topBar = {
                MaterialTheme(
                    typography = androidx.compose.material3.Typography(
                        headlineMedium = CdgZigTextStyle.displayMedium,
                        titleLarge = CdgZigTextStyle.titleLarge
                    )
                ) {
                    // This bar sits inside a MaterialTheme whose Typography sets only
                    // headlineMedium and titleLarge from the design system, so every other style
                    // here uses Material 3 defaults rather than the outer theme. It adds no window
                    // inset padding of its own, and both container colors are transparent, so its
                    // background does not change while scrolling.
                    TopAppBar(
                        title = {
                            Column(
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // The 0.3 threshold is checked separately for the modifier, the
                                // textAlign and the subtitle, so change all three together. For
                                // example, at collapsedFraction 0.29 the title is start-aligned
                                // with the subtitle below it, and at 0.3 it is centered and shown
                                // alone.
                                Text(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .then(
                                            if (state.collapsedFraction < 0.3) {
                                                Modifier
                                            } else {
                                                // Because the text also has fillMaxWidth, the 48dp
                                                // end padding narrows its area, so the centered text
                                                // sits 24dp left of the bar's middle.
                                                Modifier
                                                    .align(Alignment.CenterHorizontally)
                                                    .padding(end = 48.dp)
                                            }
                                        )
                                        .testIdTag(
                                            stringResource(R.string.test_id_lbl_promo_codes_list_title)
                                        ),
                                    text = stringResource(id = R.string.promo_code_appbar_title),
                                    textAlign = if (state.collapsedFraction < 0.3) TextAlign.Start else TextAlign.Center,
                                )

                                if (state.collapsedFraction < 0.3) {

                                    Text(
                                        text = stringResource(R.string.promo_code_appbar_description),
                                        style = CdgZigTextStyle.bodyMedium,
                                        modifier = Modifier.testIdTag(
                                            stringResource(R.string.test_id_lbl_promo_codes_sub_title)
                                        )
                                    )
                                }
                            }

                        },
                        modifier = Modifier
                            .nestedScroll(behavior.nestedScrollConnection),
                        navigationIcon = {
                            IconButton(
                                onClick = goBack
                            ) {
                                Icon(
                                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                    contentDescription = stringResource(id = R.string.back_icon_des))
                            }
                        },
                        windowInsets = WindowInsets(
                            top = 0, bottom = 0, left = 0, right = 0
                        ),
                        colors = TopAppBarDefaults.topAppBarColors(
                            containerColor = Color.Transparent,
                            scrolledContainerColor = Color.Transparent
                        ), scrollBehavior = behavior
                    )
                }
            },
            containerColor = Color.Transparent,
            content = { paddingValues ->
                content.invoke(
                    paddingValues, Modifier
                        .nestedScroll(behavior.nestedScrollConnection)
                )
            }
        )
        // Emitted as a sibling after the Scaffold, not inside it, so the layout that calls
        // PromosTopBar decides where this row lands and whether it overlaps the bar.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Decorative header art: the null contentDescription keeps it out of accessibility
            // services.
            Image(
                modifier = Modifier
                    .width(149.dp)
                    .padding(
                        top = CdgZigThemeTokens.spacing.top,
                        end = CdgZigThemeTokens.spacing.end
                    )
                    .graphicsLayer {
                        // Fades linearly with collapse: a fraction of 0.25 gives alpha 0.75, and a
                        // fully collapsed bar hides the image. Reading state inside the
                        // graphicsLayer block updates the layer without recomposing this row.
                        alpha = 1 - state.collapsedFraction
                    }
                    .testIdTag(stringResource(R.string.test_id_img_promo_logo)),
                painter = painterResource(id = R.drawable.cdg_ic_promo_codes_header),
                contentDescription = null
            )
        }
    }
}
