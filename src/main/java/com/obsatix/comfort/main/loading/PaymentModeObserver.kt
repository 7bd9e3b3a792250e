/*
 * Turns a fixed payment-mode code into one payment submission on the dialog's view model each time
 * a PaymentModeResult arrives. Card and wallet modes check counts in the result, while NETS and
 * PayLah read flags from the dialog's payment store; an unavailable mode submits false with null.
 */
package com.obsatix.comfort.main.loading

import androidx.lifecycle.Observer
import com.ralrivio.core.model.taxi.payment.CashDomain
import com.ralrivio.core.model.taxi.payment.NetsDomain
import com.ralrivio.core.model.taxi.payment.PayLahDomain
import unnamed.AppLogger
import unnamed.PaymentModeResult

internal class PaymentModeObserver(
    private val paymentMode: String,
    private val dialog: DeeplinkCheckDialog
) : Observer<PaymentModeResult> {
    override fun onChanged(result: PaymentModeResult) {
        AppLogger.log("onNewIntent Promocode : : $paymentMode")

        // A non-numeric paymentMode makes toInt throw, and codes with no branch, such as 1, submit
        // nothing.
        when (paymentMode.toInt()) {
            0 -> { // CASH
                // Cash ignores the result and is always submitted as available.
                dialog.viewModel.submitPayment(true, CashDomain(true, true))
            }
            2 -> {
                if (result.cardCount > 0) {
                    // The same result.paymentDomain is passed for both card and wallet modes.
                    dialog.viewModel.submitPayment(true, result.paymentDomain)
                } else {
                    dialog.viewModel.submitPayment(false, null)
                }
            }
            3 -> {
                if (result.walletCount > 0) {
                    dialog.viewModel.submitPayment(true, result.paymentDomain)
                } else {
                    dialog.viewModel.submitPayment(false, null)
                }
            }
            4 -> { // NETS
                // The enabled check ignores case, but the default and selected flags below must
                // equal "1" exactly.
                if (dialog.paymentStore.getNetsEnabledValue().equals("1", ignoreCase = true)) {
                    dialog.viewModel.submitPayment(
                        true,
                        NetsDomain(
                            dialog.paymentStore.getNetsDefaultValue() == "1",
                            dialog.paymentStore.getNetsSelectedValue() == "1"
                        )
                    )
                } else {
                    dialog.viewModel.submitPayment(false, null)
                }
            }
            5 -> { // PAYLAH
                if (dialog.paymentStore.isPayLahEnabled()) {
                    dialog.viewModel.submitPayment(
                        true,
                        PayLahDomain(
                            dialog.paymentStore.getPayLahDefaultFlag(),
                            dialog.paymentStore.getPayLahSelectedFlag()
                        )
                    )
                } else {
                    dialog.viewModel.submitPayment(false, null)
                }
            }
        }
    }
}
