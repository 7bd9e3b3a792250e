/*
 * Shows a full-height bottom sheet that the user cannot cancel. It holds a Compose prompt asking
 * whether the booking includes a child, and passes the user's answer to a callback. onCreateDialog
 * waits for the dialog to show, then stretches the sheet to the screen height and locks it
 * expanded; onCreateView hosts the Compose content in a ComposeView. Ticking the checkbox flips
 * local state, which animates in an explanation and swaps the bottom button: checked shows a
 * back-to-shopfront button reporting true, unchecked shows a continue button reporting false.
 * Either button dismisses the dialog and then calls whatever callback setOnClickAction stored.
 */
package com.ralrivio.ngp.car_ride_ui.ridelanding

import android.app.Dialog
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
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import com.ralrivio.accompanist.designsystem.component.CdgZigCheckBox as checkBox
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.accompanist.designsystem.theme.corner
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.base.BaseBottomSheetDialogFragment
import com.ralrivio.core.util.ui.getScreenHeightInPixels
import com.ralrivio.ngp.car_ride_ui.R
import com.fullstory.FS
import com.fullstory.compose.fsUnmask
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.compose.ui.platform.LocalContext
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigButtonDefaults
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.component.outlinedButton
import com.ralrivio.accompanist.designsystem.theme.corner
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing as localSpacing

/**
 * **AirportWelcomePromptBottomSheet**
 *
 *
 * This modal bottom sheet is used to display the Changi Airport welcome prompt.
 ****/
class AirportWelcomePromptBottomSheet : BaseBottomSheetDialogFragment() {
    /**
     * Starts null and is set only by setOnClickAction, so a button tap before that only dismisses
     * the sheet. As a plain field it is not written to saved state, so a fragment recreated by the
     * system starts with it null again.
     */
    private var onClick: ((isChecked: Boolean) -> Unit)? = null

    /**
     * The cast throws ClassCastException if the base class ever returns a Dialog that is not a
     * BottomSheetDialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet frame is looked up when the dialog is shown, once its content is in place,
        // rather than at creation.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            // If the frame is not found, nothing is resized and the sheet keeps its default
            // behavior.
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                // With hiding off, dragging down cannot hide the sheet. Together with isCancelable
                // = false, only the close image or a button can dismiss it.
                behavior.isHideable = false
                setupFullHeight(it, behavior)
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the view tree's lifecycle is destroyed, so the UI lives as
        // long as the fragment's view rather than its window attachment.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // ComposeView has no such property, so this sets the DialogFragment's isCancelable; back
        // presses and taps outside the sheet then do not dismiss it.
        isCancelable = false
        setContent {
            CdgZigTheme {
                // The dialog is dismissed before the callback runs, so the callback runs while the
                // sheet is already closing. isChecked arrives as true from the back-to-shopfront
                // button and false from the continue button.
                AirportWelcomePromptContent { isChecked ->
                    dialog?.dismiss()
                    onClick?.invoke(isChecked)
                }
            }
        }
    }

    /**
     * unmasked reads the fragment's view, which is null until onCreateView has returned, so it
     * must run here and not earlier.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        unmasked()
    }

    /**
     * The checkbox state lives in remember, not rememberSaveable, so it resets to unchecked if the
     * composition is recreated. The onClick parameter shadows the fragment field of the same name.
     */
    @Composable
    private fun AirportWelcomePromptContent(
        onClick: (Boolean) -> Unit,
    ) {
        // state to show expandable on check box checked event
        var isExpandableShown by remember { mutableStateOf(false) }

        // A bottom arrangement over a gray full-size column pushes the wrap-content light panel to
        // the screen bottom, and gray fills the space above it.
        Column(
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Gray)
                .fsUnmask()
        ) {
            //find shape size
            val shapeSize = MaterialTheme.corner.large
            // find ui spacing
            val spacing = MaterialTheme.spacing.medium

            //must set columnScope if using weight or align modifiers
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .wrapContentHeight()
                    .background(
                        color = Color.LightGray,
                        shape = RoundedCornerShape(
                            topStart = shapeSize,
                            topEnd = shapeSize,
                        )
                    )
                    .padding(
                        start = spacing,
                        end = spacing,
                        top = spacing,
                        bottom = 24.dp
                    )
            ) {
                //Image view (Close button)
                Image(
                    painter = painterResource(R.drawable.ic_close_button),
                    contentDescription = null,
                    modifier = Modifier
                        .size(size = 36.dp)
                        .align(alignment = Alignment.End)
                        .clickable { dismiss() }
                )
                //Image view (Main icon)
                Image(
                    painter = painterResource(R.drawable.changi_airport_welcome_prompt_img),
                    contentDescription = "Changi Airport Welcome Prompt Image",
                    modifier = Modifier
                        .testIdTag(stringResource(R.string.test_id_img_welcome_to_changi_airport))
                        .fillMaxWidth()
                        .padding(bottom = MaterialTheme.spacing.small),
                    alignment = Alignment.Center
                )

                // Title
                Text(
                    text = stringResource(R.string.welcome_to_changi_airport),
                    modifier = Modifier
                        .testIdTag(stringResource(R.string.test_id_lbl_welcome_title))
                        .padding(bottom = spacing)
                        .fillMaxWidth(),
                    color = CdgZigColor.color10,
                    style = CdgZigTextStyle.headlineSmall,
                    textAlign = TextAlign.Center
                )

                // Card with check box ui (booking with a child below 135cm)
                Card(
                    modifier = Modifier
                        .testIdTag(stringResource(R.string.test_id_btn_booking_with_child)),
                    shape = RoundedCornerShape(MaterialTheme.spacing.medium),
                    backgroundColor = when {
                        // Unchecked gives color24 and checked gives color03, so the card's tint
                        // follows the same state that opens the explanation.
                        !isExpandableShown -> CdgZigColor.color24
                        else -> CdgZigColor.color03
                    },
                    elevation = 0.dp
                ) {
                    // The handler ignores the value it is passed and flips the state instead; for
                    // a two-state box this has the same result, false becoming true and back.
                    checkBox(
                        checked = isExpandableShown,
                        onCheckedChange = { isExpandableShown = !isExpandableShown },
                        modifier = Modifier.padding(
                            horizontal = MaterialTheme.spacing.medium,
                            vertical = MaterialTheme.spacing.small
                        ),
                        text = {
                            Text(
                                text = stringResource(R.string.booking_with_a_child_below_135cm),
                                modifier = Modifier
                                    .padding(start = MaterialTheme.spacing.extraSmall),
                                color = CdgZigColor.color10,
                                style = CdgZigTextStyle.titleLarge
                            )
                        },
                    )
                }

                // Receives the content's onClick parameter, so both buttons end up calling the
                // lambda built in onCreateView.
                ExpandableContent(visible = isExpandableShown, onClick = onClick)
            }
        }
    }

    /**
     * Renders the content with an empty lambda, so in a preview the buttons report nothing.
     */
    @Preview
    @Composable
    fun AirportWelcomePromptPreview() {
        CdgZigTheme {
            AirportWelcomePromptContent {}
        }
    }

    /**
     * Draws the animated explanation when visible is true and, below it, exactly one of two
     * buttons picked by the same flag.
     */
    @Composable
    fun ExpandableContent(
        visible: Boolean,
        onClick: (Boolean) -> Unit,
    ) {
        // Built once per composition because remember has no keys. Over 450 ms it grows downward
        // from the top edge while fading from 0.3 alpha to full.
        val enterTransition = remember {
            expandVertically(
                animationSpec = tween(EXPANSTION_TRANSITION_DURATION),
                expandFrom = Alignment.Top
            ) + fadeIn(
                initialAlpha = 0.3f,
                animationSpec = tween(EXPANSTION_TRANSITION_DURATION)
            )
        }
        // Mirrors the enter animation: it shrinks toward the top and fades to 0 over the same 450
        // ms, so collapsing retraces expanding.
        val exitTransition = remember {
            shrinkVertically(
                animationSpec = tween(EXPANSTION_TRANSITION_DURATION),
                shrinkTowards = Alignment.Top
            ) + fadeOut(
                animationSpec = tween(EXPANSTION_TRANSITION_DURATION),
                targetAlpha = 0f
            )
        }
        // AnimatedVisibility keeps the children composed until the exit animation ends, then
        // removes them.
        AnimatedVisibility(
            visible = visible,
            enter = enterTransition,
            exit = exitTransition
        ) {
            // Holds the explanation between two thin dividers.
            Column(
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.fillMaxWidth()
            ) {
                // The top padding comes before height and background in the chain, so only the 1
                // dp line is colored. The space taken is the medium padding plus 1 dp, with the
                // gap left transparent.
                Spacer(
                    modifier = Modifier
                        .padding(top = MaterialTheme.spacing.medium)
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(
                            color = CdgZigColor.color01,
                        )
                )
                // maxLines set to Int.MAX_VALUE puts no limit on the line count, so the whole
                // description wraps, centered, inside medium side padding.
                Text(
                    text = stringResource(R.string.booking_with_a_child_description),
                    maxLines = Int.MAX_VALUE,
                    style = CdgZigTextStyle.bodyLarge,
                    color = CdgZigColor.color10,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(
                            start = MaterialTheme.spacing.medium,
                            end = MaterialTheme.spacing.medium,
                            top = MaterialTheme.spacing.small
                        )
                        .fillMaxWidth(),
                )
                // Closing divider; small top padding separates it from the text, and again only
                // its 1 dp line is colored.
                Spacer(
                    modifier = Modifier
                        .padding(top = MaterialTheme.spacing.small)
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(
                            color = CdgZigColor.color01,
                        )
                )
            }
        }
        // This choice sits outside AnimatedVisibility, so the button switches at once while the
        // explanation is still animating.
        when (visible) {
            true -> GoBackToShopFrontButton(onClick)
            false -> ContinueButton(onClick)
        }
    }

    /**
     * Sets the sheet's height to the screen height in pixels, then moves it to STATE_EXPANDED so
     * it opens fully instead of stopping at a peek height.
     */
    private fun setupFullHeight(bottomSheet: FrameLayout, behavior: BottomSheetBehavior<*>) {
        val layoutParams: ViewGroup.LayoutParams? = bottomSheet.layoutParams
        val windowHeight: Int = getScreenHeightInPixels()
        layoutParams?.height = windowHeight
        bottomSheet.layoutParams = layoutParams
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Adds the FullStory class that marks the fragment's view as unmasked, matching the fsUnmask
     * modifier on the Compose column.
     */
    private fun unmasked() {
        FS.addClass(view, "fs-unmask")
    }

    /**
     * Each call replaces the stored callback, so only the most recent one is called.
     */
    fun setOnClickAction(onClick: (isChecked: Boolean) -> Unit) {
        this.onClick = onClick
    }

    /**
     * hide finds the sheet by TAG, so the sheet must be shown under that tag. It calls dismissNow,
     * which removes the fragment synchronously, and does nothing when no fragment has that tag or
     * the one found is another type. The duration constant is the milliseconds shared by all four
     * transition parts.
     */
    companion object {
        const val TAG = "AirportWelcomePromptBottomSheet"
        private const val EXPANSTION_TRANSITION_DURATION = 450

        /**
         * Helper function to dismiss (hide) the AirportWelcomePromptBottomSheet if it is shown.
         */
        fun hide(fragmentManager: FragmentManager) {
            (fragmentManager.findFragmentByTag(TAG) as? AirportWelcomePromptBottomSheet)?.dismissNow()
        }
    }
}

/**
 * Reports true, the checked answer. The tag, full width, 24 dp top padding and small bottom
 * spacing are applied in that order to an outlined button drawn in color02.
 */
@Composable
private fun GoBackToShopFrontButton(onClick: (Boolean) -> Unit) {
    val context = LocalContext.current
    val testTag =
        stringResource(R.string.test_id_btn_back_to_home)
    val testModifierTODO =
        Modifier
            .testIdTag(testTag)
            .fillMaxWidth()
            .padding(top = 24.dp, bottom = localSpacing.current.small)
    outlinedButton(
        onClick = {
            onClick(true)
        },
        modifier = testModifierTODO,
        stroke = CdgZigButtonDefaults.outlinedButtonBorder(
            enabled = true,
            borderColor = CdgZigColor.color02
        ),
        shape = RoundedCornerShape(MaterialTheme.corner.medium),
        text = {
            Text(
                text = stringResource(R.string.button_text_back_to_shopfront),
                style = CdgZigTextStyle.subtitleLarge,
                color = CdgZigColor.color02
            )
        }
    )
}

/**
 * Reports false, the unchecked answer. It uses the same modifier chain as the back-to-shopfront
 * button, so the button swap does not move the layout, and draws a filled light-blue button.
 */
@Composable
private fun ContinueButton(onClick: (Boolean) -> Unit) {
    val context = LocalContext.current
    val testTag =
        stringResource(R.string.test_id_btn_continue_id)
    val testModifierTODO =
        Modifier
            .testIdTag(testTag)
            .fillMaxWidth()
            .padding(top = 24.dp, bottom = localSpacing.current.small)
    filledButtonByType(
        buttonType = ButtonTypes.LIGHT_BLUE,
        onClick = {
            onClick(false)
        },
        modifier = testModifierTODO,
        text = {
            Text(
                text = stringResource(R.string.btn_continue)
            )
        }
    )
}

/**
 * Stacks an error title and message in a start-aligned column with medium side padding. The texts
 * do not fill the width, so center alignment only centers lines within each text's own wrapped
 * width.
 */
@Composable
private fun ErrorContainer() {
    Column(
        modifier = Modifier.padding(horizontal = MaterialTheme.spacing.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.title_error_taxi_airport_dialog),
            modifier = Modifier
                .testIdTag(
                    stringResource(R.string.test_id_lbl_airport_restriction_title),
                )
                .padding(top = 24.dp, bottom = MaterialTheme.spacing.small),
            style = CdgZigTextStyle.titleLarge,
            color = CdgZigColor.color20,
            textAlign = TextAlign.Center
        )

        Text(
            text = stringResource(R.string.msg_error_taxi_airport_dialog),
            modifier = Modifier
                .testIdTag(
                    stringResource(R.string.test_id_lbl_airport_restriction_subtitle),
                ),
            style = CdgZigTextStyle.labelMedium,
            color = CdgZigColor.color16,
            textAlign = TextAlign.Center
        )
    }
}
