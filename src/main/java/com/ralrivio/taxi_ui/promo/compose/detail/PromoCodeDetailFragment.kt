/*
 * Hosts the compose promo code detail screen in a full-screen fragment, taking the promo, a
 * booking flag and a source key from navigation arguments. ScreenContent hands the promo to
 * PromoCodeDetailScreenContent and turns its use-now and use-later callbacks into back navigation.
 * Each of these returns a result under a fixed string key to the entry named by the source key.
 */
package com.ralrivio.taxi_ui.promo.compose.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.fragment.navArgs
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.taxi_data.local.entities.PromoEntity
import com.ralrivio.taxi_data.local.entities.ZigPointEntity
import com.google.accompanist.systemuicontroller.SystemUiController
import com.ralrivio.taxi_ui.R.color as AppColorIds
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorTokens
import unnamed.LifecycleResumeEffect
import unnamed.PromoCodeDetailArgs

class PromoCodeDetailFragment : BaseComposeFragment() {

    private val argsDelegate: PromoCodeDetailArgs by navArgs()
    /**
     * Reads through the navArgs delegate, so the arguments are parsed only on first access, after
     * the fragment has its arguments.
     */
    private val args: PromoCodeDetailArgs get() = argsDelegate

    override fun isFullScreenLayout(): Boolean {
        return true
    }

    private fun configureSystemBars(systemUiController: SystemUiController) {
        systemUiController.setStatusBarColor(
            color = ColorTokens.systemBarColor(),
            darkIcons = false
        )
    }

    private fun onUseNowClicked(promo: PromoEntity) {
        goBackToSpecificEntry(
            key = "KEY_PROMO_CODE_USE_NOW",
            value = promo,
            sourceKey = args.sourceKey,
            isChainResult = false
        )
    }

    /**
     * The result sent here is a fixed ZigPointEntity built from two booleans, not the promo passed
     * in, so the receiver of this key gets no promo data.
     */
    private fun onUseLaterClicked(promo: PromoEntity) {
        goBackToSpecificEntry(
            key = "KEY_PROMO_CODE_USE_LATER",
            value = ZigPointEntity(false, true),
            sourceKey = args.sourceKey,
            isChainResult = false
        )
    }

    @Composable
    override fun ScreenContent() {
        val promo = args.promoEntity
        val fromBooking = args.fromBooking
        val systemUiController = com.google.accompanist.systemuicontroller.rememberSystemUiController()

        // Keyed on the controller so the same lambda instance is passed to LifecycleResumeEffect
        // across recompositions until the controller changes.
        val onResume = remember(systemUiController) {
            { configureSystemBars(systemUiController) }
        }
        LifecycleResumeEffect(onResume)

        PromoCodeDetailScreenContent(
            promoInfo = promo,
            goBack = { goBack() },
            useNow = { onUseNowClicked(it) },
            useLater = { onUseLaterClicked(it) },
            showUseLater = fromBooking
        )
    }

    /**
     * Applies the app status bar color resource on each resume, separately from the token color
     * the composable sets through its resume effect.
     */
    override fun onResume() {
        super.onResume()
        changeStatusBarColor(AppColorIds.statusBarColor)
    }
}
