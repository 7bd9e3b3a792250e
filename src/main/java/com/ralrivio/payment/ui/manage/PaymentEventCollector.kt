/*
 * Receives PaymentEvent values from a flow and turns each one into a UI action on the
 * manage-payment fragment: errors, toasts and dialogs, the PayLah and NETS flows, analytics
 * logging, and payment results handed back to the fragment and its view model. The collector keeps
 * no state of its own, and every branch acts on the fragment it was built with. Branches that call
 * getString need that fragment to be attached while the flow is collected.
 */
package com.ralrivio.payment.ui.manage

import androidx.compose.ui.text.style.TextAlign
import com.ralrivio.analytics.events.AnalyticsManagePaymentEvent
import com.ralrivio.core.common.dialog.CdgZigDialogAction
import com.ralrivio.core.common.dialog.CdgZigDialogText
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.util.extension.buildClickableDialogText
import com.ralrivio.payment.R
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

@Suppress("CAST_NEVER_SUCCEEDS", "NestedBlockDepth", "ReturnCount")
internal class PaymentEventCollector(
    private val fragment: ManagePaymentFragment,
) : FlowCollector<PaymentEvent> {
    /**
     * Dispatches on the concrete event type; ShowNetsRestrictionDialog is matched as a single
     * object instance rather than by a type test.
     */
    override suspend fun emit(value: PaymentEvent) {
        when (value) {
            is PaymentEvent.Error -> handlePaymentError(value)
            is PaymentEvent.ErrorWithMessage -> this.fragment.showError(value.message)
            is PaymentEvent.ShowPayLahDialog -> {
                // Only the message depends on whether the PayLah app is installed; the buttons are
                // the same in both cases.
                val message = if (value.isPayLahAppInstalled) {
                    this.fragment.getString(R.string.paylah_dialog_message_installed)
                } else {
                    this.fragment.getString(R.string.paylah_dialog_message_not_installed)
                }
                // The dialog gets an empty string as its second text argument and has cancelable
                // set to false, and each of its two buttons gets an action object built with the
                // fragment.
                this.fragment.showDialogWithAction(
                    message,
                    "",
                    this.fragment.getString(R.string.paylah_dialog_positive_button),
                    this.fragment.getString(R.string.paylah_dialog_negative_button),
                    cancelable = false,
                    onPositiveClick = PayLahDialogPositiveAction(this.fragment),
                    onNegativeClick = PayLahDialogNegativeAction(this.fragment),
                )
            }

            is PaymentEvent.ShowToastWithMessage -> this.fragment.showToast(value.message)
            is PaymentEvent.PayLahPending -> this.fragment.showErrorWithCustomCallback(
                this.fragment.getString(R.string.paylah_pending_title),
                this.fragment.getString(R.string.paylah_pending_message),
                callback = PayLahPendingCallback(this.fragment),
            )

            is PaymentEvent.InitPayLahWithPhoneNumber -> this.fragment.initPayLahWithPhoneNumber()
            is PaymentEvent.NetOnFileRegisterNofToken -> {
                // The NETS click is logged before state changes, then the view model and the
                // fragment are both told the token was registered; the response fields are only
                // passed to Timber.
                this.fragment.paymentAnalytics.logEvent(
                    AnalyticsManagePaymentEvent(4, label = "NETS Click"),
                )
                this.fragment.viewModel.onNetsTokenRegistered()
                this.fragment.onNetsRegistered()
                val response = value.response
                Timber.Forest.a(
                    "Register Response : message : ${response.message} \n responseCode : ${response.responseCode}" +
                        " \n maskedCardNo : ${response.maskedCardNo} \n Bank : ${response.bankName}",
                )
            }

            is PaymentEvent.NetOnFileError -> {
                // On a registration error, deregistration is requested first, then the view model
                // records the failure and the raw error text is shown in a toast.
                this.fragment.commonFunction.doDeregistration(NetsDeregistrationCallback())
                this.fragment.viewModel.onNetsRegistrationError()
                this.fragment.showToast("Nets Register error : ${value.error}")
            }

            is PaymentEvent.NetOnFileMaintenance -> {
                // The dialog builder is a member extension of the fragment, so it needs the fragment as receiver
                with(this.fragment) {
                    // A single-button dialog shows the maintenance message; its button action and
                    // dismiss listener are shared objects rather than new instances for each
                    // event.
                    startSingleOptionDialog(
                        bodyText = CdgZigDialogText(value.message),
                        positiveAction = CdgZigDialogAction(
                            getString(R.string.nets_maintenance_button),
                            NetsMaintenanceDialogAction,
                        ),
                        onDismiss = NetsMaintenanceDialogDismissListener,
                    )
                }
            }

            is PaymentEvent.RegisterPaymentSuccess -> handleRegisterPaymentSuccess(value.domain)
            is PaymentEvent.UpdateDefaultPaymentSuccess -> {
                this.fragment.onPaymentDomainChosen(value.defaultPayment)
            }

            is PaymentEvent.DefaultPaymentChanged -> {
                // A changed default only confirms the current selection; the new default itself
                // arrives through UpdateDefaultPaymentSuccess.
                this.fragment.confirmSelection()
            }

            PaymentEvent.ShowNetsRestrictionDialog -> {
                // Confirm selection first
                this.fragment.confirmSelection()
                this.fragment.getSecureModeAnalyticsFrom().logNetsRestriction()
                // After the restriction is logged, the value returned by startSingleOptionDialog
                // is handed to setErrorDialog.
                this.fragment.setErrorDialog(
                    with(this.fragment) {
                        // Title and body use the same alignment value. The clickable body text and
                        // the positive button each get their own action object built with the
                        // fragment.
                        startSingleOptionDialog(
                            text = CdgZigDialogText(
                                getString(R.string.nets_restriction_title),
                                textAlign = TextAlign.Companion.f(),
                            ),
                            bodyText = CdgZigDialogText.buildClickableDialogText(
                                message = getString(R.string.nets_restriction_message),
                                clickableText = getString(R.string.nest_restriction_clickable),
                                tag = "FIND_OUT_MORE_ANNOTATION_TAG",
                                readMoreText = " ",
                                textAlign = TextAlign.Companion.f(),
                                onClick = DismissErrorAndResetPayment(fragment),
                            ),
                            positiveAction = CdgZigDialogAction(
                                getString(R.string.nets_restriction_button),
                                ResetManagePaymentState(fragment),
                            ),
                            onDismiss = NetsRestrictionDialogDismissListener,
                        )
                    },
                )
            }
        }
    }

    @Suppress("NestedBlockDepth")
    private suspend fun handlePaymentError(paymentEvent: PaymentEvent.Error) {
        // A null error is ignored, so an Error event without one shows nothing.
        paymentEvent.error?.let {
            this.fragment.showError(it)
        }
    }

    @Suppress("NestedBlockDepth")
    private fun handleRegisterPaymentSuccess(domain: PaymentDomain?) {
        // A null domain after a successful registration is likewise dropped without being added.
        if (domain != null) {
            this.fragment.onPaymentDomainAdded(domain)
        }
    }
}
