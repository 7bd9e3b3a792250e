package com.ralrivio.ngp.car_ride_ui.promo.list

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.ralrivio.analytics.booking.AutoApplyPromoAnalytics
import com.ralrivio.analytics.fullstory.EventApplyPromoCode
import com.ralrivio.analytics.fullstory.screen.ServicePromotionScreenName
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.perf.PerformanceManager
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.extension.currentLocation
import com.ralrivio.core.utils.viewScope
import com.ralrivio.navigation.keys.PickUpDropOffArgs
import com.ralrivio.navigation.keys.PromoCodesArgs
import com.ralrivio.navigation.router.map.ComfortNavMap
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.utils.popSavedValue
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.booking.PromoSource
import com.ralrivio.ngp.car_ride_ui.promo.list.compose.PromoCodesContent
import com.ralrivio.ngp.car_ride_ui.promo.list.header.PromosScreenBehavior
import com.ralrivio.ngp.car_ride_ui.promo.list.header.PromosWithAnimationHeader
import com.ralrivio.ngp.car_ride_ui.promo.list.header.PromosWithoutAnimationHeader
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PromoCodesFragment : BaseComposeFragment() {
    internal val viewModel: PromoCodeViewModel by viewModel()
    private val navMap by inject<ComfortNavMap>()
    private val navigator by lazy { navMap.promo }
    private val args by navArgs<PromoCodesFragmentArgs>()
    internal val navArgs by lazy { args.key }

    private val performanceManager by inject<PerformanceManager>()
    private val autoApplyPromoAnalytics by inject<AutoApplyPromoAnalytics>()

    // Only these source screens get the animated header
    private val behavior: PromosScreenBehavior by lazy {
        when (navArgs.fromScreen) {
            R.id.ngpStreetHailFragment,
            R.id.shopfrontFragment,
            R.id.ngpActiveBookingChangePaymentFragment
                -> {
                PromosWithAnimationHeader()
            }

            else -> {
                PromosWithoutAnimationHeader()
            }
        }
    }

    /**
     * Runs once per entry into composition and handles the results left by child promo screens:
     * "use now" applies the promo, "use later" returns it to the caller as a removal. Both keys
     * are checked, so both handlers can run.
     */
    private fun checkNavigationResult() {
        val promoUseNowResult =
            popSavedValue("KEY_PROMO_CODE_USE_NOW") as NgpPromoCode?
        promoUseNowResult?.run { onChoosePromo(this) }
        val promoUseLaterResult =
            popSavedValue("KEY_PROMO_CODE_USE_LATER") as NgpPromoCode?
        promoUseLaterResult?.run { goBackRemovePromo(this) }
    }

    private fun goBackRemovePromo(promoCode: NgpPromoCode?) {
        goBack("KEY_PROMO_CODE_USE_LATER", promoCode)
    }

    private fun isFromSF(): Boolean = (navArgs.fromScreen == R.id.shopfrontFragment)
    /**
     * From the shopfront the promo is stored and the user moves on to pick-up/drop-off. Every
     * other caller gets the promo back as the "use now" result.
     */
    private fun onChoosePromo(promoCode: NgpPromoCode?) {
        if (isFromSF()) {
            viewModel.savePromoInfo(promoCode, PromoSource.MANUALLY_SELECTED)
            // Resolving the realtime location suspends, so navigation waits for the address
            // reference and is tied to the view's scope.
            viewScope().launch {
                val location = currentLocation
                val addrRef = viewModel.getRealtimeLocation(location)
                navigator.openPickUpDropOff(PickUpDropOffArgs.create(addrRef))
            }
        } else {
            goBack("KEY_PROMO_CODE_USE_NOW", promoCode)
        }
    }

    /**
     * With a promo already applied, the caller gets it back under the "use later" key. With none,
     * the screen just closes without a result.
     */
    internal fun onRemovePromo() {
        val promo = navArgs.chosenPromo
        promo?.run {
            goBackRemovePromo(this)
        } ?: run {
            goBack()
        }
    }

    @Composable
    @SuppressLint("DesignSystem")
    override fun ScreenContent() {
        val uiState by viewModel.viewState.collectAsState()

        // Keyed on Unit, so it is not repeated on recomposition, only when the screen content
        // re-enters composition.
        LaunchedEffect(Unit) {
            checkNavigationResult()
        }

        behavior.PromosTopBar(
            onBackClick = ::goBack,
            content = { paddings, modifier ->
                val paddingModifier = Modifier.padding(top = paddings.calculateTopPadding()).then(modifier)
                PromoCodesContent(
                    modifier = paddingModifier,
                    state = uiState,
                    showPrompt = navArgs.fromScreen == R.id.ngpBookingFragment,
                    chosenPromoCode = navArgs.chosenPromo?.promoCode.orEmpty(),
                    onDismiss = {
                        autoApplyPromoAnalytics.trackAutoApplyPromoCode("enter_promo")
                        val domain = viewModel.viewState.value.paymentDomain
                        navigator.openPromoRedemption(
                            navArgs.fromScreen,
                            domain,
                            navArgs.jobType,
                            navArgs.fareType ?: "F",
                            navArgs.advPickuptime.orEmpty()
                        )
                    },
                    onChoosePromo = { promo ->
                        onChoosePromo(promo)
                        autoApplyPromoAnalytics.trackAutoApplyPromoCode("use_now")
                        trackEvent(
                            EventApplyPromoCode(
                                mapOf("promoCode" to promo.promoCode)
                            )
                        )
                    },
                    onRemovePromo = { onRemovePromo() },
                    onTermConditionsClicked = { promo ->
                        autoApplyPromoAnalytics.trackPromoCodeDetailsClick()
                        navigator.openPromoCodeTc(
                            promoInfo = promo,
                            chosenPromo = navArgs.chosenPromo?.promoCode
                        )
                    }
                )
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view exists, so the payment method is set before the first fetch.
        viewModel.init(navArgs.paymentMethod)
    }

    override fun onDestroy() {
        super.onDestroy()
        performanceManager.stopTrace("BOOKING_PROMO_CODE")
    }

    override fun onResume() {
        super.onResume()
        trackEvent(ServicePromotionScreenName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Fetches again each time the view returns to STARTED, for example when coming back
            // from a child screen, and the fetch is cancelled when the view stops.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.fetchPromoCodes(
                    navArgs.jobType,
                    navArgs.destAddrRef,
                    navArgs.pickUpAddrRef,
                    navArgs.intermediateAddrRef,
                    chosenPromoCode = navArgs.chosenPromo?.promoCode
                )
            }
        }
    }
}
