/*
 * Asks the user to confirm a trip cancellation through a swipe gesture, rendered with Compose
 * inside a dialog fragment. When the view is created, an analytics event is logged and the content
 * is built. The header shows either a title with a message or a single prompt, chosen by
 * useAlternateLayout. Below it sit a swipe control and a dismiss text. The swipe callback notifies
 * cancelListener at most once and then closes the dialog, while the dismiss text only closes it;
 * onDestroy clears the listener.
 */
package com.ralrivio.taxi_ui.activebooking.cancelTrip.compose

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.onClickAction
import com.ralrivio.accompanist.designsystem.utils.withIdentifier
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.base.BaseDialogFragment
import com.ralrivio.core.compose.CdgZigSpacer
import com.fullstory.compose.fsUnmask
import org.koin.android.ext.android.inject
import unnamed.AnalyticsEvents
import com.ralrivio.taxi_ui.R.drawable as AppDrawableIds
import com.ralrivio.taxi_ui.R.string as AppStringIds
import unnamed.CancelTripListener
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import unnamed.CornerShapes
import unnamed.Logger
import unnamed.SwipeActionStyle
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as ZigTheme
/**
 * Both settings arrive through the constructor: useAlternateLayout picks which header is drawn,
 * and cancelListener receives the one cancel call until onDestroy sets it to null.
 */
class TripCancelDialog(
    private val useAlternateLayout: Boolean,
    private var cancelListener: CancelTripListener?
) : BaseDialogFragment() {

    /**
     * Resolved lazily through Koin on first access, which happens at the start of onCreateView.
     */
    private val ralriVioAnalytics: RalriVioAnalytics by inject()

    /**
     * Guards the swipe callback, which fires repeatedly as the thumb moves, so the listener and
     * dismiss run only once per dialog instance; nothing ever resets it to false.
     */
    private var cancelRequested = false

    @SuppressLint("DesignSystem")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Logged on every view creation, so a recreated view logs the event again.
        ralriVioAnalytics.trackEvent(AnalyticsEvents.TRIP_CANCEL_DIALOG)

        return ComposeView(requireContext()).apply {
            // Ties the composition to the view tree's lifecycle owner, so it is disposed when that
            // lifecycle is destroyed rather than when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The same medium spacing serves as both the surface's outer padding and its
                // corner radius.
                val padding = ZigTheme.spacing.medium
                Surface(
                    modifier = Modifier
                        .padding(padding)
                        .fillMaxWidth()
                        .fsUnmask(),
                    shape = CornerShapes.rounded(padding),
                    color = ColorPalette.surface()
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(24.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {

                        // The alternate layout draws a title and a secondary message; the default
                        // draws a single tagged prompt.
                        if (useAlternateLayout) {
                            Text(
                                color = ColorPalette.textPrimary(),
                                style = TypographyTokens.title(),
                                textAlign = TextAlign.Center,
                                text = stringResource(id = AppStringIds.alternateTitle)
                            )
                            CdgZigSpacer(spaceSize = ZigTheme.spacing.small)
                            Text(
                                style = TypographyTokens.body(),
                                color = ColorPalette.textSecondary(),
                                textAlign = TextAlign.Center,
                                text = stringResource(id = AppStringIds.alternateMessage)
                            )
                        } else {
                            // withIdentifier attaches a tag string from resources to this prompt.
                            Text(
                                modifier = Modifier
                                    .withIdentifier(stringResource(id = AppStringIds.cancelPromptTag)),
                                color = ColorPalette.textPrimary(),
                                style = TypographyTokens.bodyMedium(),
                                textAlign = TextAlign.Center,
                                text = stringResource(id = AppStringIds.cancelPrompt)
                            )
                        }

                        // The control is given a threshold of 0.5, but the onAction check below
                        // decides cancellation using its own test of completion or progress above
                        // 0.7.
                        CdgSwipeToAction(
                            modifier = Modifier
                                .padding(top = 24.dp)
                                .fillMaxWidth()
                                .height(64.dp)
                                .withIdentifier(stringResource(id = AppStringIds.swipeToCancelTag)),
                            swipeStyle = SwipeActionStyle(
                                cornerRadius = ZigTheme.spacing.large,
                                thumbSize = 60.dp,
                                borderColor = ColorPalette.primary(),
                                borderWidth = 1.dp,
                                thumbColor = ColorPalette.surface(),
                                thumbBorderWidth = 1.dp,
                                thumbBorderColor = ColorPalette.primary(),
                                backgroundColor = ColorPalette.surface(),
                                contentColor = ColorPalette.primary()
                            ),
                            threshold = 0.5f,
                            contentMode = SwipeOnActionForContentMode.COVER_AND_FADE,
                            text = AnnotatedString(stringResource(id = AppStringIds.swipeToCancelText)),
                            textStyle = TypographyTokens.title().copy(color = ColorPalette.primary()),
                            icon = AppDrawableIds.swipeIcon,
                            onAction = { progress: Float, isDone: Boolean ->
                                Logger.d("progress :: $progress . . . $isDone")
                                // Cancel once the swipe is done or has passed 70%
                                if (!cancelRequested && (isDone || progress > 0.7F)) {
                                    // The flag is set before the listener runs, so further
                                    // callbacks during the same swipe are skipped. For example,
                                    // progress 0.6 with isDone false does nothing, progress 0.75
                                    // cancels, and any later 0.8 report is ignored.
                                    cancelRequested = true
                                    // Uses a safe call, so the listener is skipped if it was
                                    // already cleared in onDestroy.
                                    cancelListener?.onCancelTrip()
                                    // The dialog closes only after the listener has been notified.
                                    dismiss()
                                }
                            }
                        )

                        // The gap below the swipe control is the sum of the small and large
                        // spacing tokens.
                        CdgZigSpacer(
                            spaceSize = ZigTheme.spacing.small + ZigTheme.spacing.large
                        )

                        Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .withIdentifier(stringResource(id = AppStringIds.dismissTag))
                                .onClickAction {
                                    // Closes the dialog without notifying the listener, so the
                                    // trip is not cancelled through this path.
                                    dismiss()
                                },
                            color = ColorPalette.textAction(),
                            style = TypographyTokens.button(),
                            textAlign = TextAlign.Center,
                            text = stringResource(id = AppStringIds.dismissText)
                        )
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Dropping the listener means the fragment no longer holds it after destruction, and any
        // later swipe callback reaches nobody.
        cancelListener = null
        super.onDestroy()
    }

    companion object
}
