/*
 * Checks whether the device's default browser is supported according to an
 * UnsupportedBrowserConfig and, if it is not, logs the browser and shows this dialog.
 * showIfUnsupported is the entry point: it looks up the browser and its version code, logs it, and
 * creates the fragment with the browser's display name stored in its arguments. onViewCreated
 * reads that argument back to fill in the message. The dialog's link opens the system default-apps
 * settings and then closes the dialog.
 */
package com.ralrivio.payment.ui.register.cardonfile

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.ralrivio.core.base.BaseDialogFragment
import com.ralrivio.core.config.model.UnsupportedBrowserConfig
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.core.util.getDefaultBrowser
import com.ralrivio.core.util.getPackageVersionCode
import com.ralrivio.core.util.orEmpty
import com.ralrivio.payment.R
import com.ralrivio.payment.databinding.DialogUnsupportedBrowserErrorBinding
import com.ft.sdk.FTAutoTrack
import com.google.firebase.crashlytics.FirebaseCrashlytics

import timber.log.Timber

class UnsupportedBrowserErrorDialogFragment : BaseDialogFragment() {
    private val binding by viewBinding(DialogUnsupportedBrowserErrorBinding::bind)

    override val style get() = R.style.UnsupportedBrowserDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog and the fragment are both marked cancelable, so the back press can dismiss
        // the dialog.
        return super.onCreateDialog(savedInstanceState).apply {
            setCancelable(true)
        }.also {
            isCancelable = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_unsupported_browser_error, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the argument is missing, orEmpty puts an empty name into the message.
        binding.secondTextView.text = getString(
            R.string.unsupported_browser_message, arguments?.getString(BROWSER_NAME).orEmpty()
        )

        // Opens the system default-apps settings so the user can pick another browser
        binding.firstTextView.setOnClickListener { clickedView ->
            FTAutoTrack.trackViewOnClick(clickedView)
            try {
                // startActivity throws if no activity handles this action. The catch logs the
                // error instead of crashing.
                startActivity(Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS))
            } catch (e: Exception) {
                Timber.e(e)
            }
            // The dialog is dismissed even when launching settings failed. Allowing state loss
            // avoids an exception if the state has already been saved.
            dismissAllowingStateLoss()
        }
    }

    companion object {
        private const val BROWSER_NAME = "browser_name"

        /**
         * @return true if current browser is unsupported
         */
        fun showIfUnsupported(
            fragment: Fragment,
            browserConfig: UnsupportedBrowserConfig,
            tag: String? = null
        ): Boolean {
            // Returns false without showing anything when the context or the default browser is
            // null.
            val browser = fragment.context?.getDefaultBrowser() ?: return false

            // The version stays null if the context is gone, and isSupported receives it as null.
            val browserVersion = fragment.context?.getPackageVersionCode(browser)
            if (browserConfig.isSupported(browser, browserVersion)) return false

            val unsupportedBrowserTitle = "unsupportedBrowser :: $browser($browserVersion)"

            Timber.tag("UnsupportedBrowser").d(unsupportedBrowserTitle)
            // Records a non-fatal Throwable so each unsupported browser and version shows up in
            // Crashlytics.
            FirebaseCrashlytics.getInstance().recordException(Throwable(unsupportedBrowserTitle))

            val browserName = browserConfig.getDisplayName(browser)

            UnsupportedBrowserErrorDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(BROWSER_NAME, browserName)
                }
            }.show(fragment.childFragmentManager, tag)

            // Returns true only after the dialog has been scheduled to show.
            return true
        }
    }
}
