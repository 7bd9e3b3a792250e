/*
 * Shows a non-cancellable bottom sheet holding a Compose prompt with an image, a title and a
 * checkbox toggle, then hands the user's Boolean answer to the constructor's onClick. The toggle
 * state lives in AirportWelcomePromptContent and drives both the card colour and
 * ExpandableContent, which swaps between ExpandedBody and CollapsedBody. Any callback from those
 * bodies first dismisses the dialog, then forwards the value. When the dialog is shown,
 * onDialogShown locates the sheet view, blocks hiding and stretches it to screen height. The
 * content is also marked for unmasking, both on the Compose root and on the fragment view.
 */
package com.ralrivio.taxi_ui.ridelanding

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.component.CdgZigCheckbox
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.accompanist.designsystem.theme.cdgZigCorners
import com.ralrivio.accompanist.designsystem.theme.cdgZigSpacing
import com.ralrivio.accompanist.designsystem.utils.withTag
import com.ralrivio.core.base.BaseBottomSheetDialogFragment
import com.ralrivio.core.util.ui.getScreenHeightInPixels
import com.fullstory.FS
import com.fullstory.compose.fsUnmask
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.taxi_ui.R.drawable as AppDrawableIds
import com.ralrivio.taxi_ui.R.string as AppStringIds
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import unnamed.CollapsedBody
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorTokens
import unnamed.ExpandedBody
import unnamed.SurfaceCard

/**
 * onClick is called at most once per tap from the bodies, always after dialog?.dismiss() has been
 * requested, so callers see the sheet already closing.
 */
class AirportWelcomePromptBottomSheet(
    private val onClick: (Boolean) -> Unit
) : BaseBottomSheetDialogFragment() {

    @Composable
    private fun AirportWelcomePromptContent(onClick: (Boolean) -> Unit) {
        // Held with remember rather than rememberSaveable, so the toggle starts unchecked again
        // whenever the composition is recreated.
        var selected by remember { mutableStateOf(false) }
        // The outer column fills the whole sheet, which setupFullHeight makes screen-tall, so the
        // screen background shows above the inner card.
        Column(
            modifier = Modifier.fillMaxSize().background(ColorTokens.screenBackground)
                    .fsUnmask()
            ,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only the top corners are rounded; the inner column sizes to its content and sits at
            // the top of the full-height outer column.
            Column(
                modifier = Modifier.wrapContentHeight()
                    .background(
                        ColorTokens.sheetBackground,
                        shape = RoundedCornerShape(
                            topStart = MaterialTheme.cdgZigCorners.sheet,
                            topEnd = MaterialTheme.cdgZigCorners.sheet
                        )
                    )
                    .padding(horizontal = MaterialTheme.cdgZigSpacing.contentSpacing, vertical = 24.dp),

                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(AppDrawableIds.airportWelcome),
                    contentDescription = "Changi Airport Welcome Prompt Image",
                    modifier = Modifier.withTag(stringResource(AppStringIds.airportWelcomeImageTag))
                        .fillMaxWidth()
                        .padding(bottom = MaterialTheme.cdgZigSpacing.sectionSpacing),
                    alignment = Alignment.Center
                    )

                Text(
                    text = stringResource(AppStringIds.airportWelcomeTitle),
                    modifier = Modifier.withTag(stringResource(AppStringIds.airportWelcomeTitleTag))
                        .padding(bottom = MaterialTheme.cdgZigSpacing.contentSpacing).fillMaxWidth(),
                    color = AppColors.text,
                    textAlign = TextAlign.Center,
                    style = AppTypography.title
                )
                // The card colour follows selected, so it switches immediately while the body
                // below animates over 450 ms.
                SurfaceCard(
                    Modifier.withTag(stringResource(AppStringIds.airportWelcomeToggleTag)),
                    RoundedCornerShape(MaterialTheme.cdgZigSpacing.contentSpacing),
                    if (selected) AppColors.toggleBackgroundSelected else AppColors.toggleBackground,
                    elevation = 0.dp
                ) {
                    CdgZigCheckbox(
                        modifier = Modifier.padding(
                            vertical = MaterialTheme.cdgZigSpacing.sectionSpacing,
                            horizontal = MaterialTheme.cdgZigSpacing.contentSpacing
                        ),
                        checked = selected,
                        // Flips the state regardless of the value reported by the control
                        onCheckedChange = { selected = !selected },
                        label = {
                            Text(
                                text = stringResource(AppStringIds.airportWelcomeToggleLabel),
                                modifier = Modifier.padding(start = MaterialTheme.cdgZigSpacing.itemSpacing)
                                    .weight(1f),
                                color = AppColors.text,
                                style = AppTypography.label
                            )
                        }
                    )
                }
                // The same onClick passed into AirportWelcomePromptContent reaches both bodies, so
                // either one triggers dismissal plus the outer callback.
                ExpandableContent(selected, onClick)
            }
        }
    }

    @Composable
    fun ExpandableContent(
        selected: Boolean,
        onClick: (Boolean) -> Unit,
    ) {
        // Wrapped in remember so recompositions reuse the same transition objects; the enter grows
        // from the vertical centre and fades up from 30% opacity over 450 ms.
        val enterTransition = remember {
            expandVertically(
                animationSpec = tween(450),
                expandFrom = Alignment.CenterVertically
            ) + fadeIn(
                animationSpec = tween(450),
                initialAlpha = 0.3f
            )
        }
        // The exit mirrors the enter, shrinking towards the vertical centre while fading to zero,
        // also over 450 ms.
        val exitTransition = remember {
            shrinkVertically(
                animationSpec = tween(450),
                shrinkTowards = Alignment.CenterVertically
            ) + fadeOut(
                animationSpec = tween(450)
            )
        }
        // When selected turns false, AnimatedVisibility keeps ExpandedBody on screen for the 450
        // ms exit, while the check below adds CollapsedBody at once, so both can be visible
        // together during that window.
        AnimatedVisibility(
            visible = selected,
            enter = enterTransition,
            exit = exitTransition
        ) {
            ExpandedBody(onClick)
        }
        // The expanded body animates in and out with selected, so the toggle alone picks which
        // callback source is shown.
        if (!selected) {
            CollapsedBody(onClick)
        }
    }

    /**
     * The cast requires the base class to produce a BottomSheetDialog; any other dialog type would
     * throw a ClassCastException here.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The layout changes run from the show listener, so they apply when the dialog is shown
        // rather than while it is being created.
        dialog.setOnShowListener { di ->
            onDialogShown(dialog, di)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, not merely
            // when the view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
        // With this set, back presses and taps outside do not close the sheet, so the body
        // callbacks are the only way out shown here.
        isCancelable = false
        composeView.setContent {
            CdgZigTheme {
                // Dismissal is requested before onClick runs, so work done in the callback happens
                // while the sheet is already closing.
                AirportWelcomePromptContent {
                    dialog?.dismiss()
                    onClick(it)
                }
            }
        }
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here because the fragment's view is only guaranteed to exist once onCreateView has
        // returned.
        unmasked()
    }

    private fun onDialogShown(bottomSheetDialog: BottomSheetDialog, di: DialogInterface) {
        // Looks up the Material bottom sheet container by its library id to reach its
        // BottomSheetBehavior.
        val sheet = bottomSheetDialog.findViewById<FrameLayout>(
            com.google.android.material.R.id.design_bottom_sheet
        )
        // If the container is not found, the sheet keeps its default height and behaviour.
        sheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            // Prevents dragging the sheet down out of view, matching isCancelable = false.
            behavior.isHideable = false
            setupFullHeight(it, behavior)
        }
    }

    /**
     * Sets the container to the full screen height and forces the expanded state, so the sheet
     * opens fully instead of peeking. Reassigning layoutParams is what makes the new height take
     * effect.
     */
    private fun setupFullHeight(sheet: FrameLayout, behavior: BottomSheetBehavior<*>) {
        val layoutParams = sheet.layoutParams
        val screenHeightInPixels = getScreenHeightInPixels()
        layoutParams?.height = screenHeightInPixels
        sheet.layoutParams = layoutParams
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun unmasked() {
        // Adds the "fs-unmask" class to the fragment's root view, complementing fsUnmask on the
        // Compose column.
        FS.addClass(view, "fs-unmask")
    }

    companion object
}
