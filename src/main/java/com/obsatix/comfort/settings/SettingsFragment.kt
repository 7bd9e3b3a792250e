/*
 * Runs the settings screen: each button posts an analytics event through EventBus and then opens
 * calendar settings, loads the terms or privacy page in a Custom Tab, starts account deletion, or
 * logs out after a confirmation dialog. Logout and a finished account deletion both go through
 * performLogout, which may first deregister NETS and then calls viewModel.logout. The view model
 * reports back through logoutOutcome, and handleDeletionOutcome wipes caches, the profile picture
 * and the location cache before navigating away. The observer is attached in onViewCreated, so it
 * is in place before any button can start a logout.
 */
package com.obsatix.comfort.settings

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.preference.PreferenceManager

import com.afollestad.materialdialogs.MaterialDialog
import com.obsatix.comfort.R
import com.obsatix.comfort.databinding.FragmentSettingsBinding
import com.obsatix.comfort.main.MainActivity
import com.ralrivio.core.base.CoreFragment
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.provider.NavigationProvider
import com.ralrivio.core.util.urlhelper.BaseUrlHelper
import com.ralrivio.analytics.taxi.BookingAnalyticsEvent
import com.ralrivio.ngp.payment_data.common.CommonFunction
import com.ralrivio.taxi_data.events.ProfilePictureChangedEvent
import com.ft.sdk.FTAutoTrack

import java.io.File

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.greenrobot.eventbus.EventBus


class SettingsFragment : CoreFragment(R.layout.fragment_settings) {

    private val binding by viewBinding(FragmentSettingsBinding::bind)
    private val baseUrlHelper by inject<BaseUrlHelper>()

    private val viewModel by viewModel<SettingsViewModel>()

    fun isEventBusSubscriber(): Boolean = false

    private val settingsFlow by inject<AppNavigation>()
    /**
     * Resolved on first use, which only happens in click handlers or the logout outcome, after
     * injection has finished.
     */
    private val navigator by lazy { settingsFlow.settingsNavigator() }

    val prefs: Prefs by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so the listener exists before the deletion screen returns. Any
        // result under this key triggers logout, and the bundle's contents are never read.
        setFragmentResultListener("AccountDeletion") { requestKey, result ->
            onAccountDeletionResult(requestKey, result)
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.setStatusBarColourInt(
            ContextCompat.getColor(
                requireContext(),
                R.color.toolbar_color
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so outcomes are only handled while the view exists, and each
        // new view gets a fresh observer.
        viewModel.logoutOutcome.observe(viewLifecycleOwner) { outcome -> handleDeletionOutcome(outcome) }
        // A null value counts as hidden, and the button and its divider are always shown or hidden
        // together.
        viewModel.deleteAccountEnabled.observe(viewLifecycleOwner) { visible ->
            binding.btnDeleteAccount.visibility = if (visible == true) View.VISIBLE else View.GONE
            binding.dividerDeleteAccount.visibility = if (visible == true) View.VISIBLE else View.GONE
        }

        binding.btnCalendarSettings.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            EventBus.getDefault().post(BookingAnalyticsEvent("profile - settings - calendar settings"))
            navigator.openCalendarSettings()
        }

        binding.btnTermsOfUse.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            EventBus.getDefault().post(BookingAnalyticsEvent("profile - settings - terms of use"))
            // Skipped when the fragment is detached, because getColor and launchUrl both need a
            // context.
            context?.let { ctx ->
                val customTabsIntent = CustomTabsIntent.Builder()
                    .setToolbarColor(
                        ContextCompat.getColor(
                            ctx,
                            R.color.toolbar_color
                        )
                    ).build()
                // The path is appended straight onto baseUrl, so the base must end with a slash
                // for the two to join into one valid path.
                customTabsIntent.launchUrl(
                    ctx,
                    Uri.parse("${baseUrlHelper.getBaseUrl().baseUrl}dcp-cms/terms.html")
                )
            }
        }

        binding.btnPrivacyPolicy.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            EventBus.getDefault().post(BookingAnalyticsEvent("profile - settings - privacy policy"))
            context?.let { ctx ->
                val customTabsIntent = CustomTabsIntent.Builder()
                    .setToolbarColor(
                        ContextCompat.getColor(
                            ctx,
                            R.color.toolbar_color
                        )
                    ).build()
                customTabsIntent.launchUrl(
                    ctx,
                    Uri.parse("${baseUrlHelper.getBaseUrl().baseUrl}dcp-cms/privacy.html")
                )
            }
        }

        // No analytics event is posted here. The deletion screen reports back through the
        // "AccountDeletion" result listener.
        binding.btnDeleteAccount.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            navigator.openDeleteAccount()
        }

        binding.btnLogout.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            EventBus.getDefault().post(BookingAnalyticsEvent("profile - settings - logout"))
            context?.let { context ->
                MaterialDialog.Builder(context).run {
                    content(R.string.dialog_content_are_you_sure)
                    negativeText(R.string.dialog_button_cancel)
                    positiveText(R.string.dialog_button_yes)
                    // Only the positive button leads to logout. Cancel just dismisses the dialog.
                    onPositive { _, _ ->
                        performLogout(context)
                    }
                }
                    .show()
            }
        }
        binding.btnClose.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            (activity as? NavigationProvider)?.goBack()
        }
    }

    private fun onAccountDeletionResult(requestKey: String, result: Bundle) {
        // Does nothing if the fragment has lost its context by the time the result arrives.
        context?.let(::performLogout)
    }

    private fun finishDeletion() {
        viewModel.logout()
    }

    private fun handleDeletionOutcome(outcome: Outcome<*>) {
        // On success, cleanup runs in this order: file caches, the stored profile picture, then
        // the location cache, and navigation comes last. Failure shows the error, and any other
        // outcome state is ignored.
        when (outcome) {
            is Outcome.Success -> {
                clearCaches()
                if (File(activity?.filesDir, "user.png").exists()) {
                    File(activity?.filesDir, "user.png").delete()
                    // Posted only when a picture file existed, so listeners are told to refresh
                    // only when something was actually removed.
                    EventBus.getDefault().post(ProfilePictureChangedEvent())
                }
                viewModel.clearLocationCache()
                navigator.onLoggedOut()
            }

            is Outcome.Failure -> showError(outcome.e)
            else -> {}
        }
    }

    private fun clearCaches() {
        File(requireContext().cacheDir.path).clear()
        // externalCacheDir is null when external storage is unavailable, and in that case only the
        // internal cache is cleared.
        requireContext().externalCacheDir?.clear()
    }

    private fun performLogout(context: Context) {
        // With NETS registered, its stored data is cleared first; logout follows either way
        if (prefs.getNETSRegistrationOK()) {
            val nets = CommonFunction(context)
            // The final argument is passed as true, and both callbacks end in finishDeletion.
            nets.doDeregistration(object : CommonFunction.DeregistrationCallBack {
                override fun fail(throwable: Throwable) {
                    finishDeletion()
                }

                override fun success(msg: String) {
                    // Each key gets its own edit and apply. The NETS flags and stored data are
                    // reset before logout so that no NETS state remains for the next user.
                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .putString("key_muid_data", "").apply()
                    prefs.setNETSDefault(false)
                    prefs.setNETSSelected(false)
                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .putString("key_registration_ok", "0")
                        .apply()
                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .putString("NETS_DATA", "").apply()
                    finishDeletion()
                }
            }, true)
        } else {
            finishDeletion()
        }
        // Once a logout has started, the close button goes through onBackButtonClick instead of
        // the activity's NavigationProvider.
        binding.btnClose.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            onBackButtonClick()
        }
    }

    private fun onBackButtonClick() {
        // Calls goBack on the fragment itself rather than casting the activity.
        goBack()
    }
}
