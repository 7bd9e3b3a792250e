/*
 * Gives bottom-sheet dialog fragments shared helpers for sizing the sheet, showing at most one
 * tracked alert and one loading dialog, turning errors into messages and sending analytics events.
 * The Throwable, UiState and Paging overloads of showError all end in showError(Throwable), which
 * picks a title and body and hands them to showAlert. The dialog each helper creates is kept in a
 * field that hideAlertDialog, onDestroy and hideLoadingDialog dismiss and clear.
 */
package com.ralrivio.core.base

import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import com.ralrivio.core.R
import com.ralrivio.core.analytics.base.BaseAnalyticsEvent
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.analytics.base.ScreenViewEvent
import com.ralrivio.core.data.client.ApiErrorException
import com.ralrivio.core.data.client.ApiErrorType
import com.ralrivio.core.data.client.NoInternetException
import com.ralrivio.core.data.client.ThirdPartyErrorException
import com.ralrivio.core.state.UiState
import com.ft.sdk.FTAutoTrack
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject
import timber.log.Timber
import androidx.paging.CombinedLoadStates
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.paging.LoadState

abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Resolved lazily from Koin on first use; trackEvent and trackScreen both forward to it.
     */
    private val ralriVioAnalyticsImpl: RalriVioAnalytics by inject()

    /**
     * Holds the alert most recently shown by showAlert, so a newer alert or onDestroy can dismiss
     * it.
     */
    private var alertDialog: AlertDialog? = null
    /**
     * Non-null while a loading dialog is tracked, which stops showLoadingDialog from adding a
     * second one.
     */
    private var loadingDialog: LoadingDialog? = null

    private fun hideAlertDialog() {
        alertDialog?.dismiss()
        alertDialog = null
    }

    override fun onDestroy() {
        hideAlertDialog()
        super.onDestroy()
    }

    /**
     * Dismisses the tracked loading dialog and clears the field, so the next showLoadingDialog
     * call creates a fresh one; with none tracked it does nothing.
     */
    fun hideLoadingDialog() {
        loadingDialog?.let {
            it.dismiss()
            loadingDialog = null
        }
    }

    /**
     * Makes the sheet fill its parent, or take customHeight pixels when given, then opens it fully
     * expanded and skips the collapsed state when hiding.
     */
    fun setupFullHeight(
        bottomSheetDialog: BottomSheetDialog,
        customHeight: Int? = null
    ) {
        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        val layoutParams = bottomSheet.layoutParams
        if (layoutParams != null && customHeight != null) {
            layoutParams.height = customHeight
        } else {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        bottomSheet.layoutParams = layoutParams
        behavior.skipCollapsed = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.halfExpandedRatio = 0.9f
    }

    /**
     * Sizes the sheet like setupFullHeight but opens it half-expanded at heightPercent of the
     * parent height; BottomSheetBehavior rejects ratios outside the open range 0 to 1, so 0.6
     * shows the sheet at 60%.
     */
    fun setupHeight(
        bottomSheetDialog: BottomSheetDialog,
        customHeight: Int? = null, heightPercent: Float
    ) {
        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        val layoutParams = bottomSheet.layoutParams
        if (layoutParams != null && customHeight != null) {
            layoutParams.height = customHeight
        } else {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        bottomSheet.layoutParams = layoutParams
        behavior.skipCollapsed = true
        behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        behavior.halfExpandedRatio = heightPercent
    }


    /**
     * Replaces any tracked alert with one that only its OK button can close; a click is reported
     * to FTAutoTrack, then the dialog is dismissed and the optional callback runs.
     */
    fun showAlert(title: String? = null, message: String, onOkClickListener: (() -> Unit)? = null) {
        hideAlertDialog()
        alertDialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(getString(R.string.error_generic_ok_action)) { dialog, which ->
                FTAutoTrack.trackDialog(dialog, which)
                dialog.dismiss()
                onOkClickListener?.invoke()
            }
            .setCancelable(false)
            .show()
    }

    fun showError(message: String, onOkClickListener: (() -> Unit)? = null) {
        Timber.d(message)
        showAlert(
            getString(R.string.error_generic_error_title),
            message,
            onOkClickListener
        )
    }

    fun showGenericError(onOkClickListener: (() -> Unit)? = null) {
        showAlert(
            getString(R.string.error_generic_error_title),
            getString(R.string.error_generic_error_message),
            onOkClickListener
        )
    }

    fun showLoadingDialog() {
        // A new instance is shown under the "loading-dialog" tag in childFragmentManager only when none is tracked.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog()
            loadingDialog?.show(
                childFragmentManager,
                "loading-dialog"
            )
        }
    }

    fun trackEvent(event: BaseAnalyticsEvent) {
        ralriVioAnalyticsImpl.trackEvent(event)
    }

    fun trackScreen(screenName: ScreenViewEvent) {
        ralriVioAnalyticsImpl.trackEvent(screenName)
    }

    /**
     * NoInternetException gets the no-connection title and message; ThirdPartyErrorException shows
     * its own message, and ApiErrorException shows its message only when its type is Alert. Any
     * other case, or a null message, falls back to the generic message, so an Alert-type
     * ApiErrorException with no message still shows generic text.
     */
    fun showError(throwable: Throwable, onOkClickListener: (() -> Unit)? = null) {
        Timber.e(throwable)
        val shouldTitle =
            if (throwable is NoInternetException) getString(R.string.error_no_connection_title)
            else getString(R.string.error_generic_error_title)
        val shouldBody = if (throwable is NoInternetException)
            getString(R.string.error_no_connection_message)
        else when (throwable) {
            is ThirdPartyErrorException -> throwable.message
            is ApiErrorException ->
                if (throwable.type == ApiErrorType.Alert) throwable.message
                else getString(R.string.error_generic_error_message)
            else -> getString(R.string.error_generic_error_message)
        } ?: getString(R.string.error_generic_error_message)
        showAlert(
            shouldTitle,
            shouldBody,
            onOkClickListener
        )
    }

    /**
     * Other states are ignored, so this is safe to call on every state update.
     */
    fun <T> showError(uiState: UiState<T>) {
        if (uiState is UiState.Error)
            showError(uiState.exception)
    }

    fun showError(combinedLoadStates: CombinedLoadStates) {
        // Append and prepend errors are not read here, so they show no alert.
        val apiState = combinedLoadStates.refresh
        // An error is shown only when refresh is a LoadState.Error; any other value does nothing.
        if (apiState is LoadState.Error)
            showError(apiState.error)
    }
}
