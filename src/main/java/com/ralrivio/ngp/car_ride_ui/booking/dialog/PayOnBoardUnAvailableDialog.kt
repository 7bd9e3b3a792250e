/*
 * Shows a blocking notice that paying on board is unavailable and offers two choices: proceed with
 * cash or change the payment method. The fragment returns a ComposeView whose content opens a
 * Compose Dialog. Each button first calls the matching Listener method on the parent fragment,
 * then dismisses the fragment's own platform dialog. Neither a back press nor an outside tap
 * closes it, so the buttons are the only way out.
 */
package com.ralrivio.ngp.car_ride_ui.booking.dialog

import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.ralrivio.core.base.BaseDialogFragment
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigButtonDefaults
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.component.outlinedButton
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.LocalCorner as LocalCdgZigCorner
import com.ralrivio.accompanist.designsystem.theme.corner
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.ngp.car_ride_ui.R

class PayOnBoardUnAvailableDialog : BaseDialogFragment(){

    /**
     * Implemented by the parent fragment that shows this dialog. It is looked up on each click
     * rather than stored, so a recreated dialog still reaches the current parent.
     */
    interface Listener {
        fun onProceedWithCash()

        fun onChangePaymentMethod()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // This sets the fragment's property, not the view's. It makes the platform dialog
            // ignore back presses and outside taps, matching the empty onDismissRequest of the
            // Compose Dialog.
            isCancelable = false
            setContent {
                // The fragment's dialog is passed down so that the buttons can close it. If it is
                // null, the buttons only run the callbacks.
                PayOnBoardUnAvailableDialogContent(
                    dialog = dialog,
                    onProceedWithCash = {
                        val fragment = parentFragment
                        if (fragment is Listener){
                            // If the dialog is not shown from the child fragment manager of a
                            // Listener, the tap runs no callback and only dismisses.
                            fragment.onProceedWithCash()
                        }
                    },
                    onChangePaymentMethod = {
                        val fragment = parentFragment
                        if (fragment is Listener){
                            fragment.onChangePaymentMethod()
                        }
                    }
                )
            }
        }
    }

    companion object {
        const val TAG = "PayOnBoardUnAvailableDialog"
        /**
         * It takes no arguments, so an instance the system rebuilds with the default constructor
         * ends up in the same state.
         */
        fun newInstance() = PayOnBoardUnAvailableDialog()
    }
}

/**
 * All actions leave through the two lambdas and the passed dialog. It can therefore be composed
 * without a fragment by passing null for dialog.
 */
@Composable
fun PayOnBoardUnAvailableDialogContent(
    dialog: android.app.Dialog?,
    onProceedWithCash: () -> Unit,
    onChangePaymentMethod: () -> Unit,
) {
    // usePlatformDefaultWidth set to false lets the window span the screen, so the outer Box sets
    // the side margins itself. The empty onDismissRequest keeps back presses and outside taps from
    // closing it.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = CdgZigThemeTokens.spacing.contentPadding)
        ) {
            // background comes before padding, so the colour and rounded corners also cover the
            // 24dp inset. wrapContentSize with Center alignment keeps the card centred at its own
            // size.
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .background(
                        color = CdgZigColor.color17,
                        shape = RoundedCornerShape(
                            LocalCdgZigCorner.current.medium
                        )
                    )
                    .padding(24.dp)
                    .align(Alignment.Center)
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                ) {
                    // Each element gets an id from a string resource through testIdTag.
                    Text(
                        text = stringResource(id = R.string.booking_pay_onboard_unavailable_title_text),
                        modifier = Modifier.testIdTag(stringResource(id = R.string.test_id_pay_onboard_lbl_pay_onboard_unavailable_title)),
                        color = CdgZigColor.color11,
                        style = CdgZigTextStyle.headlineSmall,
                    )
                    Spacer(modifier = Modifier.height(CdgZigThemeTokens.spacing.itemSpacing))

                    Text(
                        text = stringResource(id = R.string.booking_pay_onboard_unavailable_desc_text),
                        modifier = Modifier.testIdTag(stringResource(id = R.string.test_id_pay_onboard_lbl_pay_onboard_unavailable_sub_title)),
                        color = colorResource(R.color.cdg_pale_black),
                        style = CdgZigTextStyle.bodyMedium,
                    )

                    Spacer(modifier = Modifier.height(24.dp))

                    // The cash choice is the filled primary button. It reports the choice, then
                    // closes the dialog.
                    filledButtonByType(onClick = {
                        onProceedWithCash()
                        dialog?.dismiss()
                    }, modifier = Modifier.fillMaxWidth().testIdTag(stringResource(id = R.string.test_id_pay_onboard_btn_proceed_with_cash)), enabled = true, buttonType = ButtonTypes.LIGHT_BLUE, text = {
                        Text(
                            text = stringResource(id = R.string.booking_pay_onboard_unavailable_proceed_with_cash_text),
                        )
                    })

                    Spacer(modifier = Modifier.height(16.dp))

                    // The border uses color02, the same colour lambda2 uses for its change-payment
                    // label.
                    val outlinedButtonBorder = CdgZigButtonDefaults.outlinedButtonBorder(
                        enabled = true, borderColor = CdgZigColor.color02
                    )

                    outlinedButton(
                        onClick = {
                            onChangePaymentMethod()
                            dialog?.dismiss()
                        },
                        modifier = Modifier.fillMaxWidth()
                            .testIdTag(stringResource(id = R.string.test_id_pay_onboard_btn_change_payment)),
                        enabled = true,
                        shape = RoundedCornerShape(MaterialTheme.corner.small),
                        stroke = outlinedButtonBorder,
                        text = {
                        Text(
                            text = stringResource(id = R.string.booking_pay_onboard_unavailable_change_payment_text),
                        )
                    })
                }
            }
        }
    }
}
