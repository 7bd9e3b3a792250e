/*
 * Shows an advance-booking introduction as a bottom sheet that the user cannot cancel or drag,
 * with its content drawn in Compose inside the fragment's view. onCreateDialog registers a show
 * listener that expands and locks the sheet once its view exists. onCreateView returns a
 * ComposeView that renders promptContent inside CdgZigTheme. The close and continue taps each
 * record an event on the Koin-injected AdvanceJobAnalytics and dismiss the dialog, and continue
 * then runs its callback. The analytics object is resolved lazily on first use and shared by every
 * handler.
 */
package com.obsatix.comfort.shopfront.home

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.obsatix.comfort.R
import com.obsatix.comfort.shopfront.home.compose.AdvanceBookingNoticeChildItem
import com.obsatix.comfort.shopfront.home.compose.AdvanceBookingNoticeData as AdvanceBookingNotice
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.analytics.aj7days.AdvanceJobAnalytics
import com.ralrivio.core.base.BaseBottomSheetDialogFragment
import com.ralrivio.core.compose.theme.CdgLinkDefault as cdgLinkDefault
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.Lazy
import org.koin.android.ext.android.inject

class AdvanceBookingIntroduceBottomSheet : BaseBottomSheetDialogFragment() {

    /**
     * Nothing passes these in, so the sheet lists no notices, continue only tracks and dismisses,
     * and the terms link does nothing. The analytics come from Koin.
     */
    private val onContinueClick: () -> Unit = {}
    private val onTermsClick: () -> Unit = {}
    private val analyticsLazy: Lazy<AdvanceJobAnalytics> = inject()
    private val notices: List<AdvanceBookingNotice> = emptyList()

    /**
     * Reading the Lazy's value resolves the Koin dependency on the first access only; later calls
     * return the same instance.
     */
    private val advanceJobAnalytics
        get() = analyticsLazy.value

    /**
     * The order is track, dismiss, then callback, so the event is recorded even if the callback
     * throws, and the callback runs after the dismiss has been requested. If the dialog is null,
     * the dismiss is skipped but the callback still runs.
     */
    private fun handleContinueClick(onContinue: () -> Unit) {
        advanceJobAnalytics.trackViewDetailsClicked()
        dialog?.dismiss()
        onContinue()
    }

    /**
     * Records a modify event rather than a close event, then dismisses. Because the fragment is
     * not cancelable, this button and continue are the only ways the user can close the sheet.
     */
    private fun onCloseClicked() {
        advanceJobAnalytics.trackModifyClicked()
        dialog?.dismiss()
    }

    private fun onTermsClicked() {
        onTermsClick()
    }

    private fun configureBottomSheet(di: DialogInterface) {
        // The cast cannot fail here because onCreateDialog registers this listener only on a
        // dialog it has already cast to BottomSheetDialog.
        val bottomSheetDialog = di as BottomSheetDialog
        // If the sheet container is not found, the let block is skipped and the default behavior
        // stays in place.
        bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?.let { bottomSheet ->
                val behavior = BottomSheetBehavior.from(bottomSheet)
                // The sheet opens fully expanded and sized to its content, and dragging is turned
                // off, so the user cannot swipe it away even though it is hideable.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.isFitToContents = true
                behavior.isHideable = true
                behavior.isDraggable = false
            }
    }

    @Composable
    private fun continueButton(onContinue: () -> Unit) {
        filledButtonByType(
            onClick = { handleContinueClick(onContinue) },
            modifier = Modifier
                .testIdTag(stringResource(R.string.test_id_btn_continue_id))
                .fillMaxWidth(),
            buttonType = ButtonTypes.LIGHT_BLUE,
            text = {
                Text(text = stringResource(R.string.btn_continue))
            },
        )
    }

    @Composable
    private fun promptContent(onContinue: () -> Unit) {
        val appSpacing = LocalSpacing.current
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    CdgZigColorTokens.background,
                    RoundedCornerShape(
                        topStart = appSpacing.medium,
                        topEnd = appSpacing.medium,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp,
                    ),
                )
                .padding(appSpacing.medium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Box(modifier = Modifier.fillMaxWidth()) {
                // This is a 36dp square with corners at 50 percent, so it draws as a circle. The
                // clickable is applied before the padding, so the whole circle responds to taps,
                // not just the icon.
                Box(
                    modifier = Modifier
                        .width(36.dp)
                        .height(36.dp)
                        .align(Alignment.TopEnd)
                        .zIndex(1f)
                        .background(CdgZigColor.color24, RoundedCornerShape(50))
                        .clickable(
                            interactionSource = MutableInteractionSource(),
                            indication = ripple(bounded = true),
                            onClick = ::onCloseClicked,
                        )
                        .padding(appSpacing.small),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close_16),
                        contentDescription = stringResource(id = R.string.close_content_description),
                        tint = CdgZigColor.color27,
                    )
                }
            }

            Column(
                modifier = Modifier.wrapContentSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(modifier = Modifier.height(appSpacing.small))

                Text(
                    text = stringResource(R.string.advance_booking_introduce_title),
                    modifier = Modifier.fillMaxWidth(),
                    color = CdgZigColor.color17,
                    textAlign = TextAlign.Center,
                    style = CdgZigTextStyle.headlineSmall,
                )

                Spacer(modifier = Modifier.height(appSpacing.small))

                Image(
                    painter = painterResource(id = R.drawable.img_advance_booking_introduce_calendar),
                    contentDescription = stringResource(R.string.advance_booking_introduce_image_description),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(150.dp),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.FillHeight,
                )

                // Adds one child item per notice, in list order.
                notices.forEach { notice ->
                    AdvanceBookingNoticeChildItem(data = notice)
                }

                Spacer(modifier = Modifier.height(appSpacing.large))

                // A 1dp-high Spacer with a background serves as a full-width divider line.
                Spacer(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(CdgZigColor.color13),
                )

                Spacer(modifier = Modifier.height(appSpacing.large))

                // The prefix and the link are separate Texts stacked vertically in the Column, and
                // only the second one is clickable.
                Text(
                    text = stringResource(R.string.advance_booking_introduce_terms_prefix),
                    color = CdgZigColor.color15,
                    style = CdgZigTextStyle.labelMedium,
                )
                Text(
                    text = stringResource(R.string.advance_booking_introduce_terms_link),
                    modifier = Modifier.clickable(onClick = ::onTermsClicked),
                    color = cdgLinkDefault,
                    style = CdgZigTextStyle.labelMedium,
                )

                Spacer(modifier = Modifier.height(appSpacing.smallMedium))

                continueButton(onContinue)

                Spacer(modifier = Modifier.height(appSpacing.small))
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast depends on the base class creating a BottomSheetDialog; any other dialog type
        // throws ClassCastException here.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Configuration waits for the show event because the sheet container view and its behavior
        // only exist once the dialog is shown.
        dialog.setOnShowListener { di ->
            configureBottomSheet(di)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposing on the view tree's lifecycle destroy ties the composition to the
            // fragment's view rather than to the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Inside apply this resolves to the fragment's isCancelable, because View has no such
            // property. This stops back presses and outside taps from dismissing the dialog.
            isCancelable = false
            setContent {
                CdgZigTheme {
                    promptContent(onContinueClick)
                }
            }
            // This runs once each time the view is created, when the sheet is built rather than
            // when it is dismissed.
            advanceJobAnalytics.trackReminderDismissed()
        }
    }

    companion object

}
