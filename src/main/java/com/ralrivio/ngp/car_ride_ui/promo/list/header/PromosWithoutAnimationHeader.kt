/*
 * Frames the promo list screen in a Scaffold that fills the screen, keeps clear of the status bar
 * through statusBarAware, and is marked with fsUnmask. Its top bar is a full-width Box that holds
 * a back button and a centred title over a white container. The caller's content receives the
 * Scaffold's inner padding and an empty Modifier, so the caller must apply that padding itself to
 * stay below the bar.
 */
package com.ralrivio.ngp.car_ride_ui.promo.list.header

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens
import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.util.extension.statusBarAware
import com.ralrivio.ngp.car_ride_ui.R
import com.fullstory.compose.fsUnmask

/**
 * Holds no state, so every instance draws the same bar; only the goBack and content lambdas change
 * between calls.
 */
class PromosWithoutAnimationHeader: PromosScreenBehavior {
    /**
     * Silences the lint rule named DesignSystem for this function only.
     */
    @SuppressLint("DesignSystem")
    @Composable
    override fun PromosTopBar(
        goBack : () -> Unit,
        content : @Composable (PaddingValues, modifier: Modifier) -> Unit) {

        // Customize Top Bar here
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .statusBarAware()
                .fsUnmask(),
            topBar = {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                ) {
                    // The button has no alignment modifier, so the Box places it at top-start; a
                    // tap calls goBack directly, and the icon's content description is read from a
                    // test-id string resource.
                    IconButton(
                        onClick = goBack,
                        content = {
                            Icon(
                                painter = painterResource(id = com.ralrivio.accompanist.uitoolkit.R.drawable.ic_nav_back_black),
                                tint = CdgZigColorTokens.onSurface,
                                contentDescription = stringResource(R.string.test_id_btn_back)
                            )
                        }
                    )
                    // The title is aligned to the Box centre rather than laid out after the
                    // button, so it stays centred across the full width whatever the button's
                    // width.
                    Text(
                        text = stringResource(R.string.booking_promo_code_text),
                        modifier = Modifier
                            .wrapContentSize()
                            .align(Alignment.Center)
                            .testIdTag(stringResource(R.string.test_id_lbl_promo_code_title)),
                        textAlign = TextAlign.Center,
                        style = CdgZigTextStyle.titleLarge
                    )
                }
            },
            containerColor = Color.White,
            content = { content(it, Modifier) }
        )
    }
}
