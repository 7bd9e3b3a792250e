/*
 * Shows a promo code's terms and conditions in a Compose web view, with a single action button
 * placed under the page. The navigation arguments supply both the promo code object and the
 * currently chosen code, and comparing the two decides which button appears. Each button calls
 * goBack with its own string key plus the same promo code, so the receiver can tell which action
 * closed the screen. The top bar's back action goes through finishHostIfNoBack on the nav
 * controller.
 */
package com.ralrivio.ngp.car_ride_ui.promo.detail

import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ralrivio.accompanist.designsystem.component.CdgZigButton as Button
import com.ralrivio.accompanist.designsystem.component.CdgZigButtonDefaults
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigButton as OutlinedButton
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.compose.ComposeWebView
import com.ralrivio.core.util.extension.statusBarAware
import com.ralrivio.navigation.utils.finishHostIfNoBack
import com.ralrivio.ngp.car_ride_ui.R

/**
 * Supplies its whole UI by overriding ScreenContent from BaseComposeFragment and keeps no state
 * besides the navigation arguments.
 */
class PromoCodeTCFragment : BaseComposeFragment() {

    /**
     * Read through navArgs from the fragment's arguments; both ScreenContent and the click
     * handlers read from it.
     */
    val args: PromoCodeTCFragmentArgs by navArgs()

    @Composable
    override fun ScreenContent() {
        val promoCode = args.promoCode
        // Compared below with promoCode.promoCode to choose between the remove and use-now
        // actions.
        val chosenPromo = args.chosenPromo

        Box(modifier = Modifier.statusBarAware()) {
            // A null termsUrl becomes an empty string instead of skipping the web view, so the
            // title bar and action button still render.
            ComposeWebView(
                url = promoCode.termsUrl ?: "",
                title = stringResource(R.string.promo_code_label),
                shouldShowTopBar = true,
                onBackPressed = {
                    findNavController().finishHostIfNoBack()
                },
                extraContent = {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(CdgZigColor.color24),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // A one-dp divider separates the web page from the action area.
                        Divider(
                            modifier = Modifier
                                .height(1.dp)
                                .fillMaxWidth(),
                            color = CdgZigColor.color13
                        )
                        // A match means this code is already the chosen one, so removal is
                        // offered; otherwise using it is offered. For example, if chosenPromo
                        // equals promoCode.promoCode the Remove button shows, and any other value
                        // shows Use now.
                        if (promoCode.promoCode == chosenPromo) {
                            // OutlinedButton and Button both alias CdgZigButton; this one gets a
                            // one-dp border, rounded corners and outlined colors, and reports
                            // KEY_PROMO_CODE_USE_LATER.
                            OutlinedButton(
                                modifier = Modifier
                                    .padding(CdgZigThemeTokens.spacing.contentPadding)
                                    .fillMaxWidth(),
                                shape = RoundedCornerShape(CdgZigThemeTokens.spacing.cornerRadius),
                                border = BorderStroke(1.dp, CdgZigColor.color20),
                                colors = CdgZigButtonDefaults.outlinedButtonColors(),
                                onClick = {
                                    goBack("KEY_PROMO_CODE_USE_LATER", args.promoCode)
                                }) {
                                Text(
                                    text = stringResource(R.string.dialog_button_remove),
                                    color = CdgZigColor.color20,
                                    style = CdgZigTextStyle.subtitleLarge
                                )
                            }
                        } else {
                            // Uses the light blue button type with buttonPadding instead of
                            // contentPadding, and reports KEY_PROMO_CODE_USE_NOW with the same
                            // promo code.
                            Button(
                                modifier = Modifier
                                    .padding(CdgZigThemeTokens.spacing.buttonPadding)
                                    .fillMaxWidth(),
                                onClick = {
                                    goBack("KEY_PROMO_CODE_USE_NOW", args.promoCode)
                                },
                                type = ButtonTypes.LIGHT_BLUE
                            ) {
                                Text(
                                    text = stringResource(R.string.taxi_promo_detail_use_now_btn_text),
                                    color = CdgZigColor.color17,
                                    style = CdgZigTextStyle.subtitleLarge
                                )
                            }
                        }
                        // Adds bottom space under whichever button was shown.
                        Spacer(modifier = Modifier.height(CdgZigThemeTokens.spacing.contentPadding))
                    }
                }
            )
        }
    }
}
