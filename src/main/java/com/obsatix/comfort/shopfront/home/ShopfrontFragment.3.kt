package com.obsatix.comfort.shopfront.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.fragment.app.viewModels
import com.obsatix.comfort.shopfront.home.compose.HighlightOverlay
import com.obsatix.comfort.shopfront.home.compose.ShopfrontShimmer
import com.obsatix.comfort.shopfront.home.compose.VerifyEmailPromptBanner
import com.obsatix.comfort.shopfront.home.state.ActiveBookingUiState
import com.obsatix.comfort.shopfront.home.state.ShopfrontUiState
import com.obsatix.comfort.shopfront.home.state.TooltipUiState
import com.ralrivio.accompanist.designsystem.component.CdgZigSnackbarHost
import com.ralrivio.accompanist.designsystem.component.snackbar.CdgZigSnackbarHostState
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.analytics.fullstory.EventVerifyEmail
import com.ralrivio.analytics.shopfront.VerifyEmailClickEvent
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.util.extension.statusBarAware
import com.ralrivio.navigation.keys.verifyemail.VerifyEmailArgs
import com.fullstory.compose.fsUnmask
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.milliseconds

class ShopfrontFragment : BaseComposeFragment() {
    private val shopfrontViewModel by viewModels<ShopfrontViewModel>()

    private var hasRenderedOnce = false

    @Composable
    private fun ShopfrontFragmentContent() {
        val shopfrontUiState by shopfrontViewModel.getShopfrontUiStateFlow().collectAsState()
        val activeBookingUiState by shopfrontViewModel.getActiveBookingFlow().collectAsState()
        val snackbarHostState = remember { CdgZigSnackbarHostState() }
        val snackBarUiState by shopfrontViewModel.getSnackBarFlow().collectAsState()
        // Starts as false, so the banner stays hidden until the profile first emits.
        val showVerifyEmailPrompt by shopfrontViewModel.getProfileFlow()
            .map { isEmailUnverified(it) }
            .collectAsState(initial = false)
        val permissionCheckViewData = remember { ShopFrontPermissionCheckState() }
        val isSnackbarVisible = remember { mutableStateOf(false) }
        var isRefreshing by remember { mutableStateOf(false) }
        var headerColor by remember { mutableStateOf(CdgZigColor.color01) }
        var fadeProgress by remember { mutableStateOf(0f) }
        val scope = rememberCoroutineScope()

        /*
         * Spotlight/Tooltip
         */
        var spotlightRect by remember { mutableStateOf<Rect?>(null) }
        val tooltipUiState by shopfrontViewModel.getTooltipFlow().collectAsState()
        // Keyed on the tooltip state. A new tooltip drops the previous spotlight rect, so the
        // highlight stays off until the new item reports its own position.
        val tooltipText = remember(tooltipUiState) {
            (tooltipUiState as? TooltipUiState.Tooltip)?.description?.let {
                // clear previous rect or prepare for new spotlight
                spotlightRect = null
                it
            }
        }
        // A highlight needs both a tooltip text and a measured rect. Either one being null hides
        // it and brings back the permission layout and snackbar.
        val canShowHighlight by remember(tooltipText, spotlightRect) {
            derivedStateOf { tooltipText != null && spotlightRect != null }
        }

        // Check if we should show location permission prompt first
        LaunchedEffect(Unit) {
            val shouldShowLocationPrompt = shopfrontViewModel.checkIfNeedShowLocationPrompt()
            val shouldRemindAfterWeek = shopfrontViewModel.shouldRemindAfterWeek()

            permissionCheckViewData.setData(
                ShopFrontPermissionCheckData(shouldShowLocationPrompt, shouldRemindAfterWeek)
            )
        }

        // Keep the refresh indicator until the ui state changes, at most 6 seconds
        LaunchedEffect(isRefreshing) {
            if (isRefreshing) {
                // The state is captured before waiting so that only a new value ends the refresh.
                // A StateFlow never emits a value equal to its current one, so if the refresh
                // reproduces the same state, the wait runs the full 6 seconds. Either way the
                // indicator is cleared afterwards.
                val currentState = shopfrontViewModel.getShopfrontUiStateFlow().value
                withTimeoutOrNull(6000L.milliseconds) {
                    shopfrontViewModel.getShopfrontUiStateFlow().first { it != currentState }
                }
                isRefreshing = false
            }
        }

        // Keyed on the text as well, so each new tooltip is reported once its rect is known. A
        // rect update for the same text does not report it again.
        LaunchedEffect(canShowHighlight, tooltipText) {
            if (canShowHighlight && tooltipText != null) {
                shopfrontViewModel.onTooltipShown(tooltipText)
            }
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .statusBarAware()
                .fsUnmask(),
            contentAlignment = Alignment.Center
        ) {
            ShopfrontPullToRefreshLayout(
                modifier = Modifier.fillMaxSize(),
                onRefresh = {
                    isRefreshing = true
                    refresh(permissionCheckViewData)
                },
                isRefreshing = isRefreshing,
                backgroundColor = headerColor,
                indicator = {},
            ) {
                // Any other state renders nothing.
                when (shopfrontUiState) {
                    ShopfrontUiState.Loading -> {
                        ShopfrontShimmer(modifier = Modifier.statusBarsPadding())
                    }

                    is ShopfrontUiState.Success -> {
                        // A delegated property cannot be smart cast, so the cast is explicit.
                        val success = shopfrontUiState as ShopfrontUiState.Success
                        // This runs during composition. The guard stops the items from being
                        // submitted again on every recomposition.
                        if (!shopfrontViewModel.isGroupItemsSubmitted()) {
                            submitGroupItems(success.items)
                        }

                        if (showVerifyEmailPrompt) {
                            // Fires once each time the banner enters composition. If the prompt is
                            // hidden and shown again, it fires again.
                            LaunchedEffect(Unit) {
                                shopfrontViewModel.onVerifyEmailPromptShown()
                            }
                            VerifyEmailPromptBanner(
                                onClick = {
                                    secureModeAnalytics.trackVerifyEmailClick()
                                    trackEvent(EventVerifyEmail(mapOf("screenName" to "Shopfront")))
                                    trackEvent(VerifyEmailClickEvent())
                                    navigator.navigate(VerifyEmailArgs(true))
                                }
                            )
                        }

                        ShopfrontContent(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(CdgZigColor.color02),
                            uiState = shopfrontUiState as ShopfrontUiState.Success,
                            highlightedItemKey = tooltipText,
                            onHighlightedItemPositioned = { spotlightRect = it },
                            isVerifyEmailPromptVisible = showVerifyEmailPrompt,
                            onHeaderColorChanged = { headerColor = it },
                            onScrollProgressChanged = { fadeProgress = it },
                        )
                    }

                    else -> {}
                }

                when (activeBookingUiState) {
                    is ActiveBookingUiState.Success -> {
                    }

                    is ActiveBookingUiState.Error -> {
                        // This is handled inline in composition. The error is cleared right after,
                        // so the Error state is consumed rather than handled again on every
                        // recomposition.
                        handleError((activeBookingUiState as ActiveBookingUiState.Error).error)
                        shopfrontViewModel.clearActiveBookingError()
                    }

                    is ActiveBookingUiState.Loading -> {
                    }
                }

                // Restarts for every new snackbar state, and the returned visibility drives the
                // host below.
                LaunchedEffect(snackBarUiState) {
                    isSnackbarVisible.value = showSnackBar(snackbarHostState, scope, snackBarUiState)
                }
            }

            // Hidden while a spotlight is shown so they do not compete with the overlay drawn
            // above them.
            if (!canShowHighlight) {
                ShopFrontPermissionAuditLayout(
                    Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    permissionCheckViewData,
                    onRequestPermission,
                    onRequestPermission,
                )

                CdgZigSnackbarHost(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    hostState = snackbarHostState,
                    onClick = { onSnackBarClicked(snackBarUiState) },
                    isVisible = isSnackbarVisible.value,
                )
            }

            // Box children are drawn in order, so the overlay sits above the content, the
            // permission layout and the snackbar.
            HighlightOverlay(
                tooltip = tooltipUiState,
                rect = spotlightRect,
                onNext = ::onTooltipNext,
                onDismiss = { onTooltipTimeout() },
                onClose = { onTooltipGotIt(tooltipUiState) },
            )

            // Dark gradient behind the status bar, faded by the scroll progress
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth()
                    .height(WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
                    .graphicsLayer { alpha = fadeProgress }
                    .background(
                        Brush.verticalGradient(
                            listOf(Color.Black.copy(alpha = 0.76f), Color.Transparent)
                        )
                    )
            )

            // Dark icons are used as soon as any part of the gradient is visible. Only a progress
            // of exactly 0 keeps the light icons.
            val useDarkStatusBarIcons by remember { derivedStateOf { fadeProgress > 0f } }
            LaunchedEffect(fadeProgress) {
                updateStatusBarIcons(useDarkStatusBarIcons)
            }
        }
    }

    companion object
}
