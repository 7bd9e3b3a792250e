/*
 * Shows a promo's terms page in an embedded web view, with one footer button beneath it that
 * passes a choice to goBack. The navigation arguments carry the promo, a promo code and an isNgp
 * flag. The promo is mapped to an entity so that its terms URL and its own code can be read. When
 * that code equals the argument code, the footer offers "use later"; otherwise it offers "use
 * now". In both cases isNgp picks which of two model types is sent with the result key.
 */
package com.obsatix.comfort.webview

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.ZigButton
import com.ralrivio.accompanist.designsystem.component.ZigOutlinedButton
import com.ralrivio.accompanist.designsystem.theme.zigSpacing
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.ngp.promo_data.domain.ZigPoint
import com.ralrivio.taxi_data.local.entities.ZigPointEntity
import com.ralrivio.taxi_data.local.entities.toEntity
import com.ralrivio.taxi_data.mapper.toNgp
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgTheme
import unnamed.PromoCodeTCArgs
import unnamed.fo1
import unnamed.navigateBack

class PromoCodeTCFragment : BaseComposeFragment() {

    /**
     * Read lazily from the fragment's arguments by navArgs, so it needs those arguments to be
     * present; every lookup below goes through it.
     */
    val args: PromoCodeTCArgs by navArgs()

    @Composable
    override fun ScreenContent() {
        // The promo is mapped again on each recomposition, and a null termsUrl becomes an empty
        // string for the web view.
        val result = args.promo.toEntity()
        val promoCode = args.promoCode
        ComposeWebView(
            webViewLink = result.termsUrl.orEmpty(),
            headerTitle = stringResource(R.string.promo_code_header_title),
            onBackClicked = {
                findNavController().navigateBack()
            },
            isEmbedded = true,
            backHandlerEnabled = true,
            footer = {
                Column(
                    Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Matching codes, for example both "SAVE10", mean this promo is already the
                    // one chosen, so only deferring it is offered; any mismatch offers applying it
                    // now instead.
                    if (result.promoCode == promoCode) {
                        ZigOutlinedButton(
                            onClick = {
                                goBack(
                                    "KEY_PROMO_CODE_USE_LATER",
                                    if (args.isNgp) {
                                        // Only the isUseLater flag is set here; the promo itself
                                        // is not sent with this key.
                                        ZigPoint(isUseLater = true)
                                    } else {
                                        ZigPointEntity(isUseLater = true)
                                    }
                                )
                            },
                            modifier = Modifier
                                .padding(CdgTheme.zigSpacing.oneX)
                                .fillMaxWidth(),
                            border = BorderStroke(1.dp, fo1.a.s()),
                            shape = RoundedCornerShape(CdgTheme.zigSpacing.cornerRadius),
                            content = {
                                Text(text = stringResource(R.string.promo_code_btn_use_later))
                            },
                        )
                    } else {
                        ZigButton(
                            onClick = {
                                goBack(
                                    "KEY_PROMO_CODE_USE_NOW",
                                    if (args.isNgp) {
                                        // Built fresh from args.promo rather than from result,
                                        // converting through the entity into the isNgp model.
                                        args.promo.toEntity().toNgp()
                                    } else {
                                        // Callers that are not isNgp get the argument promo
                                        // exactly as it was passed in.
                                        args.promo
                                    }
                                )
                            },
                            modifier = Modifier
                                .padding(CdgTheme.zigSpacing.oneX)
                                .fillMaxWidth(),
                            type = ButtonTypes.LIGHT_BLUE,
                            content = {
                                Text(text = stringResource(R.string.promo_code_btn_use_now))
                            },
                        )
                    }
                    Spacer(Modifier.height(CdgTheme.zigSpacing.sixteenX))
                }
            }
        )
    }
}
