package com.obsatix.comfort.shopfront.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.ContentScale
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import coil.compose.rememberAsyncImagePainter
import com.obsatix.comfort.R
import com.obsatix.comfort.shopfront.home.state.UIShopFrontSeasonalTile
import com.obsatix.comfort.util.substringAfterLastSlashes
import com.ralrivio.accompanist.designsystem.component.zigServiceTiles.CdgZigUIServiceTile
import com.ralrivio.accompanist.designsystem.component.zigServiceTiles.CdgZigUiServiceMode
import com.ralrivio.accompanist.designsystem.component.zigServiceTiles.cdgZigServiceTiles
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontUIDataItem
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.compose.rememberDebouncedDeepLinkClick
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.util.orEmpty
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

class ShopfrontFragment :
    BaseComposeFragment() {

    private fun observeAppUpdate() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is resumed and restarts on each resume;
            // collectLatest cancels a handler still running when a newer event arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                shopfrontViewModel.appUpdateEvent.collectLatest { event ->
                    handleAppUpdate(event)
                }
            }
        }
    }

    private fun observePromoResult() {
        val promoResult = shopfrontViewModel.getProfileOutcome()
        promoResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Outcome.Success -> showToast(
                    getString(
                        R.string.home_toast_promo_applied,
                        result.data
                    )
                )

                is Outcome.Failure -> {
                    // parseError returns a pair used as the dialog's title and its message.
                    val message = errorHelper.parseError(result.e)
                    showErrorWithTitle(message.first, message.second) {
                        shopfrontViewModel.postProfileOutcomeLoading()
                    }
                }

                else -> {}
            }
        }
    }

    private fun observeDialogEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                shopfrontViewModel.dialogEvents.collectLatest { event ->
                    hasDialogEvent(event)
                }
            }
        }
    }

    private fun observeLoadingDialog() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                shopfrontViewModel.isLoading.collectLatest { isLoading ->
                    if (isLoading == true) {
                        showLoading()
                    } else {
                        hideLoading()
                    }
                }
            }
        }
    }

    private fun observeSecondaryResult() {
        val result = shopfrontViewModel.getUserProfileOutcome()
        result.observe(viewLifecycleOwner) { outcome ->

            when (outcome) {
                is Outcome.Loading -> {}

                is Outcome.Success -> {
                    shopfrontViewModel.onUITriggerEvent(
                        ShopfrontUIEvent.UpdateUserProfile(
                            outcome.data
                        )
                    )
                }

                is Outcome.Failure -> {
                    val message = errorHelper.parseError(outcome.e)
                    showErrorWithTitle(message.first, message.second) {}
                }
            }
        }
    }

    @Composable
    private fun ServicesView(
        serviceTiles: List<CdgZigUIServiceTile>,
        groupItems: List<ShopFrontUIDataItem> = emptyList(),
        shopfrontSeasonalTile: UIShopFrontSeasonalTile?,
        highlightedDeepLink: String? = null,
        onHighlightedTilePositioned: ((Rect) -> Unit)? = null
    ) {
        val gridDimension by shopfrontViewModel.gridDimensionFlow.collectAsState()
        // The image painter exists only when the seasonal tile has a background image; otherwise
        // the Column gets a plain Modifier and no background is painted.
        val imagePainter = shopfrontSeasonalTile?.backgroundImage?.let {
            rememberAsyncImagePainter(model = it)
        }
        // Keyed on the tile list, so tilesRendered runs again only when the list changes, not on
        // every recomposition.
        LaunchedEffect(serviceTiles) {
            shopfrontViewModel.tilesRendered(serviceTiles)
        }

        val lastItemBgModifier = if (imagePainter != null) {
            androidx.compose.ui.Modifier
                .paint(painter = imagePainter, contentScale = ContentScale.Crop)
        } else {
            androidx.compose.ui.Modifier
        }
        val onDeepLinkClicked = rememberDebouncedDeepLinkClick { deepLink, isAd ->
            Timber.tag("ServiceTiles").d("deeplink: $deepLink")
            // Tiles are matched to CMS items by deep link; with duplicate deep links the first
            // item wins, and with no match both the title and the label fall back to empty
            // strings.
            val matched = groupItems.firstOrNull { it.deepLink == deepLink }
            val analyticsLabel = matched?.title
            val label = matched?.label.orEmpty()
            shopfrontAnalytics.trackServiceTileClick(analyticsLabel.orEmpty(), sourceTag)
            // The Kotlin literal "\\n" is a backslash followed by n, not a newline, so a title
            // stored as "Ride\nNow" with those two characters becomes "ridenow".
            logTileEvent(analyticsLabel.orEmpty().replace("\\n", "").lowercase())
            onServiceClicked(deepLink.substringAfterLastSlashes())
            // This uses the fragment's lifecycleScope, not the view's, so the call can outlive the
            // view until the fragment itself is destroyed.
            lifecycleScope.launch {
                shopfrontViewModel.onServiceTileClicked(deepLink, isAd, analyticsLabel, label)
            }
        }
        Column(modifier = lastItemBgModifier) {
            val horizontalPadding = MaterialTheme.getSpacing().horizontal
            val tilesModifier = Modifier
                .padding(
                    start = horizontalPadding,
                    top = MaterialTheme.getSpacing().vertical,
                    end = horizontalPadding,
                )
            cdgZigServiceTiles(
                tilesModifier,
                serviceTiles,
                onDeepLinkClicked,
                gridDimension.columns,
                gridDimension.rows,
                mode = CdgZigUiServiceMode.ENABLED_CLICK_NORMAL,
                highlightedDeepLink = highlightedDeepLink,
                onHighlightedTilePositioned = onHighlightedTilePositioned
            )
        }
    }
}
