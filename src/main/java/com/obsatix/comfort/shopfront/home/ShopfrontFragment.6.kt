package com.obsatix.comfort.shopfront.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import com.obsatix.comfort.R
import com.obsatix.comfort.analytics.events.EventType
import com.obsatix.comfort.shopfront.cashlesspayment.CashlessPaymentBottomSheet
import com.obsatix.comfort.shopfront.cashlesspayment.CashlessPaymentEventListener
import com.obsatix.comfort.shopfront.home.compose.AdsCarouselBanner
import com.obsatix.comfort.shopfront.home.compose.shopFrontAddressSearch
import com.obsatix.comfort.shopfront.home.state.ShopfrontUiState
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.analytics.shopfront.CashlessPaymentEvent
import com.ralrivio.analytics.shopfront.ShopFrontBaseEvent
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.ShopFrontUIKey
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontUIGroupItem
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.findDataItem
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.findGroupItem
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.common.dialog.CdgZigDialogAction
import com.ralrivio.core.common.dialog.CdgZigDialogText
import com.ralrivio.core.compose.rememberDebouncedClick
import com.ralrivio.core.utils.showSafely
import com.ralrivio.ngp.car_ride_ui.airportprompt.AirportPromptCoordinator
import timber.log.Timber

class ShopfrontFragment : BaseComposeFragment() {
    private val shopfrontViewModel: ShopfrontViewModel by viewModels()

    /**
     * Lazy, so parentFragmentManager is only read on first use. Reading it earlier, before the
     * fragment is attached, would throw.
     */
    private val airportPromptCoordinator by lazy { createAirportPromptCoordinator(this) }

    @Suppress("LongMethod")
    @Composable
    private fun CollapsingAdsHeader(
        adsCarouselUIDataFiltered: List<ShopFrontUIGroupItem>,
        showAdsCarousel: Boolean,
        expandedHeight: Float,
        collapsedHeight: Float,
        fraction: Float,
        onColorPicked: (Long) -> Unit = {}
    ) {
        val context = LocalContext.current
        // Holds color02 until a colour is taken from a banner bitmap. The gradient overlay reads
        // it on every recomposition.
        val dominantColor = remember { mutableStateOf(CdgZigColor.color02) }
        val imageUrl = remember { mutableStateOf<String?>(null) }

        // Keyed on the image URL, so a new banner image cancels any pending extraction and starts
        // again. A failed download or decode is swallowed, and the previous colour stays.
        LaunchedEffect(imageUrl.value) {
            imageUrl.value?.let { url ->
                runCatching {
                    context.getBitmapFromUrl(url).asImageBitmap()
                }.onSuccess { imageBitmap ->
                    calculateGradientColor(imageBitmap)?.let { color ->
                        dominantColor.value = color
                        // Passes the packed ULong bits of the Compose Color as a Long. It is not
                        // an ARGB int.
                        onColorPicked(color.value.toLong())
                    }
                }
            }
        }

        // The outer box takes the collapsed height and the banner inside takes the expanded
        // height. The shadow grows with fraction: 0 gives no shadow, 0.5 gives half of
        // BASE_HEADER_HEIGHT in dp.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(with(LocalDensity.current) { collapsedHeight.toDp() })
                .shadow(BASE_HEADER_HEIGHT.dp * fraction)
                .background(CdgZigColor.color17)
        ) {
            // Ads banner only when it is shown
            if (showAdsCarousel) {
                // Alpha is driven by the same fraction as the shadow and the search padding, so
                // all three move together.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(with(LocalDensity.current) { expandedHeight.toDp() })
                        .graphicsLayer { applyFadeAlpha(fraction, this) }
                ) {
                    AdsCarouselBanner(
                        adsCarouselData = adsCarouselUIDataFiltered,
                        onAdsCarouselShown = { uiData ->
                            onAdsCarouselShown(this@ShopfrontFragment, imageUrl, uiData)
                        },
                        onAdsCarouselClicked = { uiData, url ->
                            onAdsCarouselClicked(this@ShopfrontFragment, uiData, url)
                        }
                    )

                    // Gradient overlay from the picked color
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(40.dp)
                            .align(Alignment.TopCenter)
                            .background(
                                Brush.verticalGradient(
                                    colors = listOf(
                                        Color(dominantColor.getColorValue()),
                                        Color.White
                                    )
                                )
                            )
                    )
                }
            }

            // Null when the group, its items or the search-text entry is missing. The search box
            // then shows an empty string.
            val searchTextGroupItem =
                findGroupItem(adsCarouselUIDataFiltered, "genericGroupContainer")?.let {
                    it.items?.let { items -> findDataItem(items, ShopFrontUIKey.SEARCH_TEXT.value) }
                }
            // Bottom padding scales with fraction, so 0.5 gives 8dp and 0 gives none. Both buttons
            // use the same 1000L debounce window.
            shopFrontAddressSearch(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(horizontal = MaterialTheme.spacing.value)
                    .padding(bottom = (16 * fraction).dp),
                text = searchTextGroupItem?.value.orEmpty(),
                onClickSearch = rememberDebouncedClick(
                    { onSearchDestinationClicked(this@ShopfrontFragment) },
                    1000L
                ),
                onClickResume = rememberDebouncedClick(
                    { onResumeLocationRequested(this@ShopfrontFragment) },
                    1000L
                )
            )
        }
    }

    /**
     * Any exception while building or showing the sheet is only printed, and no sheet appears.
     */
    private fun showCashlessPaymentSheet() {
        try {
            val sheet = CashlessPaymentBottomSheet()
            // Every listener path ends by dismissing the current dialog in the view model, so no
            // path leaves it pending.
            sheet.setListener(object : CashlessPaymentEventListener {
                override fun onLaterClicked() {
                    trackEvent(CashlessPaymentEvent(key = "clickCashlessDrawerLater"))
                    shopfrontViewModel.dismissCurrentDialog()
                }

                override fun onAddPaymentClicked() {
                    trackEvent(CashlessPaymentEvent(key = "clickCashlessDrawerOutside"))
                    shopfrontViewModel.dismissCurrentDialog()
                }

                override fun onDismissed() {
                    trackEvent(CashlessPaymentEvent(key = "clickCashlessDrawerAddNow"))
                    shopfrontViewModel.dismissCurrentDialog()
                }
            })

            sheet.showSafely(childFragmentManager, "CashlessPaymentBottomSheet")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showEmailVerificationCompleteDialog() {
        try {
            // The close button and a plain dismissal go to different handlers. Only the close
            // button dismisses in the view model and checks the PIN.
            startSingleOptionDialog(
                header = CdgZigDialogText(
                    value = getString(R.string.title_security_verification_complete),
                    textAlign = TextAlign.Center,
                    testTag = getString(R.string.test_id_lbl_verification_complete_dialog_title)
                ),
                content = CdgZigDialogText(
                    value = getString(R.string.desc_security_verification_complete),
                    textAlign = TextAlign.Center,
                    testTag = getString(R.string.test_id_lbl_verification_complete_dialog_message)
                ),
                dialogAction = CdgZigDialogAction(
                    getString(R.string.action_close),
                    action = { onEmailVerificationDialogClosed(this@ShopfrontFragment) },
                    testTag = getString(R.string.test_id_btn_close)
                ),
                onDismissed = { onEmailVerificationCompleteDismissed(this@ShopfrontFragment) },
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null when no EventType label matches. The nullable cast throws if a non-null event
     * is not a ShopFrontBaseEvent.
     */
    private fun findAnalyticsEvent(eventView: String): ShopFrontBaseEvent? {
        return EventType.entries.firstOrNull { it.label == eventView }
            ?.createEvent("Main Landing page") as ShopFrontBaseEvent?
    }

    companion object {
        private fun State<ShopfrontUiState>.readUiState(): ShopfrontUiState = this.value

        private fun MutableState<String?>.getText(): String? = this.value

        private fun MutableState<String?>.setStateString(newValue: String?) {
            this.value = newValue
        }

        /**
         * Returns the packed ULong, which Color(ULong) in the gradient turns back into the same
         * colour.
         */
        private fun MutableState<Color>.getColorValue(): ULong = this.value.value

        /**
         * Marks the request as made before checking the result. The prompt is set up again only
         * when permission is still missing.
         */
        private fun onLocationPermissionResult(
            fragment: ShopfrontFragment,
            permissionState: ShopFrontPermissionCheckState,
            isLocationPermissionRequested: MutableState<Boolean>,
        ) {
            setPermissionRequested(isLocationPermissionRequested, true)
            fragment.resetViewModelState()
            if (!fragment.hasLocationPermission()) {
                permissionState.updateData(
                    permissionState.data.copy(showLocationPrompt = true)
                )
                // The last dismissed time is reset to 0L together with showLocationPrompt = true.
                fragment.shopfrontViewModel.updateLastDismissedLocationPromptTime(0L)
            }
        }

        /**
         * Uses the parent's fragment manager, unlike the cashless sheet, which is shown on
         * childFragmentManager.
         */
        private fun createAirportPromptCoordinator(fragment: ShopfrontFragment): AirportPromptCoordinator =
            AirportPromptCoordinator(
                fm = fragment.parentFragmentManager,
            )

        private fun onSnackBarClicked(
            fragment: ShopfrontFragment,
            uiState: State<ShopfrontUiState>,
        ) {
            // toSnackBarUiState is called once for the log and again for handling, so the two
            // calls are separate evaluations.
            Timber.tag("BOOKING_OUT_COME").i("onSnackBarClicked :: ${toSnackBarUiState(uiState)}")
            fragment.handleSnackBarState(toSnackBarUiState(uiState))
        }

        /**
         * Handle when user clicks close in email verification complete dialog
         */
        private fun onEmailVerificationDialogClosed(fragment: ShopfrontFragment) {
            // The current dialog is dismissed before the security PIN check runs.
            fragment.shopfrontViewModel.dismissCurrentDialog()
            Timber.tag("AccountSafetyUiTag").d("showEmailVerificationCompleteDialog clicked close")
            fragment.shopfrontViewModel.showSetSecurityPinIfRequired()
        }
    }
}
