/*
 * Shows the promo codes that apply to a booking and sends the user's choice back to the screen
 * that opened it. onCreate initializes the view model and loads codes from the navigation
 * arguments. ScreenContent collects the view model's state and renders either a loading view or
 * PromoCodeList, whose callbacks lead to other promo pages or return a result. Results go back
 * through goBack under one of three keys: KEY_PROMO_CODE_USE_NOW, KEY_PROMO_CODE_USE_LATER or
 * KEY_ZIG_POINT. When the source is shopfrontFragment, an applied promo goes to ShopfrontNavigator
 * instead.
 */
package com.obsatix.comfort.promocode

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.navigation.fragment.navArgs
import com.obsatix.comfort.R
import com.obsatix.comfort.promocode.compose.PromoCodeList
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.compose.LoadingView
import com.ralrivio.core.extensions.roundOff
import com.ralrivio.core.extensions.roundOffToInt
import com.ralrivio.core.model.taxi.PromoDomain
import com.ralrivio.navigation.utils.getNavigationResult
import com.ralrivio.taxi_data.local.entities.CabRewardsEntity
import com.ralrivio.taxi_data.local.entities.PromoEntity
import com.ralrivio.taxi_data.local.entities.ZigPointEntity
import com.ralrivio.taxi_data.local.entities.toEntity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AppLogger
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import unnamed.FeatureNavigators
import unnamed.PromoApplyNowClickEvent
import com.ralrivio.ngp.car_ride_ui.promo.list.PromoCodeViewState
import com.ralrivio.ngp.car_ride_ui.promo.list.PromoCodesFragmentArgs
import com.obsatix.comfort.navigator.taxi.ngp.PromoNavigator
import unnamed.PromoPageVisitEvent
import unnamed.PromoScreenLayoutProvider
import unnamed.ShopfrontNavigator
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as ZigTheme
class PromoCodesFragment : BaseComposeFragment() {

    private val viewModel: PromoCodeViewModel by viewModel()
    private val navigators: FeatureNavigators by inject()
    /**
     * Lazy, so the navigator is taken from navigators on first use rather than when the fragment
     * is built.
     */
    private val promoNavigator: PromoNavigator by lazy { navigators.promoNavigator() }

    private val args: PromoCodesFragmentArgs by navArgs()

    private val shopfrontNavigator: ShopfrontNavigator by inject()


    @Composable
    private fun promoScreenBody(
        modifier: Modifier = Modifier,
        state: State<PromoCodeViewState>,
        searchContent: @Composable () -> Unit
    ) {

        // Reading state.value during composition makes this body recompose whenever the view model
        // emits a new state.
        val stateValue = state.value
        // Remembered outside the loading branch, so the list's scroll position is not lost while
        // the loading view is shown.
        val listState = rememberLazyListState()

        Column(modifier = modifier.fillMaxHeight()) {
            searchContent()
            if (stateValue.isLoading()) {
                LoadingView(
                    modifier = Modifier
                        .fillMaxHeight()
                        .verticalScroll(rememberScrollState()),
                )
            } else {
                // Each list callback is routed to a fragment method: the add and
                // delete-search-history slot opens code entry, the item slot opens detail, the
                // code slot applies the code, promoPointComponent handles zig points and
                // referralComponent removes the code.
                PromoCodeList(
                    modifier = Modifier.padding(horizontal = ZigTheme.spacing.screenPadding()),
                    listState = listState,
                    items = stateValue.promoCodes(),
                    onDeleteSearchHistory = {
                        onAddPromoCodeClick()
                    },
                    onDeleteSearchItem = { promo ->
                        onPromoItemClick(promo)
                    },
                    zigPointsComponent = null,
                    onPromoCodeClick = { entity ->
                        onApplyPromoCodeClick(entity)
                    },
                    promoPointComponent = {
                        onZigPointClick(stateValue, it)
                    },
                    isValidPromoCode = args.sourceId(),
                    selectedPromoCode = args.selectedPromo()?.promoCode,
                    referralComponent = {
                        onRemovePromoCodeClick(it)
                    },
                    hasZigPointFeatureEnabled = viewModel.hasZigPointFeatureEnabled() && !isRedeemTextEmpty(state),
                    entry = args.entry(),
                    reward = state.value.cabRewards(),
                    redeemAbleAmountText = redeemableText(state.value.cabRewards()),
                )
            }
        }

    }

    /**
     * Builds the same text as the list's redeemAbleAmountText and tests it for emptiness.
     */
    private fun isRedeemTextEmpty(state: State<PromoCodeViewState>): Boolean {
       return redeemableText(state.value.cabRewards()).isNullOrEmpty()
    }

    /**
     * The currently selected promo code is passed last and may be null when nothing is selected
     * yet.
     */
    private fun fetchPromoCodes() {
        viewModel
            .loadPromoCodes(
                args.serviceType(),
                args.vehicleTypeId(),
                args.paymentMode(),
                args.pickupTime(),
                args.fare(),
                args.selectedPromo()?.promoCode
            )
    }

    private fun redeemableText(reward: CabRewardsEntity?): String {

        // Returns an empty string for a missing reward or an amount that is null, empty, "0.0" or
        // "0". Another zero spelling such as "0.00" still reaches the formatted text.
        if (reward == null || reward.redeemableAmount.isNullOrEmpty() || reward.redeemableAmount == "0.0" || reward.redeemableAmount == "0") return ""
        // The format receives the points value rounded to an int and the redeemable amount passed
        // through roundOff.
        return getString(
            R.string.cdg_booking_taxi_you_can_redeem,
            reward.cabPointsValue.roundOffToInt(),
            reward.redeemableAmount.roundOff()
        )
    }

    /**
     * From shopfront, the promo is handed to ShopfrontNavigator. From any other source it is
     * logged and returned under KEY_PROMO_CODE_USE_NOW.
     */
    private fun usePromoCode(promoEntity: PromoEntity) {
        if (args.sourceId() == R.id.shopfrontFragment) {
            shopfrontNavigator.applyPromo(promoEntity)
        } else {
            AppLogger.tag("selectedPromoCode").log("clicked from promoCodesFragment :: $promoEntity")
            goBack("KEY_PROMO_CODE_USE_NOW", promoEntity)
        }
    }

    /**
     * Forwards results left by pages this fragment opened. A promo under USE_NOW is converted to
     * an entity and goes through usePromoCode, so the shopfront rule applies. Zig point results
     * under USE_LATER and KEY_ZIG_POINT are passed back unchanged under the same key.
     */
    private fun checkNavigationResult() {
        getNavigationResult<PromoDomain?>("KEY_PROMO_CODE_USE_NOW")?.let { promoDomain ->
            usePromoCode(promoDomain.toEntity())
        }
        getNavigationResult<ZigPointEntity?>("KEY_PROMO_CODE_USE_LATER")?.let { promoDomain ->
            goBack("KEY_PROMO_CODE_USE_LATER", promoDomain)
        }
        getNavigationResult<ZigPointEntity?>("KEY_ZIG_POINT")?.let { promoDomain ->
            goBack("KEY_ZIG_POINT", promoDomain)
        }
    }

    /**
     * A removal is returned under KEY_PROMO_CODE_USE_LATER, the same key that
     * checkNavigationResult forwards.
     */
    private fun removePromoCode(promoCodeSelectedEntity: ZigPointEntity) {
        AppLogger.tag("RemovedPromoCode").log("clicked removed promoCode from promoCodesFragment :: $promoCodeSelectedEntity")
        goBack("KEY_PROMO_CODE_USE_LATER", promoCodeSelectedEntity)
    }

    private fun selectZigPoint(zigPointEntity: ZigPointEntity) {
        AppLogger.tag("selectedZigPoint").log("Selected ZigPoint :: $zigPointEntity")
        goBack("KEY_ZIG_POINT", zigPointEntity)
    }

    private fun onAddPromoCodeClick() {
        promoNavigator.openPromoCodeEntry(args.sourceId(), args.vehicleTypeId())
    }

    private fun onPromoItemClick(item: PromoDomain) {
        // The detail page receives the currently selected code so it can compare it with the item.
        promoNavigator.openPromoDetail(item, args.selectedPromo()?.promoCode)
    }

    private fun onApplyPromoCodeClick(it: PromoEntity) {
        usePromoCode(it)
        // The analytics event is sent after the code has been handed on and carries only the code
        // string.
        trackEvent(PromoApplyNowClickEvent(mapOf("promoCode" to it.promoCode)))
    }

    // Without promo codes the zig point is returned straight away, otherwise it is kept in the view model
    private fun onZigPointClick(stateValue: PromoCodeViewState, zig: ZigPointEntity) {
        if (stateValue.promoCodes().isEmpty()) {
            selectZigPoint(zig)
        } else {
            viewModel.updateZigPoint(zig)
        }

    }

    private fun onRemovePromoCodeClick(it: ZigPointEntity) {
        removePromoCode(it)
    }

    /**
     * Only a horizontal-slide close with a stored selection returns that zig point. Every other
     * slide-right returns an empty ZigPointEntity(), so the caller always gets a KEY_ZIG_POINT
     * result.
     */
    private fun closeWithZigPoint(horizontalSlide: Boolean) {
        if (horizontalSlide && viewModel.viewState.value.selectedZigPoint() != null) {
            viewModel.viewState.value.selectedZigPoint()?.let { selectZigPoint(it) }
        } else {
            selectZigPoint(ZigPointEntity())
        }
    }

    @SuppressLint("DesignSystem")
    @Composable
    override fun ScreenContent() {
        val screenLayout = PromoScreenLayoutProvider.forSource(args.sourceId())
        // False for the shopfront and active-booking change-payment sources, so closing from those
        // screens always returns an empty zig point.
        val isHorizontalSlide = args.sourceId() != R.id.shopfrontFragment && args.sourceId() != R.id.activeBookingChangePaymentFragment
        // Keyed on Unit, so pending navigation results are checked once each time this content
        // enters composition.
        LaunchedEffect(Unit) {
            checkNavigationResult()
        }
        screenLayout.Content(
            content = { paddingValues, modifier ->
                promoScreenBody(
                    modifier = Modifier
                        .padding(
                            top = paddingValues.calculateTopPadding()
                        )
                        .then(modifier),
                    state = viewModel.viewState.collectAsState(),
                    searchContent = {}
                )
            },
            onSlideRight = ({
                closeWithZigPoint(isHorizontalSlide)
            })
        )
    }

    override val isFullScreenLayout: Boolean
        get() = false


    /**
     * initialize runs before fetchPromoCodes, so the view model is set up before loading starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.initialize()
        fetchPromoCodes()
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including each return from the entry or detail pages.
        trackEvent(PromoPageVisitEvent)
        setStatusBarColour(ColorPalette.statusBar)
    }
}
