/*
 * Shows a Compose dialog inside a dialog fragment where the user sees the chosen trip cancel
 * reason, can type a comment for one reason, and submits both. The reason list comes in through
 * the fragment arguments and is read back in onCreate. The first entry marked isSelected sets the
 * label shown on the card and whether the submit button is enabled. This dialog cannot change the
 * selection itself: tapping the card calls the behavior's onSelectReason and closes the dialog.
 * The comment lives only in Compose state and is sent to onSubmitReason along with the reason
 * resolved by TripCancelReason.getById.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.cancelTrip.compose

import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens
import android.annotation.SuppressLint
import android.os.Build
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
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.clickableWithBlueRippleEffect
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.base.BaseDialogFragment
import com.ralrivio.core.base.TripCancelReason
import com.ralrivio.ngp.car_ride_ui.activebooking.cancelTrip.hostCancelTripCoordinator
import com.ralrivio.ngp.car_ride_ui.activebooking.model.CancelReasonInfo
import com.ralrivio.payment.R

/**
 * reasonList is assigned only in onCreate, so the selection this dialog shows stays fixed for the
 * life of the instance.
 */
class TripCancelReasonDialog : BaseDialogFragment() {
    companion object {
        const val TAG = "TripCancelReasonDialog"
        private const val EXTRA_REASON_LIST = "EXTRA_REASON_LIST"
        /**
         * The limit is inclusive: a comment of 200 characters is accepted, and one of 201 is
         * rejected by the onValueChange filter in onCreateView.
         */
        private const val MAXIMUM_MESSAGE_LENGTH = 200
        /**
         * The list is copied into an ArrayList because putParcelableArrayList takes that type. An
         * empty list still builds a dialog, but its submit button then stays disabled.
         */
        internal fun newInstance(
            behavior: TripCancelReasonBehavior,
            reasonList: List<CancelReasonInfo>
        ): TripCancelReasonDialog {
            val fragment = TripCancelReasonDialog()
            val args = Bundle().apply {
                putParcelableArrayList(EXTRA_REASON_LIST, ArrayList(reasonList))
            }
            // behavior is a plain field and is not put into the arguments Bundle. A fragment
            // rebuilt from its arguments takes the behavior of its host's coordinator.
            fragment.behavior = behavior
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Falls back to the host coordinator's behavior whenever the field is null. If both are null,
     * the select and submit handlers skip the behavior call but still dismiss the dialog.
     */
    private var behavior: TripCancelReasonBehavior? = null
        get() = field ?: hostCancelTripCoordinator?.tripCancelReasonBehavior
    /**
     * Stays empty when the arguments or the stored list are missing. In that case the card label
     * falls back to TripCancelReason.DEFAULT and submit stays disabled.
     */
    private var reasonList: List<CancelReasonInfo> = listOf()
    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.let {
            // The typed getParcelableArrayList overload is used only when SDK_INT is strictly
            // above TIRAMISU. API 33 itself takes the untyped call. A null result from either call
            // becomes an empty list.
            reasonList = when {
                Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU -> it.getParcelableArrayList(
                    EXTRA_REASON_LIST,
                    CancelReasonInfo::class.java
                )

                else -> it.getParcelableArrayList(EXTRA_REASON_LIST)
            }?.toList().orEmpty()
        }
        // The arguments are read before super.onCreate, so reasonList is already filled for
        // anything the base class does during its onCreate.
        super.onCreate(savedInstanceState)
    }

    @SuppressLint("DesignSystem")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The fragment's view is a ComposeView, and it opens a Compose Dialog window on top of it.
        return ComposeView(requireContext()).apply {
            setContent {
                // Uses remember, not saved instance state, so a recreated view starts with an
                // empty comment.
                var comments by remember { mutableStateOf(TextFieldValue("")) }
                // onDismissRequest is empty, and back press and outside taps are turned off. The
                // only ways out are the reason card and a successful submit, and both call
                // dismiss().
                Dialog(
                    onDismissRequest = {},
                    properties = DialogProperties(
                        dismissOnBackPress = false,
                        dismissOnClickOutside = false,
                        usePlatformDefaultWidth = false
                    )
                ) {
                    Surface(
                        modifier = Modifier
                            .padding(CdgZigThemeTokens.spacing.contentPadding)
                            .fillMaxWidth(),
                        shape = RoundedCornerShape(CdgZigThemeTokens.spacing.contentPadding),
                        color = CdgZigColor.color17
                    ) {
                        // The reason section comes first and the submit button below it. Both read
                        // the same reasonList, so the label and the button's enabled state always
                        // agree.
                        Column(modifier = Modifier.padding(CdgZigThemeTokens.spacing.contentPadding)) {
                            ChooseReasonContainer(
                                value = comments,
                                onValueChange = {
                                    // Input beyond the maximum comment length is ignored
                                    if (it.text.length <= MAXIMUM_MESSAGE_LENGTH) {
                                        comments = it
                                    }
                                }
                            )
                            // The comment value is passed in on each recomposition, so the click
                            // handler submits whatever text is present when the button is tapped.
                            ButtonContainer(commentState = comments)
                        }
                    }
                }
            }
        }
    }

    /**
     * Enabled only when the first selected entry has a non-empty name. On click it sends nothing
     * unless a selected entry exists and its id maps to a TripCancelReason. If getById returns
     * null, the dialog stays open.
     */
    @Composable
    fun ButtonContainer(commentState: TextFieldValue) {
        filledButtonByType(
            onClick = {
                reasonList.firstOrNull { it.isSelected }?.let { reasonModel ->
                    TripCancelReason.getById(reasonModel.id)?.let {
                        // When the comment field is not shown, no input reaches the state, so the
                        // text sent is the empty starting value.
                        behavior?.onSubmitReason(it, commentState.text)
                        // Runs only after the behavior call on the success path, so a failed
                        // lookup leaves the dialog on screen.
                        dismiss()
                    }
                }
            },
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth()
                .testIdTag(stringResource(id = R.string.test_id_submit_reason_button)),
            buttonType = ButtonTypes.LIGHT_BLUE,
            enabled = reasonList.firstOrNull { it.isSelected }?.name?.isNotEmpty() == true,
            text = {
                Text(text = stringResource(id = R.string.cancel_reason_submit))
            },
        )
    }

    /**
     * Draws the title, a card naming the selected reason, and, for Other Reasons only, the comment
     * field with a live length counter. value and onValueChange belong to the caller, so the
     * 200-character limit is enforced in onCreateView, not here.
     */
    @Composable
    private fun ChooseReasonContainer(value: TextFieldValue, onValueChange: (TextFieldValue) -> Unit) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = R.string.cancel_reason_title),
                modifier = Modifier.testIdTag(idTag = stringResource(id = R.string.test_id_cancel_reason_title)),
                color = CdgZigColor.color16,
                style = CdgZigTextStyle.labelMedium
            )

            // Uses the same first-selected rule as the submit button. With no selected entry, the
            // label shows TripCancelReason.DEFAULT's description.
            val selected = reasonList.firstOrNull { it.isSelected }
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = CdgZigThemeTokens.spacing.itemSpacing)
                    .clip(RoundedCornerShape(CdgZigThemeTokens.spacing.cornerRadius))
                    .clickableWithBlueRippleEffect {
                        // Choosing a reason happens through the behavior, and this dialog closes
                        // right away instead of waiting for a result.
                        behavior?.onSelectReason()
                        dismiss()
                    },
                shape = RoundedCornerShape(CdgZigThemeTokens.spacing.cornerRadius),
                border = BorderStroke(1.dp, CdgZigColor.color13),
                elevation = CdgZigThemeTokens.spacing.elevation
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = CdgZigThemeTokens.spacing.contentPadding,
                            vertical = CdgZigThemeTokens.spacing.verticalPadding,
                        )
                        .testIdTag(idTag = stringResource(id = R.string.test_id_selected_reason)),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = selected?.name ?: TripCancelReason.DEFAULT.description,
                        color = CdgZigColor.color16,
                        style = CdgZigTextStyle.bodyMedium
                    )
                    Icon(
                        painter = painterResource(id = R.drawable.ic_select_reason),
                        contentDescription = null,
                        modifier = Modifier
                            .width(CdgZigThemeTokens.spacing.cornerRadius)
                            .height(14.dp),
                        tint = CdgZigColor.color15
                    )
                }
            }

            // The match is made on the display name, not the id. The comment block appears only
            // when the selected entry's name equals OTHER_REASONS.description exactly.
            if (selected?.name == TripCancelReason.OTHER_REASONS.description) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = stringResource(id = R.string.cancel_reason_comment_title),
                        modifier = Modifier.testIdTag(idTag = stringResource(id = R.string.test_id_comment_title)),
                        color = CdgZigColor.color16,
                        style = CdgZigTextStyle.labelMedium
                    )

                    // Because the caller's filter rejects the whole new value, a paste that would
                    // pass 200 characters is dropped, not cut short. For example, 190 typed
                    // characters plus a 20-character paste makes 210, so the field keeps the 190.
                    TextField(
                        value = value,
                        onValueChange = onValueChange,
                        modifier = Modifier
                            .border(
                                1.dp,
                                CdgZigColor.color13,
                                RoundedCornerShape(CdgZigThemeTokens.spacing.cornerRadius)
                            )
                            .height(129.dp)
                            .fillMaxWidth()
                            .testIdTag(idTag = stringResource(id = R.string.test_id_comment_field)),
                        placeholder = {
                            Text(
                                text = stringResource(id = R.string.cancel_reason_comment_hint),
                                color = CdgZigColor.color14,
                                style = CdgZigTextStyle.bodyMedium
                            )
                        },
                        shape = RoundedCornerShape(CdgZigThemeTokens.spacing.cornerRadius),
                        colors = TextFieldDefaults.textFieldColors(
                            disabledTextColor = Color.Transparent,
                            backgroundColor = CdgZigColor.color17,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            disabledIndicatorColor = Color.Transparent
                        )
                    )

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = CdgZigThemeTokens.spacing.itemSpacing),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The current length is passed as the format argument of
                        // cancel_reason_comment_length. For example, 37 typed characters pass 37,
                        // and the number updates on each accepted edit.
                        Text(
                            text = stringResource(
                                id = R.string.cancel_reason_comment_length,
                                value.text.length
                            ),
                            modifier = Modifier.testIdTag(idTag = stringResource(id = R.string.test_id_comment_length)),
                            color = CdgZigColor.color14,
                            style = CdgZigTextStyle.labelMedium
                        )
                    }
                }
            }
        }
    }
}
