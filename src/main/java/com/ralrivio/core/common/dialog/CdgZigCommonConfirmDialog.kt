/*
 * Shows a confirm dialog as a DialogFragment whose content is drawn with Jetpack Compose: an
 * optional close icon, a title, a message, then a negative outlined button above a positive filled
 * one. All content comes from private fields filled by the internal constructor. onCreateView
 * reads those fields once to build a ComposeView, and each composable helper draws nothing when
 * its piece is absent. Each button runs its action's onClick and then dismisses through
 * dismissFromTheUI on the parent fragment manager. onDismiss calls onDismissRequest after the base
 * handling.
 */
package com.ralrivio.core.common.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import com.ralrivio.core.R
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigButtonDefaults
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.component.outlinedButton
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.corner
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.utils.clickableNoEffect
import com.ralrivio.accompanist.designsystem.utils.testIdTag as modifierTestTags
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.base.BaseDialogFragment
import com.ralrivio.core.utils.dismissFromTheUI

/**
 * This Dialog has 2 options with negative option at the top and positive option at the bottom.
 * You can set color for the message.
 * Negative should be using for dismiss a dialog.
 * Can set onClick event for both negative and positive.
 */
open class CdgZigCommonConfirmDialog() : BaseDialogFragment() {

    /**
     * The content lives only in these fields, not in fragment arguments, so an instance made
     * through the no-arg constructor starts with every default here. With title and message both
     * null, onCreateView dismisses at once.
     */
    private var messageColor: Color = CdgZigColor.color10
    private var onDismissRequest: () -> Unit = {}
    private var title: CdgZigDialogText? = null
    private var message: CdgZigDialogText? = null
    private var positiveAction: CdgZigDialogAction? = null
    private var negativeAction: CdgZigDialogAction? = null
    /**
     * Drives both isCancelable and cancel-on-outside-touch in onCreateView, so back press and
     * outside tap are either both allowed or both blocked.
     */
    private var shouldCancelable: Boolean = false
    private var showCloseButton: Boolean = false
    private var isLoading: Boolean = false

    /**
     * Copies each parameter into its field. Leaving out both title and message yields a dialog
     * that dismisses itself as soon as its view is asked for.
     */
    internal constructor(
        title: CdgZigDialogText? = null,
        message: CdgZigDialogText? = null,
        messageColor: Color = CdgZigColor.color10,
        positiveAction: CdgZigDialogAction? = null,
        negativeAction: CdgZigDialogAction? = null,
        shouldCancelable: Boolean = false,
        showCloseButton: Boolean = false,
        isLoading: Boolean = false,
        onDismissRequest: () -> Unit = {}
    ) : this() {
        this.title = title
        this.message = message
        this.messageColor = messageColor
        this.positiveAction = positiveAction
        this.negativeAction = negativeAction
        this.shouldCancelable = shouldCancelable
        this.showCloseButton = showCloseButton
        this.onDismissRequest = onDismissRequest
        this.isLoading = isLoading
    }

    companion object {
        /**
         * Also the prefix of the close icon's test tag, which gives
         * "CdgZigCommonConfirmDialog-close".
         */
        const val TAG = "CdgZigCommonConfirmDialog"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Nothing to show without a title or a message
        if (title == null && message == null) {
            // Returning null gives the fragment no view. dismissAllowingStateLoss is used so the
            // dismiss does not fail if state has already been saved.
            dismissAllowingStateLoss()
            return null
        }
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the destruction of the view tree's lifecycle
            // rather than to the window detaching.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Inside apply, isCancelable resolves to the fragment's property, because ComposeView
            // has none of that name. The next line skips the call when there is no dialog.
            isCancelable = shouldCancelable
            dialog?.setCanceledOnTouchOutside(shouldCancelable)
            setContent {
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(MaterialTheme.spacing.medium)
                ) {
                    val radius = MaterialTheme.spacing.large
                    // The card is given an empty click handler, so a tap on its background runs
                    // nothing.
                    Column(
                        modifier = Modifier
                            .clip(RoundedCornerShape(radius))
                            .background(CdgZigColor.color17)
                            .clickableNoEffect { }
                            .padding(
                                horizontal = MaterialTheme.spacing.extraLarge,
                                vertical = MaterialTheme.spacing.large
                            ),
                    ) {
                        // Draw order is close icon, title, message, negative button, positive
                        // button. That order places the negative option above the positive one.
                        CloseButton()
                        Title(modifier = Modifier.padding(top = MaterialTheme.spacing.large), text = title)
                        Message(MaterialTheme.spacing.medium, message)

                        NegativeButton(negativeAction)
                        PositiveButton(positiveAction)
                    }
                }
            }
        }
    }

    /**
     * The close icon at the top end, shown only when the dialog was made with showCloseButton; it
     * dismisses the dialog like the negative button does.
     */
    @Composable
    private fun CloseButton() {
        if (!showCloseButton) return
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopEnd) {
            Image(
                painter = painterResource(R.drawable.cdg_ic_close),
                contentDescription = "close",
                modifier = Modifier
                    .modifierTestTags("$TAG-close")
                    .clickableNoEffect { with(parentFragmentManager) { this@CdgZigCommonConfirmDialog.dismissFromTheUI() } },
            )
        }
    }

    /**
     * Draws the plain text when it is not blank, otherwise the annotated text when that is not
     * blank. For example, text "  " with annotatedText set shows the annotated one, and if both
     * are blank nothing is drawn. The colour is fixed at color10 here; messageColor applies only
     * to Message.
     */
    @Composable
    private fun Title(modifier: Modifier = Modifier, text: CdgZigDialogText?) {
        val displayText = text?.text
        // A null testTag becomes an empty tag.
        if (!displayText.isNullOrBlank()) {
            Text(
                modifier = modifier
                    .fillMaxWidth()
                    .modifierTestTags(text?.testTag ?: ""),
                text = displayText,
                color = CdgZigColor.color10,
                style = text?.textStyle ?: CdgZigTextStyle.headlineSmall,
                textAlign = text?.textAlign ?: TextAlign.Start
            )
        } else {
            val annotatedText = text?.annotatedText
            if (!annotatedText.isNullOrBlank()) {
                Text(
                    modifier = modifier
                        .fillMaxWidth()
                        .modifierTestTags(text?.testTag ?: ""),
                    text = annotatedText,
                    color = CdgZigColor.color10,
                    style = text?.textStyle ?: CdgZigTextStyle.headlineSmall,
                    textAlign = text?.textAlign ?: TextAlign.Start
                )
            }
        }
    }

    /**
     * Uses the same plain-then-annotated choice as Title, with alignment taken from textAlign,
     * then the style's own textAlign, then Start. Only the plain-text branch uses messageColor.
     */
    @Composable
    private fun Message(topPadding: Dp, text: CdgZigDialogText?) {
        val displayText = text?.text
        if (!displayText.isNullOrBlank()) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = topPadding)
                    .modifierTestTags(text?.testTag ?: ""),
                text = displayText,
                color = messageColor,
                style = text?.textStyle ?: CdgZigTextStyle.bodyLarge,
                textAlign = text?.textAlign ?: text?.textStyle?.textAlign ?: TextAlign.Start
            )
        } else {
            val annotatedText = text?.annotatedText
            // The explicit null check lets the compiler smart-cast text, so the branch below can
            // read its members without safe calls.
            if (text != null && !annotatedText.isNullOrBlank()) {
                if (text.onClickAnnotatedString != null) {
                    // ClickableText takes no color or textAlign parameter, so alignment is folded
                    // into a copy of the style, and the colour comes from that style. onClick gets
                    // the character offset of the tap.
                    ClickableText(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = topPadding)
                            .modifierTestTags(text.testTag ?: ""),
                        text = annotatedText,
                        style = (text.textStyle ?: CdgZigTextStyle.bodyLarge).copy(
                            textAlign = text.textAlign ?: text.textStyle?.textAlign ?: TextAlign.Start
                        ),
                        onClick = text.onClickAnnotatedString
                    )
                } else {
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = topPadding)
                            .modifierTestTags(text.testTag ?: ""),
                        text = annotatedText,
                        color = CdgZigColor.color10,
                        style = text.textStyle ?: CdgZigTextStyle.bodyLarge,
                        textAlign = text.textAlign ?: text.textStyle?.textAlign ?: TextAlign.Start
                    )
                }
            }
        }
    }

    /**
     * The button's action runs before the dismiss, so its onClick still executes while the dialog
     * is showing.
     */
    @Composable
    private fun PositiveButton(action: CdgZigDialogAction?) {
        action?.let {
            // modifierTestTags and testIdTag are the same imported function, so the button and its
            // label carry the same tag.
            filledButtonByType(
                buttonType = ButtonTypes.LIGHT_BLUE,
                modifier = Modifier
                    .fillMaxWidth()
                    .modifierTestTags(it.testTag ?: ""),
                onClick = {
                    it.onClick()
                    with(parentFragmentManager) { this@CdgZigCommonConfirmDialog.dismissFromTheUI() }
                },
                text = {
                    it.text?.let { label ->
                        Text(
                            modifier = Modifier.testIdTag(it.testTag.orEmpty()),
                            text = label,
                            color = CdgZigColor.color17,
                            style = CdgZigTextStyle.titleSmall,
                        )
                    } ?: run {
                        // Reached only when text is null. Unlike Title, a blank but non-null text
                        // still wins here, so text "" gives an empty label even if annotatedText
                        // is set.
                        it.annotatedText?.let { label ->
                            Text(
                                modifier = Modifier.testIdTag(it.testTag.orEmpty()),
                                text = label,
                                color = CdgZigColor.color17,
                                style = CdgZigTextStyle.titleSmall,
                            )
                        }
                    }
                }
            )
        }
    }

    /**
     * Follows the same run-then-dismiss order and label choice as PositiveButton. The action's
     * color, or color02 when it is null, is used for both the border and the label.
     */
    @Composable
    private fun NegativeButton(action: CdgZigDialogAction?) {
        action?.let {
            outlinedButton(
                modifier = Modifier
                    .padding(top = MaterialTheme.spacing.small)
                    .fillMaxWidth()
                    .modifierTestTags(it.testTag ?: ""),
                shape = RoundedCornerShape(MaterialTheme.corner.medium),
                stroke = CdgZigButtonDefaults.outlinedButtonBorder(
                    true,
                    borderColor = it.color ?: CdgZigColor.color02
                ),
                onClick = {
                    it.onClick()
                    with(parentFragmentManager) { this@CdgZigCommonConfirmDialog.dismissFromTheUI() }
                },
                text = {
                    it.text?.let { label ->
                        Text(
                            modifier = Modifier.testIdTag(it.testTag.orEmpty()),
                            text = label,
                            color = it.color ?: CdgZigColor.color02,
                            style = CdgZigTextStyle.titleSmall
                        )
                    } ?: run {
                        it.annotatedText?.let { label ->
                            Text(
                                modifier = Modifier.testIdTag(it.testTag.orEmpty()),
                                text = label,
                                color = it.color ?: CdgZigColor.color02,
                                style = CdgZigTextStyle.titleSmall
                            )
                        }
                    }
                }
            )
        }
    }

    /**
     * The base handling runs first, then the callback. The callback also fires for back-press and
     * outside-tap cancels when shouldCancelable is true.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissRequest()
    }
}
