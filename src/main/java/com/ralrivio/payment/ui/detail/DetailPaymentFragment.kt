/*
 * Shows the details of one stored payment method and handles setting it as default and removing
 * it, with a separate removal path for Nets, PayLah and all other modes. The view model is given
 * the navigation key in onCreate; the Compose screen draws its state and sends user actions back
 * as callbacks. One-off results come back through viewModel.event and are turned into toasts,
 * dialogs, analytics events and back navigation. PayLah removal is split across the confirm
 * dialog, a second PayLah dialog and onResume, which share the pendingPayLahReturn flag. Nets mode
 * sets the activity's secure flag while the view exists and resets it in onDestroyView.
 */
package com.ralrivio.payment.ui.detail

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.ralrivio.analytics.fullstory.EventClosePayOnboardSuccessSnackbar
import com.ralrivio.analytics.fullstory.EventDeletePaylah
import com.ralrivio.analytics.fullstory.EventOpenPayLahAppClick
import com.ralrivio.analytics.fullstory.PaymentEventProvider
import com.ralrivio.analytics.fullstory.screen.CreditCardScreenName
import com.ralrivio.analytics.payment.googlepay.GooglePayAnalytics
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.model.taxi.payment.isGooglePay
import com.ralrivio.core.model.taxi.payment.paymentMode
import com.ralrivio.core.util.showErrorToast
import com.ralrivio.core.util.showErrorToastWithAction
import com.ralrivio.core.util.showSuccessToastWithAction
import com.ralrivio.core.util.updateSecureFlag
import com.ralrivio.core.utils.throwErrorOnUAT
import com.ralrivio.ngp.payment_data.common.CommonFunction
import com.ralrivio.payment.R
import com.ralrivio.payment.databinding.DialogPaylahAppOpenBinding
import com.ralrivio.payment.ui.detail.compose.DetailPaymentScreen
import com.ft.sdk.FTAutoTrack
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class DetailPaymentFragment : BaseComposeFragment(){

    private val viewModel: DetailPaymentViewModel by viewModel()
    private val args: DetailPaymentFragmentArgs by navArgs()
    /**
     * Created in onViewCreated only in Nets mode, so it stays null for every other payment mode
     * and deregisterNetsPayment then skips deregistration.
     */
    private var commonFunction: CommonFunction? = null
    private val googlePayAnalytics: GooglePayAnalytics by inject()

    /**
     * Set when the PayLah unbind dialog is shown; on resume, the payment is removed. Cancelling
     * the dialog clears it.
     */
    private var pendingPayLahReturn = false

    /**
     * Kept so onDestroyView can dismiss a PayLah dialog that is still open and the dialog does not
     * outlive the view.
     */
    private var payLahDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before any view or Compose content exists, so the view model already
        // holds the payment key when ScreenContent first reads viewState.
        viewModel.applyArgs(args.key)
    }

    @Composable
    override fun ScreenContent() {
        // collectAsState recomposes the screen each time the view model publishes a new state.
        val viewState = viewModel.viewState.collectAsState().value
        DetailPaymentScreen(
            state = viewState,
            onBackPressed = { this.goBack() },
            onToggle = { onDefaultToggled(it) },
            onPrimaryClick = { onRemoveClicked() },
            onSecondaryClick = { onPayLahOpenClicked() }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Nets mode only: the secure flag is switched on while this view exists, and onDestroyView
        // resets it from isBackgroundSnapshottingEnabled.
        if (isNetsMode()) {
            requireActivity().updateSecureFlag(true)
            commonFunction = CommonFunction(requireContext())
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Events are collected only while the view is at least STARTED. Collection stops when
            // it drops below that and restarts from scratch on the next start.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.event.collect { event ->
                    when (event) {
                        is DetailPaymentEvent.ShowSetAsDefaultSuccess -> {
                            // The close action logs an analytics event only when the payment was a
                            // PayOnboard one.
                            showResultToast(getString(R.string.set_as_default_payment_successful), true) {
                                if (event.paymentMode == PaymentMode.PayOnboard) {
                                    trackEvent(EventClosePayOnboardSuccessSnackbar)
                                }
                            }
                        }
                        is DetailPaymentEvent.ShowRemoveDefaultSuccess -> {
                            // isSuccess is false here, so this confirmation goes through the
                            // error-styled toast, which takes no close action.
                            showResultToast(getString(R.string.remove_default_payment_successful), false)
                        }
                        is DetailPaymentEvent.ConfirmRemovePayment -> {
                            // PayLah gets its own title and body; every other mode shares the
                            // generic removal wording.
                            val title = if (isPayLahMode()) getString(R.string.do_you_want_remove_PayLah) else getString(R.string.do_you_want_to_remove_payment)
                            val body = if (isPayLahMode()) getString(R.string.remove_PayLah_message) else getString(R.string.do_you_want_to_remove_payment_message)
                            // On confirm, Nets deregisters with the external library before
                            // removing, PayLah defers removal to onResume, and any other mode
                            // removes at once. The confirm and cancel analytics events come from
                            // PaymentEventProvider and are skipped when it returns null for this
                            // mode.
                            showDialogWithAction(
                                title = title,
                                msg = body,
                                positiveMsg = getString(R.string.remove),
                                negativeMsg = getString(R.string.cancel),
                                contentAlign = TextAlign.Center,
                                positiveOnClick = {
                                    if (isNetsMode()) deregisterNetsPayment()
                                    else if (isPayLahMode()) {
                                        // Removal is deferred until onResume. The dialog's
                                        // cancel button, or cancelling the dialog, clears this
                                        // flag; otherwise onResume does.
                                        pendingPayLahReturn = true
                                        showPayLahAppDialog()
                                    } else viewModel.removePayment()
                                    PaymentEventProvider.getConfirmRemoveEvent(args.key.paymentDomain.paymentMode, true)?.let { trackEvent(it) }
                                },
                                negativeOnClick = {
                                    PaymentEventProvider.getConfirmRemoveEvent(args.key.paymentDomain.paymentMode, false)?.let { trackEvent(it) }
                                }
                            )
                        }

                        is DetailPaymentEvent.RemovePaymentSuccess -> {
                            // goBack runs straight after the toast is requested, so the screen is
                            // left without waiting for the toast's close action.
                            trackEvent(event.fullStoryEvent)
                            showResultToast(getString(R.string.remove_payment_successful), true) {
                                PaymentEventProvider.getCloseRemoveSuccessSnackbarEvent(args.key.paymentDomain.paymentMode)?.let { trackEvent(it) }
                            }
                            this@DetailPaymentFragment.goBack()
                        }

                        is DetailPaymentEvent.RemovePaymentFailed -> {
                            // A failure whose exception has no message shows nothing.
                            event.e.message?.let { context?.showErrorToast(it) }
                        }
                        is DetailPaymentEvent.RemovePayLahPaymentSuccess -> {
                            // The close-snackbar event is looked up for PayLah explicitly, not
                            // from the navigation key's mode.
                            showResultToast(getString(R.string.PayLah_remove_payment_successful), true) {
                                PaymentEventProvider.getCloseRemoveSuccessSnackbarEvent(PaymentMode.PayLah)?.let { trackEvent(it) }
                            }
                            trackEvent(EventDeletePaylah)
                            this@DetailPaymentFragment.goBack()
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the new default state to the view model first, then the mode-specific toggle event if
     * PaymentEventProvider has one.
     */
    private fun onDefaultToggled(isChecked: Boolean) {
        viewModel.setDefaultChanged(isChecked)
        PaymentEventProvider.getDefaultToggleEvent(args.key.paymentDomain.paymentMode, isChecked)?.let { trackEvent(it) }
        // Google Pay gets an extra analytics call only when it is switched on as default, not when
        // it is switched off.
        if (isChecked && args.key.paymentDomain.isGooglePay()) {
            googlePayAnalytics.trackSetDefaultFromManagePayment()
        }
    }

    /**
     * Only asks the view model to confirm; the dialog appears when the ConfirmRemovePayment event
     * comes back through the collector above.
     */
    private fun onRemoveClicked() {
        viewModel.confirmRemovePayment()
        PaymentEventProvider.getRemoveClickEvent(args.key.paymentDomain.paymentMode)?.let { trackEvent(it) }
    }

    /**
     * Opens the PayLah app from the screen button; this does not set pendingPayLahReturn, so
     * coming back from here removes nothing.
     */
    private fun onPayLahOpenClicked() {
        openPayLahApp()
        trackEvent(EventOpenPayLahAppClick)
    }

    override fun onDestroyView() {
        if(isNetsMode()) {
            // When isBackgroundSnapshottingEnabled is true, false is passed and the flag set in
            // onViewCreated is released; otherwise it stays on.
            requireActivity().updateSecureFlag(!viewModel.isBackgroundSnapshottingEnabled)
        }
        payLahDialog?.dismiss()
        payLahDialog = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // The credit card screen-name event fires on every resume, including returns from other
        // apps.
        if(args.key.paymentDomain.paymentMode == PaymentMode.CreditCard) {
            trackEvent(CreditCardScreenName)
        }
        // The removal for PayLah runs here rather than from a dialog button: the flag is set when
        // the unbind dialog opens, and the first resume after that (such as coming back from the
        // PayLah app) removes the payment, unless the dialog was cancelled. The flag is cleared
        // before removePayment so each confirmation removes the payment at most once.
        if (pendingPayLahReturn && isPayLahMode()) {
            pendingPayLahReturn = false
            viewModel.removePayment()
        }
    }

    private fun isNetsMode(): Boolean {
        return args.key.paymentDomain.paymentMode == PaymentMode.Nets
    }

    private fun isPayLahMode(): Boolean {
        return args.key.paymentDomain.paymentMode == PaymentMode.PayLah
    }

    /**
     * Picks a target in three cases. If the PayLah package has no launch intent, it opens the
     * store page, first through the market scheme and then through the web URL if no app handles
     * that. If the package is installed, it fires the app's custom-scheme deep link, and the web
     * store URL is used if nothing resolves it.
     */
    private fun openPayLahApp() {
        val ctx = requireContext()
        val packageName = "com.dbs.dbspaylah"
        val pm = ctx.packageManager
        val launchIntent = pm.getLaunchIntentForPackage(packageName)
        // A null launch intent is taken to mean the app is not installed.
        if (launchIntent == null) {
            try {
                val marketIntent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse("market://details?id=$packageName")
                }
                ctx.startActivity(marketIntent)
            } catch (_: ActivityNotFoundException) {
                // Reached only when no activity handles the market scheme.
                val fallback = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                }
                ctx.startActivity(fallback)
            }
        } else {
            try {
                // Launches the deep link instead of the launch intent, and falls back to the store
                // page if no activity resolves it.
                val pay = Intent(Intent.ACTION_VIEW).apply { data = Uri.parse("dbspaylah://com.dbs.paylah/?hookType=5") }
                ctx.startActivity(pay)
            } catch (_: ActivityNotFoundException) {
                val fallback = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                }
                ctx.startActivity(fallback)
            }
        }
    }

    /**
     * Both variants show for 3000 ms. onCloseAction is forwarded only on the success path, and
     * nothing is shown if the fragment has no context.
     */
    private fun showResultToast(message: String, isSuccess: Boolean, onCloseAction: (() -> Unit)? = null) {
        if (isSuccess) {
            context?.showSuccessToastWithAction(message, 3000L, onCloseAction)
        } else {
            context?.showErrorToastWithAction(message, 3000L)
        }
    }

    private fun showPayLahAppDialog() {
        // The installed check only changes the dialog text; both buttons are wired the same either
        // way.
        val isInstalled = isAppInstalled("com.dbs.dbspaylah")
            val dialog = Dialog(requireContext())
            payLahDialog = dialog
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(true)
            // Back press or an outside tap cancels the dialog and clears the pending removal.
            // Dismissals from the two buttons do not fire this listener, so each button handles
            // the flag itself.
            dialog.setOnCancelListener { pendingPayLahReturn = false }
            val binding = DialogPaylahAppOpenBinding.inflate(layoutInflater)
            dialog.setContentView(binding.root)
            // Installed: warns that the payment will be unbound. Not installed: tells the user to
            // install the app first.
            if (isInstalled) {
                binding.textView.text =
                    getString(R.string.your_payment_will_be_unbound_from_payLah)
            } else {
                binding.textView.text =
                    getString(R.string.you_must_install_payLah_app_if_you_wish_to_unbound_your_payLah_payment_from_our_payment_system)
            }
            // The second button opens PayLah and leaves pendingPayLahReturn set, so the next
            // onResume removes the payment.
            binding.secondButton.setOnClickListener {
                onPayLahDialogOpenClick(
                    dialog, it
                )
            }
            // The first button is the cancel action and clears the pending removal.
            binding.firstButton.setOnClickListener {
                onPayLahDialogCancelClick(
                    dialog, it
                )
            }
            dialog.show()

    }

    /**
     * Dismisses after the app launch is requested; the flag stays true on this path.
     */
    private fun onPayLahDialogOpenClick(dialog: Dialog, view: View) {
        FTAutoTrack.trackViewOnClick(view)
        openPayLahApp()
        dialog.dismiss()
    }

    /**
     * Clears the flag before dismissing, because dismiss does not trigger the cancel listener.
     */
    private fun onPayLahDialogCancelClick(dialog: Dialog, view: View) {
        FTAutoTrack.trackViewOnClick(view)
        pendingPayLahReturn = false
        dialog.dismiss()
    }

    /**
     * With commonFunction present, loading is shown and deregistration runs asynchronously. The
     * payment is removed only from the success callback, and the early return skips
     * throwErrorOnUAT.
     */
    private fun deregisterNetsPayment() {
        commonFunction?.let { common->
            viewModel.showLoading()
            common.doDeregistration(object: CommonFunction.DeregistrationCallBack {
                override fun fail(t: Throwable) {
                    // Any exception from hiding loading or showing the error is caught and
                    // printed, so it does not escape the library callback.
                    try {
                        viewModel.hideLoading()
                        Timber.d("deleteNetsPaymentEntry failed $t")
                        this@DetailPaymentFragment.showError("Deregistration failed")
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }

                // Removal is sent before loading is hidden; any result comes back later as a view
                // model event.
                override fun success(msg: String) {
                    viewModel.removePayment()
                    viewModel.hideLoading()
                }
            })
            return
        }

        // Reached only when commonFunction is null, which happens only if onViewCreated did not
        // run in Nets mode.
        throwErrorOnUAT()
    }
}
