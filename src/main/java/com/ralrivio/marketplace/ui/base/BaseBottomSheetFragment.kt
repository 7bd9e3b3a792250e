/*
 * Base bottom sheet that subclasses extend to get shared sizing, dialog, analytics and
 * error-display helpers. It keeps at most one alert and one loading dialog in its own fields. Each
 * show replaces or skips the current dialog, and each hide clears the reference. The showError
 * overloads take a string, a throwable, a UiResource or a paging load state, and all of them end
 * in showAlert with a localized title and message. The sizing helpers look up design_bottom_sheet
 * inside the given BottomSheetDialog, so that view must already exist when they are called.
 */
package com.ralrivio.marketplace.ui.base

import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import com.ralrivio.core.analytics.base.BaseAnalyticsEvent as AnalyticsEvent
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.marketplace.analytics.ScreenName
import com.ralrivio.core.data.client.ApiErrorException
import com.ralrivio.core.data.client.ApiErrorType
import com.ralrivio.core.data.client.NoInternetException
import com.ralrivio.core.data.client.ThirdPartyErrorException
import timber.log.Timber
import com.ralrivio.marketplace.util.UiResource
import com.ralrivio.marketplace.widget.LoadingDialog
import com.ralrivio.marketplace.R.id as ViewIds
import com.ralrivio.marketplace.R.string as StringRes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import org.koin.android.ext.android.inject

abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Non-null only while a loading dialog shown from here is up; showLoadingDialog checks it so a
     * second dialog is not stacked.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Resolved from Koin on first use; SYNCHRONIZED lazy initialization gives concurrent first
     * callers the same instance.
     */
    private val ralriVioAnalyticsImpl: RalriVioAnalytics by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Kept so a new alert can close the previous one and onDestroy can close whatever is left.
     */
    private var alertDialog: AlertDialog? = null

    private fun hideAlertDialog() {
        alertDialog?.dismiss()
        alertDialog = null
    }

    override fun onDestroy() {
        hideAlertDialog()
        super.onDestroy()
    }

    /**
     * Does nothing when no loading dialog is showing, so repeated calls are harmless.
     */
    fun hideLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * Opens the sheet fully expanded with the collapsed state skipped. The height is
     * overriddenHeight in pixels when given, otherwise MATCH_PARENT. SOFT_INPUT_ADJUST_PAN pans
     * the window for the keyboard instead of resizing the sheet.
     */
    fun setupFullHeight(bottomSheetDialog: BottomSheetDialog, overriddenHeight: Int? = null) {
        val bottomSheet = bottomSheetDialog.findViewById<View>(ViewIds.design_bottom_sheet) as View
        val layout: BottomSheetBehavior<View> = BottomSheetBehavior.from(bottomSheet)
        val layoutParams = bottomSheet.layoutParams

        if (layoutParams != null && overriddenHeight != null) {
            layoutParams.height = overriddenHeight
        } else {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        bottomSheet.layoutParams = layoutParams
        layout.setSkipCollapsed(true)
        layout.setState(BottomSheetBehavior.STATE_EXPANDED)
        layout.halfExpandedRatio = 0.90f
    }

    /**
     * Same sizing as setupFullHeight, but the sheet opens half-expanded with height as the ratio,
     * e.g. 0.6 places that state at 60% of the parent. BottomSheetBehavior rejects ratios that are
     * not strictly between 0 and 1.
     */
    fun setupHeight(bottomSheetDialog: BottomSheetDialog, overriddenHeight: Int? = null, height: Float) {
        val bottomSheet = bottomSheetDialog.findViewById<View>(ViewIds.design_bottom_sheet) as View
        val layout: BottomSheetBehavior<View> = BottomSheetBehavior.from(bottomSheet)
        val layoutParams = bottomSheet.layoutParams

        if (layoutParams != null && overriddenHeight != null) {
            layoutParams.height = overriddenHeight
        } else {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        bottomSheet.layoutParams = layoutParams
        layout.setSkipCollapsed(true)
        layout.setState(BottomSheetBehavior.STATE_HALF_EXPANDED)
        layout.halfExpandedRatio = height
    }

    /**
     * Dismisses any open alert, then shows a non-cancelable one whose only button is OK. Tapping
     * OK dismisses the alert before onConfirm runs.
     */
    fun showAlert(title: String? = null, message: String, onConfirm: (() -> Unit)? = null) {
        hideAlertDialog()
        alertDialog = MaterialAlertDialogBuilder(requireContext()).setTitle(title)
            .setMessage(message).setPositiveButton(
                getString(StringRes.ok)
            ) { dialog, _ ->
                dialog.dismiss()
                onConfirm?.invoke()
            }.setCancelable(false).show()
    }

    /**
     * Logs the raw message, then shows it under the generic error title.
     */
    fun showError(message: String, onConfirm: (() -> Unit)? = null) {
        Timber.e(message)
        showAlert(
            getString(StringRes.error_generic_error_title), message, onConfirm
        )
    }

    fun showGenericError(onConfirm: (() -> Unit)? = null) {
        showAlert(getString(StringRes.error_generic_error_title), getString(StringRes.error_generic_error_message), onConfirm)
    }

    fun showLoadingDialog() {
        if (loadingDialog != null) return
        loadingDialog = LoadingDialog()
        loadingDialog?.show(childFragmentManager, "loading-dialog")
    }

    fun trackEvent(event: AnalyticsEvent) {
        ralriVioAnalyticsImpl.trackEvent(event)
    }

    fun trackScreen(screenName: ScreenName) {
        ralriVioAnalyticsImpl.trackEvent(screenName)
    }

    /**
     * NoInternetException gets the no-internet title and message. ThirdPartyErrorException shows
     * its own message. ApiErrorException shows its own message only when its type is Alert. Every
     * other case, or a null message, falls back to the generic message under the generic title.
     */
    fun showError(throwable: Throwable, onConfirm: (() -> Unit)? = null) {
        Timber.e(throwable)
        val isNoInternet = throwable is NoInternetException

        val title = when {
            isNoInternet -> getString(StringRes.error_no_internet_title)
            else -> getString(StringRes.error_generic_error_title)
        }

        val message = when {
            isNoInternet -> getString(StringRes.error_no_internet_message)
            throwable is ThirdPartyErrorException -> throwable.message
            throwable is ApiErrorException -> when (throwable.type) {
                ApiErrorType.Alert -> throwable.message
                else -> getString(StringRes.error_generic_error_message)
            }

            else -> getString(StringRes.error_generic_error_message)
        } ?: getString(StringRes.error_generic_error_message)

        showAlert(title, message, onConfirm)
    }

    /**
     * Only the Error state produces an alert; every other UiResource state is ignored.
     */
    fun <T> showError(uiState: UiResource<out T>) {
        if (uiState is UiResource.Error) showError(uiState.throwable)
    }

    /**
     * Only refresh is inspected, so append or prepend failures from paging never raise an alert.
     */
    fun showError(combinedLoadStates: CombinedLoadStates) {
        val loadState = combinedLoadStates.refresh
        if (loadState is LoadState.Error) showError(loadState.error)
    }
}
