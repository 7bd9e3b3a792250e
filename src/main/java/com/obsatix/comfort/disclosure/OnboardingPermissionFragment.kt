/*
 * Runs the onboarding step that asks for notification permission and then location permission,
 * shows each state on a Compose screen, and ends onboarding when the user continues. On view
 * creation it marks both disclosures as shown, logs the view, and starts a chain: notification is
 * checked or requested first, and its result, granted or not, leads to the location check or
 * request. Both request results come back through one callback keyed by request code. That
 * callback updates the view model, analytics, location updates and geofences. The view model's
 * state drives the screen, and onResume re-reads system permissions so that grants made in the
 * settings app appear.
 */
package com.obsatix.comfort.disclosure

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.obsatix.comfort.R
import com.obsatix.comfort.disclosure.composable.OnboardingPermissionContent
import com.obsatix.comfort.disclosure.composable.PermissionType
import com.obsatix.comfort.landing.BaseOnboardingFragment
import com.obsatix.comfort.main.clevertap.ClevertapProfileUpdater
import com.obsatix.comfort.util.PermissionUtils
import com.obsatix.comfort.welcomesg.GeofenceHelper
import com.ralrivio.analytics.onboarding.OnboardingAnalytics
import com.ralrivio.analytics.permission.PermissionAnalytics
import com.ralrivio.analytics.taxi.AnalyticsUserPermissionEvent
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.extensions.currentLocationPermission
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.provider.MainFieldProvider
import com.ralrivio.core.util.extension.statusBarAware
import com.ralrivio.navigation.router.map.ComfortNavMap
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pub.devrel.easypermissions.EasyPermissions

class OnboardingPermissionFragment : BaseOnboardingFragment() {

    private val navMap: ComfortNavMap by inject()
    /**
     * Resolved on first use, so navMap is only read when the user continues.
     */
    private val navigator by lazy { navMap.onboardingPermission }
    private val prefs: Prefs by inject()
    private val authPrefs: AuthPrefs by inject()
    private val onboardingAnalytics: OnboardingAnalytics by inject()
    private val clevertapProfileUpdater: ClevertapProfileUpdater by inject()
    private val viewModel: OnboardingPermissionViewModel by viewModel()
    private val geofenceHelper by inject<GeofenceHelper>()
    private val permissionAnalytics: PermissionAnalytics by inject()

    @Composable
    override fun renderContent() {
        // Collected with the lifecycle, so the screen stops reading state while the fragment is
        // below STARTED and redraws on each emission.
        val state by viewModel.viewState.collectAsStateWithLifecycle()

        // A row tap only raises a dialog through the show*SettingsDialog checks, and clearing
        // showDialog to null is what hides it again.
        OnboardingPermissionContent(
            modifier = Modifier
                .statusBarAware()
                .fillMaxSize(),
            onContinue = ::goToHome,
            notificationState = state.notificationState,
            locationState = state.locationState,
            onLocationClick = ::showLocationSettingsDialog,
            onNotificationClick = ::showNotificationSettingsDialog,
            permissionType = state.showDialog,
            onSettingsChange = { type ->
                openPermissionSettings(type)
            },
            onDialogDismiss = {
                viewModel.setShowDialog(null)
            }
        )
    }

    /**
     * Runs on first show and whenever the user comes back from the settings app. A state is only
     * ever moved from exactly false to true, so a null or already true state is left alone.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel.viewState.value.notificationState == false && isNotificationAllowed()) {
            viewModel.setNotificationState(true)
        }
        if (viewModel.viewState.value.locationState == false &&
            EasyPermissions.hasPermissions(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
        ) {
            viewModel.setLocationState(true)
            // Location listening starts here too, because a grant made in the settings app never
            // reaches the request callback.
            enableLocationUpdates()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both disclosures are recorded as shown as soon as the screen is created, before any
        // permission answer.
        prefs.setLocationDisclosed(true)
        prefs.setNotificationDisclosed(true)
        onboardingAnalytics.trackPermissionView(
            authPrefs.userIdNgp,
            authPrefs.verifiedMobileNumber,
            authPrefs.verifiedCountryCode
        )

        requestInitialPermissions()
    }

    /**
     * Reporting false for every permission means any code that asks this fragment whether to show
     * a rationale is always told no.
     */
    override fun shouldShowRequestPermissionRationale(permission: String) = false

    private fun askForLocationPermission() {
        // Request code 1 must match the location branch in onRequestPermissionsResultInternal.
        requestPermissions(
            requestCode = 1,
            rationale = getString(R.string.rationale_location),
            onRequestPermissionsResult = ::onRequestPermissionsResultInternal,
            permissions = *arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        )
    }

    private fun askForNotificationPermission() {
        // This is a no-op below Android 13, where isNotificationAllowed is already true and
        // this is never reached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Request code 8 must match the notification branch in
            // onRequestPermissionsResultInternal.
            requestPermissions(
                requestCode = 8,
                rationale = getString(R.string.rationale_notification),
                onRequestPermissionsResult = ::onRequestPermissionsResultInternal,
                permissions = *arrayOf(Manifest.permission.POST_NOTIFICATIONS)
            )
        }
    }

    /**
     * The host activity must implement MainFieldProvider, or the cast throws. When the fragment is
     * detached this returns false, and no caller here reads the result.
     */
    private fun enableLocationUpdates(): Boolean {
        if (activity != null) {
            return (activity as MainFieldProvider).enableLocationListener()
        }
        return false
    }

    /**
     * Continue is not gated on either permission: it only logs and then finishes onboarding.
     */
    private fun goToHome() {
        onboardingAnalytics.trackPermissionsContinueSelected(
            authPrefs.userIdNgp,
            authPrefs.verifiedMobileNumber,
            authPrefs.verifiedCountryCode
        )
        navigator.finishOnboarding()
    }

    /**
     * On Android 10 (Q) and above, fine or background location counts as granted. Below Q only
     * fine location is checked.
     */
    private fun hasFineOrBackgroundLocation(): Boolean {
        return EasyPermissions.hasPermissions(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && EasyPermissions.hasPermissions(
            requireContext(),
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        ))
    }

    /**
     * Below Android 13 there is no runtime notification permission, so this returns true without
     * asking EasyPermissions.
     */
    private fun isNotificationAllowed(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                EasyPermissions.hasPermissions(
                    requireContext(),
                    Manifest.permission.POST_NOTIFICATIONS
                )
    }

    /**
     * Location goes to the app's details page, where the user reaches its permissions, while
     * notification opens its own settings screen.
     */
    private fun openPermissionSettings(permissionType: PermissionType) {
        when (permissionType) {
            PermissionType.NOTIFICATION -> openNotificationSettings(requireContext())
            PermissionType.LOCATION -> openAppSettings(requireContext())
        }
    }

    /**
     * When notification is already allowed, location is checked right away. Otherwise the location
     * step waits for the result of request code 8.
     */
    private fun requestInitialPermissions() {
        if (isNotificationAllowed()) {
            viewModel.setNotificationState(true)
            checkLocationPermission()
        } else {
            askForNotificationPermission()
        }
    }

    /**
     * Shared by the initial chain and the notification result. An existing fine location grant is
     * applied without a prompt, and otherwise the system dialog is shown.
     */
    private fun checkLocationPermission() {
        if (EasyPermissions.hasPermissions(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            viewModel.setLocationState(true)
            enableLocationUpdates()
        } else {
            askForLocationPermission()
        }
    }

    /**
     * The dialog is offered only for a denied permission, so a tap on a granted or still null
     * state does nothing.
     */
    private fun showLocationSettingsDialog() {
        if (viewModel.viewState.value.locationState == false) {
            viewModel.setShowDialog(PermissionType.LOCATION)
        }
    }

    private fun showNotificationSettingsDialog() {
        if (viewModel.viewState.value.notificationState == false) {
            viewModel.setShowDialog(PermissionType.NOTIFICATION)
        }
    }

    private fun onRequestPermissionsResultInternal(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Android delivers empty arrays when a request is interrupted, and returning here keeps
        // that from being logged as a denial.
        if (permissions.isEmpty() || grantResults.isEmpty()) return

        // Passed to EasyPermissions first, so any of its callbacks on this fragment are handled
        // before the state updates below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
        when (requestCode) {
            // location permission request
            1 -> {
                // Re-read from the system rather than from grantResults, so on Q and above a
                // background-only grant also counts as allowed.
                val allow = hasFineOrBackgroundLocation()
                onboardingAnalytics.trackLocationPermissionSelected(
                    authPrefs.userIdNgp,
                    authPrefs.verifiedMobileNumber,
                    authPrefs.verifiedCountryCode,
                    if (allow) "granted" else "denied"
                )
                viewModel.setLocationState(allow)
                // The profile update uses its own reading of the permission, separate from the
                // allow flag.
                val permissionState = currentLocationPermission(requireContext())
                clevertapProfileUpdater.updateLocationPermission(permissionState)

                permissionAnalytics.trackUserPermission(
                    AnalyticsUserPermissionEvent(
                        requestCode = requestCode,
                        granted = allow
                    )
                )

                if (allow) enableLocationUpdates()
                // Geofences follow PermissionUtils' check, not allow. They are registered in a
                // coroutine tied to the fragment's lifecycle when the check passes, and
                // unregistered at once when it fails.
                if (PermissionUtils.hasLocationPermissions(requireContext())) {
                    lifecycleScope.launch {
                        geofenceHelper.registerGeofences()
                    }
                } else {
                    geofenceHelper.unregisterGeofences()
                }
            }

            // notification permission request
            8 -> {
                // Re-read rather than taken from grantResults, so below Android 13 this is true.
                val allow = isNotificationAllowed()
                onboardingAnalytics.trackNotificationPermissionSelected(
                    authPrefs.userIdNgp,
                    authPrefs.verifiedMobileNumber,
                    authPrefs.verifiedCountryCode,
                    if (allow) "granted" else "denied"
                )
                viewModel.setNotificationState(allow)
                // Location is asked for next whether notifications were granted or denied, so one
                // refusal does not end the chain.
                checkLocationPermission()
            }
        }
    }

    /**
     * Targets this app's notification page by package name. FLAG_ACTIVITY_NEW_TASK lets the start
     * succeed even from a non-activity context.
     */
    private fun openNotificationSettings(context: Context) {
        val intent = Intent()
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    private fun openAppSettings(context: Context) {
        // A "package" URI with this app's name opens its own details page. The null fragment
        // leaves nothing after the name.
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts(
                "package",
                context.packageName,
                null
            )
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
