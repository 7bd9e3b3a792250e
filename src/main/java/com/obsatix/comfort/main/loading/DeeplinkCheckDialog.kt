/*
 * Checks a deeplink's promo code and payment mode against the user's stored payments before
 * handing the promo to a listener. The dialog reads uri and tag from its arguments, stores the uri
 * on DeeplinkCheckViewModel and observes three of its LiveData. A stored-payment result is turned
 * into a yes/no decision and posted back through postDeeplinkPayment. That decision either reports
 * the promo, verified first when tag is STREET_HAIL, or reports an error, and the dialog then
 * dismisses.
 */
package com.obsatix.comfort.main.loading

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obsatix.comfort.R
import com.ralrivio.core.base.BaseBottomSheetDialogFragment
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.model.taxi.payment.NetsDomain
import com.ralrivio.core.model.taxi.payment.PayLahDomain
import com.ralrivio.core.model.taxi.payment.PayOnboardDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class DeeplinkCheckDialog : BaseBottomSheetDialogFragment() {

    interface DeeplinkCheckDialogListener {
        fun onPromoVerified(promo: NgpPromoCode, paymentDomain: PaymentDomain?)
        fun onError(string: String)
    }

    companion object {
        /**
         * Both values are stored under the keys read back in onViewCreated. A tag equal to
         * STREET_HAIL selects the verification path.
         */
        fun newInstance(uri: String, tag: String) = DeeplinkCheckDialog()
            .apply {
                arguments = Bundle().apply {
                    putString("uri", uri)
                    putString("tag", tag)
                }
            }
    }

    private val viewModel: DeeplinkCheckViewModel by viewModel()

    /**
     * Set by the host. When it is null, outcomes are dropped but the dialog still dismisses.
     */
    var listener: DeeplinkCheckDialogListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_deeplink_check, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The uri must be on the view model before any street-hail check, because
        // checkDeeplinkPromoForStreetHail parses it again there and does nothing when it is empty.
        // Missing arguments become empty strings.
        viewModel.uri = arguments?.getString("uri") ?: ""
        val data = Uri.parse(viewModel.uri)
        val tag = arguments?.getString("tag") ?: ""
        val promoCode = data?.getQueryParameter("promoCode") ?: ""
        val paymentMode = data?.getQueryParameter("paymentMode") ?: ""

        Timber.d("Promocode : $promoCode and PaymentMode : $paymentMode")

        // Each StoredPaymentInfo is matched to the deeplink's requested mode. The outcome is not
        // reported here but routed through deeplinkPaymentLiveData, whose observer below does the
        // reporting.
        viewModel.promoResultLiveData.observe(this) {
            Timber.d("onNewIntent Promocode : : $paymentMode")
            // A non-numeric or empty paymentMode gives null to fromInt.
            val type = PaymentMode.fromInt(paymentMode.toIntOrNull())
            when (type) {
                PaymentMode.CabCharge -> {
                    // Card-count modes only check that at least one such card exists, then pass
                    // the default payment entity, whatever its type.
                    if (it.numCabcharges > 0) {
                        viewModel.postDeeplinkPayment(true, it.defaultPaymentEntity)
                    } else {
                        viewModel.postDeeplinkPayment(false, null)
                    }
                }
                PaymentMode.CreditCard -> {
                    if (it.numCreditCards > 0) {
                        viewModel.postDeeplinkPayment(true, it.defaultPaymentEntity)
                    } else {
                        viewModel.postDeeplinkPayment(false, null)
                    }
                }
                PaymentMode.Nets -> {
                    // Nets and PayLah pass only if the default payment itself is of that type. A
                    // stored one that is not the default fails the cast and counts as absent.
                    val nets = it.defaultPaymentEntity as? NetsDomain

                    if (nets != null) {
                        viewModel.postDeeplinkPayment(true, nets)
                    } else {
                        viewModel.postDeeplinkPayment(false, null)
                    }
                }
                PaymentMode.PayLah -> {
                    val payLahDomain = it.defaultPaymentEntity as? PayLahDomain
                    if (payLahDomain != null) {
                        viewModel.postDeeplinkPayment(true, payLahDomain)
                    } else {
                        viewModel.postDeeplinkPayment(false, null)
                    }
                }
                PaymentMode.PayOnboard -> {
                    // Pay onboard needs no stored method and always passes. Any other PaymentMode
                    // value posts nothing, so the listener is not called.
                    viewModel.postDeeplinkPayment(true, PayOnboardDomain(true, true))
                }
                else -> {

                }
            }
        }

        // Only the street-hail verification sets this, with the failure message from the use case.
        viewModel.verifyPromocodeFailOutcome.observe(this) {
            showError(it)
        }

        // first is whether the requested payment is available, and second is the payment reported
        // with the promo.
        viewModel.deeplinkPaymentLiveData.observe(this) {
            if (it.first) {
                Timber.d("Promocode boolean: : $it")
                // Street-hail deeplinks verify the promo code before reporting it
                if (tag == "STREET_HAIL") {
                    viewModel.checkDeeplinkPromoForStreetHail { ngpPromo ->
                        listener?.onPromoVerified(
                            ngpPromo,
                            it.second
                        )
                        // Dismissal sits inside the callback, so on this path it follows only a
                        // successful verification.
                        dismiss()
                    }
                } else {
                    // Tags other than STREET_HAIL skip verification and wrap the raw query value
                    // in an NgpPromoCode whose other fields are blank, false, 0 or null.
                    listener?.onPromoVerified(
                        NgpPromoCode(promoCode, "", "", "", "", "", false, "", 0, null, false),
                        it.second
                    )
                    dismiss()
                }
            } else {
                // Any false result, from any of the checked modes, ends here with this fixed
                // message.
                listener?.onError("You do not have this card currently. To add it, please do so in the credit card option.")
                dismiss()
            }
        }
    }
}
