/*
 * Shows a saved NETS card (masked number, bank name and expiry read from preferences) and lets the
 * user make it the default payment method, switch between two panels, and register or deregister
 * the card. The default flag lives in Prefs and is mirrored by the check box and by the green or
 * grey status label, and both confirm handlers update all three together. Registration goes
 * through the view model using the LocalApi built in onViewCreated. A successful localApiResult
 * then opens the deregistration dialog, and deregisterNets calls LocalApi.deregister and clears
 * the stored NETS data when that call succeeds. onViewCreated must run before any click handler,
 * because it creates localAPI, the icon array and the observers.
 */
package com.ralrivio.payment.ui.manage.nof

import android.annotation.SuppressLint
import android.content.res.TypedArray
import android.os.Bundle
import android.view.View
import androidx.preference.PreferenceManager
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.ralrivio.core.base.CoreFragment
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.payment.databinding.FragmentManageNofBinding
import com.ft.sdk.FTAutoTrack
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ColorConversions
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.payment.R.layout as Layouts
import unnamed.LocalApi
import unnamed.Logger
import unnamed.Resource
import com.ralrivio.shared.bus.R.string as Strings
import unnamed.TrackingEvents
import unnamed.TransitionRunner
import com.ralrivio.payment.R.array as TypedArrays
import unnamed.ViewTransition

class ManageNetOnFileFragment : CoreFragment(Layouts.fragmentManageNof) {

    //region VIEWS
    private val binding by viewBinding(FragmentManageNofBinding::bind)
    //endregion

    //region DEPENDENCIES
    private val viewModel by viewModel<ManageNetOnFileViewModel>()
    /**
     * Prefs holds the default flag and expiry month and year, while the masked number, bank name
     * and registration reference come from the default SharedPreferences below, so card state is
     * split across two stores.
     */
    private val prefs by inject<Prefs>()
    //endregion

    //region INSTANCE PROPERTIES
    private val sharedPreferences by lazy {
        // Lazy, so the context is read on first use in onViewCreated, after the fragment is
        // attached.
        PreferenceManager.getDefaultSharedPreferences(context)
    }

    /**
     * Assigned at the start of onViewCreated. onRegisterRequested reads it, so calling that
     * handler earlier would throw UninitializedPropertyAccessException.
     */
    private lateinit var localAPI: LocalApi

    /**
     * Nullable so onDestroyView can recycle it and drop the reference. It is obtained again on
     * every onViewCreated.
     */
    private var iconArray: TypedArray? = null
    //endregion

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        localAPI = LocalApi(requireContext())

        binding.backButton.setOnClickListener { onBackClicked(it) }
        // The label branch below must follow the same flag that the confirm handlers write, or the
        // label and the check box would disagree.
        binding.checkBox.isChecked = prefs.getNETSDefault()
        if (binding.checkBox.isChecked) {
            with(binding.amountText) {
                text = getString(Strings.defaultPaymentLabel)
                setTextColor(ColorConversions.toArgb(ColorPalette.botaGreen))
            }
        } else {
            with(binding.amountText) {
                text = getString(Strings.notDefaultPaymentLabel)
                setTextColor(ColorConversions.toArgb(ColorPalette.greyText))
            }
        }
        binding.contentLayout.setOnClickListener { onToggleClicked(it) }

        // One transition instance is shared by both panel switches, so they use the same duration.
        val transition = ViewTransition()
            .apply { setDuration(75) }

        binding.closeButton.setOnClickListener { onShowRegisterView(transition, it) }
        binding.labelText.setOnClickListener { onShowDeregisterView(transition, it) }
        binding.iconView.setOnClickListener { onRegisterRequested(it) }

        // A TypedArray has to be recycled after use, which happens in onDestroyView.
        iconArray = resources.obtainTypedArray(TypedArrays.icons)

        val savedNetsData = sharedPreferences.getString("NETS_DATA", "")

        // Stored NETS values are masked so card data does not reach the log
        Logger.log("Nets Data  Response : ${if (savedNetsData.isNullOrEmpty()) "" else "***"} and cardRegRef : ${if (sharedPreferences.getString("key_muid_data", "").isNullOrEmpty()) "" else "***"}")

        // With nothing stored, both lookups fall back to "" and the text reads " - ".
        binding.valueText.text =
            sharedPreferences.getString("KEY_MASKED_CARD_NO", "") + " - " + sharedPreferences.getString("KEY_NETS_BANK_NAME", "")
        binding.detailText.text =
            getString(Strings.netsExpiryFormat, prefs.getNETSExpiryMonth(), prefs.getNETSExpiryYear())

        // Observing with viewLifecycleOwner stops delivery at onDestroyView and registers again
        // with the next view.
        viewModel.viewState.observe(viewLifecycleOwner, this::onViewStateChanged)
        viewModel.localApiResult.observe(viewLifecycleOwner, this::onDataChanged)
    }

    override fun onDestroyView() {
        // Recycling and then nulling means a second onDestroyView without a new onViewCreated does
        // not recycle the array twice.
        iconArray?.recycle()
        iconArray = null
        super.onDestroyView()
    }

    /**
     * The message depends on the current default flag. Both branches run deregisterNets with the
     * LocalApi that came from the view model's Success result.
     */
    private fun showDeregistrationDialog(localAPI: LocalApi) {
        if (prefs.getNETSDefault()) {
            context?.let {
                MaterialDialog.d(it)
                    .d(Strings.deregisterDefaultNetsMessage)
                    .k(Strings.dialogNegative)
                    .o(Strings.dialogPositive)
                    .b(false)
                    .m(::onDeregisterDialogDismissed)
                    .n { _: MaterialDialog, _: DialogAction ->
                        deregisterNets(localAPI)
                    }
                    .q()
            }
        } else {
            context?.let {
                MaterialDialog.d(it)
                    .d(Strings.deregisterNetsMessage)
                    .k(Strings.dialogNegative)
                    .o(Strings.dialogPositive)
                    .b(false)
                    .m(::onRegisterDialogDismissed)
                    .n { _: MaterialDialog, _: DialogAction ->
                        deregisterNets(localAPI)
                    }
                    .q()
            }
        }
    }

    private fun onDeregisterDialogDismissed(dialog: MaterialDialog, action: DialogAction) {
    }

    private fun onRegisterDialogDismissed(dialog: MaterialDialog, action: DialogAction) {
    }

    private fun deregisterNets(localApi: LocalApi) {
        // The container stays visible while the call runs, and each callback hides it again.
        binding.container.visibility = View.VISIBLE
        localApi.deregister(object : LocalApi.Callback {
            override fun success(msg: String) {
                trackEvent(TrackingEvents.netsDeregistered)
                // Clears the registration reference in the default preferences first, then
                // clearNetsData on Prefs, so both stores drop the card.
                sharedPreferences.edit()
                    .putString("key_muid_data", "")
                    .apply()
                LocalApi.clearNetsData(prefs)

                // Any exception from the binding or the dialog is caught here, so a late callback
                // only prints a stack trace.
                try {
                    binding.container.visibility = View.GONE
                    showReadOnlyDialog(getString(Strings.deregistrationSuccessMessage)) {
                        goBack()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            override fun fail(msg: String) {
                try {
                    binding.container.visibility = View.GONE
                    // The error text is chosen by a substring match on the failure message. Any
                    // other message gets the generic text.
                    if (msg.contains("55")) {
                        showError("There is active booking and cannot deregister NETS bank card now.")
                    } else {
                        showError("Deregistration failed")
                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            }
        }, false)
    }

    private fun onBackClicked(view: View) {
        FTAutoTrack.trackViewOnClick(view)
        goBack()
    }

    private fun onToggleClicked(view: View) {
        FTAutoTrack.trackViewOnClick(view)
        // The dialog is picked from the check box state before any change. The cancel handlers
        // restore that prior state, so the box only changes for good through the confirm handlers.
        if (!binding.checkBox.isChecked()) {
            context?.let {
                MaterialDialog.d(it)
                    .d(Strings.setDefaultNetsMessage)
                    .k(Strings.dialogNegative)
                    .o(Strings.setDefaultPositive)
                    .b(false)
                    .m(::onDefaultEnableCancelled)
                    .n(::onDefaultEnableConfirmed)
                    .q()
            }
        } else {
            context?.let {
                MaterialDialog.d(it)
                    .d(Strings.unsetDefaultNetsMessage)
                    .k(Strings.dialogNegative)
                    .o(Strings.dialogPositive)
                    .b(false)
                    .m(::onDefaultDisableCancelled)
                    .n(::onDefaultDisableConfirmed)
                    .q()
            }
        }
    }

    private fun onDefaultDisableConfirmed(dialog: MaterialDialog, action: DialogAction) {
        // The check box, Prefs and label are changed together so the screen matches what
        // onViewCreated will read on the next visit.
        binding.checkBox.isChecked = false
        prefs.setNETSDefault(false)
        viewModel.unsetDefaultNof()
        with(binding.amountText) {
            text = getString(Strings.notDefaultPaymentLabel)
            setTextColor(ColorConversions.toArgb(ColorPalette.greyText))
        }
    }

    private fun onDefaultDisableCancelled(dialog: MaterialDialog, action: DialogAction) {
        binding.checkBox.isChecked = true
    }

    private fun onDefaultEnableCancelled(dialog: MaterialDialog, action: DialogAction) {
        binding.checkBox.isChecked = false
    }

    private fun onDefaultEnableConfirmed(dialog: MaterialDialog, action: DialogAction) {
        binding.checkBox.isChecked = true
        prefs.setNETSDefault(true)
        viewModel.unsetDefaultNof()
        with(binding.amountText) {
            text = getString(Strings.defaultPaymentLabel)
            setTextColor(ColorConversions.toArgb(ColorPalette.botaGreen))
        }
    }

    /**
     * Hides closeButton and contentLayout and shows labelText and iconView. onShowDeregisterView
     * does the exact reverse.
     */
    private fun onShowRegisterView(transition: ViewTransition, view: View) {
        FTAutoTrack.trackViewOnClick(view)

        // Started before the visibility changes so that those changes are animated.
        TransitionRunner.beginDelayedTransition(binding.root, transition)
        binding.closeButton.visibility = View.GONE
        binding.labelText.visibility = View.VISIBLE
        binding.iconView.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.GONE
    }

    private fun onShowDeregisterView(transition: ViewTransition, view: View) {
        FTAutoTrack.trackViewOnClick(view)

        TransitionRunner.beginDelayedTransition(binding.root, transition)
        binding.closeButton.visibility = View.VISIBLE
        binding.labelText.visibility = View.GONE
        binding.iconView.visibility = View.GONE
        binding.contentLayout.visibility = View.VISIBLE
    }

    private fun onRegisterRequested(view: View) {
        FTAutoTrack.trackViewOnClick(view)
        // The outcome comes back through localApiResult into onDataChanged.
        viewModel.registerNetsCard(localAPI)
    }

    /**
     * Only DataError gives the user feedback. Loading and TokenResponse are only logged, and null
     * or any other state does nothing.
     */
    private fun onViewStateChanged(state: ViewState?) {
        if (state is ViewState.Loading)
            Logger.log("Loading")
        else if (state is ViewState.DataError) {
            showToast("Data error : " + state.error)
        } else if (state is ViewState.TokenResponse) {
            Logger.log("Register Response Token : message : " + state.response.message + " \n responseCode : " + state.response.responseCode)
        } else if (state is ViewState.CardRegistered) {
            Logger.log("Register Response Token : message : " + state.response.message + " \n responseCode : " + state.response.responseCode + "  and cardExpYear : " + state.response.cardExpYear + " and cardExpMonth : " + state.response.cardExpMonth)
            // After a card registers, the view model's unsetDefaultNof is called.
            viewModel.unsetDefaultNof()
        }
    }

    private fun onDataChanged(resource: Resource<LocalApi>?) {
        // Non-null is asserted here because handleResult takes a non-null Resource.
        handleResult(resource!!)
    }

    /**
     * Success carries the LocalApi used for deregistration. Loading maps to Unit so that the when
     * expression covers every branch.
     */
    private fun handleResult(resource: Resource<LocalApi>) = when (resource) {
        is Resource.Success -> showDeregistrationDialog(resource.value)
        is Resource.Failure -> showError(getString(Strings.loadErrorMessage))
        is Resource.Loading -> Unit
    }
}
