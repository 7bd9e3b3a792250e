/*
 * Shows a non-dismissable Compose dialog, hosted in a dialog fragment, where the user explains a
 * trip cancellation. The reason box shows the first checked item of reasonList; tapping it calls
 * behavior.onSelectReason and closes the dialog. When that reason's content equals the
 * OTHER_REASONS description, a comment field capped at 200 characters appears with a live counter.
 * onCreateView creates one remembered comment state and passes it to both renderContent and
 * SubmitButton, so the text typed in the field is the text that submit sends. Submitting calls
 * behavior.submit with the reason content and the comment, then dismisses.
 */
package com.ralrivio.taxi_ui.activebooking.cancelTrip.compose

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.ralrivio.accompanist.designsystem.component.AppButton
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.appClickable
import com.ralrivio.accompanist.designsystem.utils.withTestTag
import com.ralrivio.core.base.BaseDialogFragment
import com.ralrivio.core.base.TripCancelReason
import com.ralrivio.taxi_ui.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorTokens
import unnamed.ReasonItem
import com.ralrivio.ngp.car_ride_ui.activebooking.cancelTrip.compose.TripCancelBehavior
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
/**
 * Base dialog layout is:
 * - Dialog without platform default width
 *   - Surface which use rounded corner and padding
 *     - Column holding the content of the dialog
 */
class TripCancelReasonDialog(behavior: TripCancelBehavior, reasonList: List<ReasonItem>) : BaseDialogFragment() {

    /**
     * Receives the two outcomes of this dialog: onSelectReason from the reason box and submit from
     * the button.
     */
    private var behavior: TripCancelBehavior = behavior
    /**
     * Read on every composition by both renderContent and SubmitButton, which each take the first
     * item whose isChecked is true; this class never changes the list or its items.
     */
    private var reasonList: List<ReasonItem> = reasonList

    companion object

    /**
     * Draws the reason label, the reason selector card and, only for other reasons, the comment
     * area. commentState is owned by the caller, so the text survives recompositions of this
     * function.
     */
    @Composable
    private fun renderContent(commentState: MutableState<TextFieldValue>) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp)
        ) {
            Text(
                text = stringResource(R.string.txt_reason),
                modifier = Modifier.withTestTag(stringResource(R.string.tag_reason_title)),
                color = ColorTokens.textPrimary,
                style = TypographyTokens.label
            )

            // Null when no item is checked; if several are checked, the earliest in list order
            // wins, and SubmitButton makes the same choice independently.
            val selectedReason: ReasonItem? = reasonList.firstOrNull { it.isChecked }

            // Tapping the reason box hands over to the reason picker
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = AppTheme.spacing.sectionSpacing)
                    .clip(RoundedCornerShape(AppTheme.spacing.smallSpacing))
                    .appClickable {
                        // The typed comment is not passed along here; only the selection request
                        // is sent before the dialog closes.
                        behavior.onSelectReason()
                        dismiss()
                    },
                shape = RoundedCornerShape(AppTheme.spacing.smallSpacing),
                border = BorderStroke(1.dp, ColorTokens.border),
                elevation = AppTheme.spacing.cardElevation
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = AppTheme.spacing.contentPadding,
                            vertical = AppTheme.spacing.itemVerticalPadding
                        )
                        .withTestTag(stringResource(R.string.tag_reason_selector)),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // With no checked reason the box still shows the DEFAULT description, although
                    // SubmitButton stays disabled in that case because it tests the null content,
                    // not this fallback text.
                    Text(
                        text = selectedReason?.content ?: TripCancelReason.DEFAULT.description,
                        color = ColorTokens.textPrimary,
                        style = TypographyTokens.body
                    )

                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_down),
                        contentDescription = null,
                        modifier = Modifier
                            .width(AppTheme.spacing.smallSpacing)
                            .height(14.dp),
                        tint = ColorTokens.iconTint
                    )
                }
            }

            // The comment field is only offered for "other reasons"
            if (selectedReason?.content == TripCancelReason.OTHER_REASONS.description) {
                // Shown only when the checked content string exactly equals the OTHER_REASONS
                // description. Hiding this block does not clear commentState, so SubmitButton
                // still sends whatever text it holds.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp)
                ) {
                    Text(
                        text = stringResource(R.string.txt_comment),
                        modifier = Modifier.withTestTag(stringResource(R.string.tag_comment_title)),
                        color = ColorTokens.textPrimary,
                        style = TypographyTokens.label
                    )

                    // All indicator colours are transparent, so the only visible outline is the
                    // rounded border modifier.
                    TextField(
                        value = commentState.value,
                        onValueChange = {
                            // Comments are limited to 200 characters
                            commentState.value = if (it.text.length > 200) {
                                // Truncates rather than rejecting the edit: pasting to reach 205
                                // characters keeps the first 200, and the counter then reads 200.
                                it.copy(text = it.text.substring(0, 200))
                            } else {
                                it
                            }
                        },
                        modifier = Modifier
                            .border(1.dp, ColorTokens.border, RoundedCornerShape(AppTheme.spacing.smallSpacing))
                            .height(129.dp)
                            .fillMaxWidth()
                            .withTestTag(stringResource(R.string.tag_comment_input)),
                        placeholder = {
                            Text(text = stringResource(R.string.txt_comment_hint))
                        },
                        shape = RoundedCornerShape(AppTheme.spacing.smallSpacing),
                        colors = TextFieldDefaults.textFieldColors(
                            disabledTextColor = Color.Transparent,
                            backgroundColor = ColorTokens.surface,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            disabledIndicatorColor = Color.Transparent
                        )
                    )

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = AppTheme.spacing.sectionSpacing),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Formatted from the string resource with the current length; because
                        // onValueChange truncates, the value shown is at most 200.
                        Text(
                            text = stringResource(R.string.txt_comment_counter, commentState.value.text.length),
                            modifier = Modifier.withTestTag(stringResource(R.string.tag_comment_counter)),
                            color = ColorTokens.textSecondary,
                            style = TypographyTokens.label
                        )
                    }
                }
            }
        }
    }

    /**
     * Enabled only when the first checked reason has non-null, non-empty content. For example,
     * with nothing checked, content is null, isNullOrEmpty is true, and the button is disabled.
     */
    @Composable
    fun SubmitButton(commentState: MutableState<TextFieldValue>) {
        val selectedReason: ReasonItem? = reasonList.firstOrNull { it.isChecked }
        AppButton(
            onClick = {
                behavior.submit(selectedReason?.content, commentState.value.text)
                dismiss()
            }, modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth()
                .withTestTag(stringResource(R.string.tag_submit_button)),
            isEnable = !selectedReason?.content.isNullOrEmpty(),
            buttonType = ButtonTypes.LIGHT_BLUE,
            content = {
                Text(text = stringResource(R.string.txt_submit))
            }
        )
    }

    /**
     * The fragment's whole UI is a ComposeView; no XML layout is inflated, and the inflater and
     * container are not used.
     */
    @SuppressLint("DesignSystem")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // A single state instance, kept across recompositions, shared by the comment
                // field, its counter and the submit action.
                val comment = remember {
                    mutableStateOf(TextFieldValue(""))
                }

                // The empty onDismissRequest and both dismiss flags set to false make back presses
                // and outside taps do nothing. Only the reason card and the submit button close
                // the dialog, through dismiss.
                Dialog(
                    onDismissRequest = { },
                    properties = DialogProperties(
                        dismissOnBackPress = false,
                        dismissOnClickOutside = false,
                        usePlatformDefaultWidth = false
                    )
                ) {
                    // Padding before fillMaxWidth leaves a margin around the surface, which
                    // matters because the platform default width is turned off.
                    Surface(
                        modifier = Modifier
                            .padding(AppTheme.spacing.contentPadding)
                            .fillMaxWidth(),
                        shape = RoundedCornerShape(AppTheme.spacing.contentPadding),
                        color = ColorTokens.surface
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(24.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = stringResource(R.string.txt_explain_your_cancellation),
                                modifier = Modifier.withTestTag(stringResource(R.string.tag_dialog_title)),
                                color = ColorTokens.textTitle,
                                textAlign = TextAlign.Center,
                                style = TypographyTokens.title
                            )
                            // Title, reason content and submit button share this column in order
                            // and receive the same comment state, so the button always sends what
                            // the field shows.
                            renderContent(comment)
                            SubmitButton(comment)
                        }
                    }
                }
            }
        }
    }
}
