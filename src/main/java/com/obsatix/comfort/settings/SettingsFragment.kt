package com.obsatix.comfort.settings

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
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
import com.ralrivio.taxi_data.events.ProfilePictureChangedEvent
import com.ft.sdk.FTAutoTrack

import java.io.File

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import unnamed.AppNavigation
import unnamed.BookingAnalyticsEvent
import unnamed.CustomTabLauncher
import unnamed.FragmentResultHelper
import unnamed.NetsManager
import unnamed.clear
import unnamed.oz3

class SettingsFragment : CoreFragment(R.layout.fragment_settings) {

    private val binding by viewBinding(FragmentSettingsBinding::bind)
    private val baseUrlHelper by inject<BaseUrlHelper>()

    private val viewModel by viewModel<SettingsViewModel>()

    override fun isEventBusSubscriber(): Boolean = false

    private val settingsFlow by inject<AppNavigation>()
    /**
     * Resolved lazily, on first use, from the injected AppNavigation.
     */
    private val navigator by lazy { settingsFlow.settingsNavigator() }

    val prefs: Prefs by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so it is set up once per fragment instance, not again on each
        // view recreation.
        FragmentResultHelper.setResultListener(this, "AccountDeletion") { requestKey, result ->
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
        viewModel.logoutOutcome.observe(viewLifecycleOwner) { outcome -> handleDeletionOutcome(outcome) }
        // A null value is treated as hidden, and the divider always follows the button's
        // visibility.
        viewModel.deleteAccountVisibility.observe(viewLifecycleOwner) { visible ->
            binding.btnDeleteAccount.visibility = if (visible == true) View.VISIBLE else View.GONE
            binding.dividerDeleteAccount.visibility = if (visible == true) View.VISIBLE else View.GONE
        }

        binding.btnCalendarSettings.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            oz3.c().l(BookingAnalyticsEvent("profile - settings - calendar settings"))
            navigator.openCalendarSettings()
        }

        binding.btnTermsOfUse.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            oz3.c().l(BookingAnalyticsEvent("profile - settings - terms of use"))
            context?.let { ctx ->
                val customTabsIntent = CustomTabLauncher.CustomTabLauncherBuilder()
                    .setToolbarColor(
                        ContextCompat.getColor(
                            ctx,
                            R.color.toolbar_color
                        )
                    ).build()
                // The base URL must end with a slash, since the path is appended without one.
                customTabsIntent.launchUrl(
                    ctx,
                    Uri.parse("${baseUrlHelper.baseUrl.baseUrl}dcp-cms/terms.html")
                )
            }
        }

        binding.btnPrivacyPolicy.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            oz3.c().l(BookingAnalyticsEvent("profile - settings - privacy policy"))
            context?.let { ctx ->
                val customTabsIntent = CustomTabLauncher.CustomTabLauncherBuilder()
                    .setToolbarColor(
                        ContextCompat.getColor(
                            ctx,
                            R.color.toolbar_color
                        )
                    ).build()
                customTabsIntent.launchUrl(
                    ctx,
                    Uri.parse("${baseUrlHelper.baseUrl.baseUrl}dcp-cms/privacy.html")
                )
            }
        }

        binding.btnDeleteAccount.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            navigator.openDeleteAccount()
        }

        binding.btnLogout.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            oz3.c().l(BookingAnalyticsEvent("profile - settings - logout"))
            // Logout runs only after the user confirms. Cancelling leaves all state untouched.
            context?.let { context ->
                MaterialDialog.d(context).run {
                    d(R.string.dialog_content_are_you_sure)
                    k(R.string.dialog_button_cancel)
                    o(R.string.dialog_button_yes)
                    n { _, _ ->
                        performLogout(context)
                    }
                }
                    .q()
            }
        }
        binding.btnClose.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            (activity as? NavigationProvider)?.goBack()
        }
    }

    /**
     * Any result under this key starts the logout; the request key and bundle contents are
     * ignored. Nothing happens if the fragment is already detached.
     */
    private fun onAccountDeletionResult(requestKey: String, result: Bundle) {
        context?.let(::performLogout)
    }

    private fun finishDeletion() {
        viewModel.logout()
    }

    /**
     * Outcomes other than success and the two failure types are ignored.
     */
    private fun handleDeletionOutcome(outcome: Outcome<*>) {
        when (outcome) {
            is Outcome.Success -> {
                // Caches are cleared before navigating away because clearCaches uses
                // requireContext, which throws once the fragment is detached.
                clearCaches()
                if (File(activity?.filesDir, "user.png").exists()) {
                    File(activity?.filesDir, "user.png").delete()
                    // The change event is posted only when a stored profile picture was present.
                    oz3.c().l(ProfilePictureChangedEvent())
                }
                viewModel.clearLocationCache()
                navigator.onLoggedOut()
            }

            is Outcome.Failure -> showError(outcome.e)
            is Outcome.NetworkFailure -> showError(outcome.e)
            else -> {}
        }
    }

    private fun clearCaches() {
        File(requireContext().cacheDir.path).clear()
        // externalCacheDir is null when external storage is unavailable, in which case only the
        // internal cache is cleared.
        requireContext().externalCacheDir?.clear()
    }

    private fun performLogout(context: Context) {
        // With NETS registered, its stored data is cleared first; logout follows either way
        if (prefs.netsRegistrationOK) {
            val nets = NetsManager(context)
            nets.unregister(object : NetsManager.Callback {
                override fun fail(msg: String) {
                    // A failed unregister still completes the logout, so NETS errors never block
                    // it.
                    finishDeletion()
                }

                override fun success(msg: String) {
                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .putString("key_muid_data", "").apply()
                    prefs.netsDefault = false
                    prefs.netsSelected = false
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
        // This replaces the close listener set in onViewCreated, so once a logout has started the
        // close button calls goBack() directly instead of going through NavigationProvider.
        binding.btnClose.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            onBackButtonClick()
        }
    }

    private fun onBackButtonClick() {
        goBack()
    }
}
