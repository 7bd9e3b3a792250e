/*
 * Builds a promo-codes screen whose top app bar shrinks as the content scrolls, with a header
 * image that fades out as the bar collapses. PromosTopBar creates one TopAppBarState and an
 * exit-until-collapsed scroll behavior from it. It passes the behavior's nested scroll connection
 * both to the bar and, through a Modifier, to the caller's content. It then reads the state's
 * collapsedFraction to switch the title layout and to set the image alpha.
 */
package com.ralrivio.ngp.car_ride_ui.promo.behavior

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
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
import com.ralrivio.accompanist.designsystem.utils.testIdTag as testId
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography

/**
 * Keeps no fields of its own; all per-screen state is remembered inside the composable, so one
 * instance can be shared.
 */
class PromosWithAnimationHeader : PromosScreenBehavior {
    /**
     * The content lambda gets the Scaffold's inner padding and a Modifier carrying the nested
     * scroll connection. The content has to apply that Modifier to its scrollable container, or
     * scrolling will not collapse the bar and the image will not fade.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @SuppressLint("DesignSystem")
    @Composable
    override fun PromosTopBar(
        goBack: () -> Unit,
        content: @Composable (innerPadding: PaddingValues, modifier: Modifier) -> Unit
    ) {
        // Remembered across recompositions; collapsedFraction runs from 0 when fully expanded to 1
        // when fully collapsed, and all three visual switches below read it.
        val topAppBarState = rememberTopAppBarState()
        // With exit-until-collapsed, scrolling the content up collapses the bar first, and the bar
        // expands again only once the content is scrolled back to its top.
        val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(topAppBarState)
        // The bar and the content both get the same connection, so drags on the bar itself also
        // move the collapse.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                MaterialTheme(
                    typography = Typography(
                        headlineMedium = AppTypography.headlineMedium,
                        titleLarge = AppTypography.titleLarge
                    ),
                    colorScheme = MaterialTheme.colorScheme.copy(surface = AppColors.surface)
                ) {
                    // The surrounding MaterialTheme swaps in the app's headline and title text
                    // styles and surface color for the bar only. The transparent container colors
                    // let the Scaffold's background show through in both states.
                    CenterAlignedTopAppBar(
                        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
                        title = {
                            Column(verticalArrangement = Arrangement.Top) {
                                // Expanded: start-aligned title with a subtitle; collapsed: centered title only
                                Text(
                                    stringResource(id = R.string.promo_code_appbar_title),
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .then(
                                            if (topAppBarState.collapsedFraction < 0.3)
                                                Modifier
                                            else
                                                Modifier
                                                    .align(Alignment.CenterHorizontally)
                                                    .padding(end = 48.dp)
                                        )
                                        .testId(stringResource(id = R.string.test_id_lbl_promo_codes_list_title)),
                                    textAlign = if (topAppBarState.collapsedFraction < 0.3)
                                        TextAlign.Start
                                    else
                                        TextAlign.Center
                                )
                                // Uses the same 0.3 threshold as the title's alignment. For
                                // example, at a fraction of 0.25 the title is start-aligned and
                                // this subtitle is shown. At 0.3 or more the title is centered
                                // with extra end padding and the subtitle is gone.
                                if (topAppBarState.collapsedFraction < 0.3) {
                                    Text(
                                        stringResource(id = R.string.promo_code_appbar_description),
                                        style = AppTypography.bodyMedium,
                                        modifier = Modifier.testId(stringResource(id = R.string.test_id_lbl_promo_codes_sub_title)),
                                    )
                                }
                            }
                        },
                        navigationIcon = {
                            IconButton(onClick = { goBack.invoke() }) {
                                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                            }
                        },
                        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                            containerColor = Color.Transparent,
                            scrolledContainerColor = Color.Transparent,
                            titleContentColor = AppColors.textPrimary
                        ),
                        scrollBehavior = scrollBehavior
                    )
                }
            },
            containerColor = AppColors.background
        ) { innerPadding ->
            content(innerPadding, Modifier.nestedScroll(scrollBehavior.nestedScrollConnection))
        }

        // This Row is emitted after the Scaffold in the same parent, so where it lands relative to
        // the bar is decided by the layout that calls PromosTopBar.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start
        ) {
            // The padding is applied inside the fixed 149dp size, so it shrinks the drawn image
            // rather than growing the slot.
            Image(
                painter = painterResource(id = R.drawable.cdg_ic_promo_codes_header),
                contentDescription = null,
                modifier = Modifier
                    .size(149.dp)
                    .padding(
                        end = MaterialTheme.spacing.medium,
                        top = MaterialTheme.spacing.large
                    )
                    // Fades the header image out as the top bar collapses
                    .graphicsLayer {
                        // Alpha is the inverse of the collapse. A fraction of 0.25 gives 0.75, and
                        // a fully collapsed bar gives 0, which makes the image invisible while it
                        // keeps its space in the layout.
                        alpha = 1f - topAppBarState.collapsedFraction
                    }
                    .testId(stringResource(id = R.string.test_id_img_promo_logo))
            )
        }
    }
}
