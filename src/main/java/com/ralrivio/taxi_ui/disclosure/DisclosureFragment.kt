/*
 * Shows a scrollable disclosure screen with a title, message, image and button, and runs the
 * location and notification permission flow that follows it. A button press checks fine location
 * and either enables the host activity's location listener or records that permission was asked
 * and requests it. The result handler posts a location-permission event and a
 * PermissionResultEvent on AppEventBus, enables location updates when granted, and in both cases
 * moves on to the notification check. That check hands off to NotificationScheduler depending on
 * API level. The host activity must implement MainFieldProvider, because it is cast to that type.
 * Prefs and AppComponent are resolved lazily from DependencyGraph.
 */
package com.ralrivio.taxi_ui.disclosure

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.component.Button
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.withIdentifier
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.extensions.currentLocationPermission
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.provider.MainFieldProvider
import com.fullstory.compose.fsUnmask
import kotlin.LazyThreadSafetyMode
import pub.devrel.easypermissions.EasyPermissions
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import unnamed.AppComponent
import com.ralrivio.taxi_ui.R.drawable as AppDrawableIds
import unnamed.AppEventBus
import com.ralrivio.taxi_ui.R.string as AppStringIds
import unnamed.DependencyGraph
import unnamed.DisclosureViewEvent
import unnamed.LocationPermissionEvent
import unnamed.NotificationScheduler
import unnamed.PermissionResultEvent
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as ZigTheme
import unnamed.rememberRemotePainter

class DisclosureFragment : BaseComposeFragment() {
    /**
     * Resolved once from the DependencyGraph scope of this fragment, under a lock; it is first
     * touched only when notificationScheduler is needed.
     */
    private val appComponent: AppComponent by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DependencyGraph.scope(this).get(AppComponent::class, null, null)
    }
    /**
     * Kotlin's default lazy mode is also synchronized, so the scheduler is created once, on the
     * first notification-permission check.
     */
    private val notificationScheduler: NotificationScheduler by lazy {
        appComponent.notificationScheduler()
    }
    private val prefs: Prefs by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DependencyGraph.scope(this).get(Prefs::class, null, null)
    }

    @Composable
    override fun ScreenContent() {
        // Always passes null, so no remote painter is created and the bundled drawable is the
        // image shown.
        DisclosureBody(null)
    }

    @Composable
    private fun DisclosureBody(
        imageUrl: String?
    ) {
        // rememberRemotePainter is only called for a non-null URL; a null URL leaves banner null
        // so the fallback below applies.
        val banner: Painter? = if (imageUrl == null) null else rememberRemotePainter(imageUrl)
        // Vertical scrolling keeps the button reachable when the text and the 300dp image exceed
        // the screen height.
        Column(
            modifier = Modifier
                .fsUnmask()
                .fillMaxSize()
                .padding(ZigTheme.spacing.screenPadding)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each element gets a string-resource identifier through withIdentifier, while the
            // visible text comes from requireContext().getString.
            Text(
                text = requireContext().getString(AppStringIds.disclosureTitle),
                modifier = Modifier
                    .withIdentifier(stringResource(AppStringIds.disclosureTitleId))
                    .padding(bottom = ZigTheme.spacing.screenPadding)
                    .fillMaxWidth(),
                color = AppColors.textColor,
                style = TypographyTokens.heading
            )
            Text(
                text = requireContext().getString(AppStringIds.disclosureMessage),
                modifier = Modifier
                    .withIdentifier(stringResource(AppStringIds.disclosureMessageId))
                    .fillMaxWidth(),
                color = AppColors.textColor,
                style = TypographyTokens.body
            )
            // Fall back to the bundled image when no remote image is given
            val painter = banner ?: painterResource(AppDrawableIds.disclosureImage)
            // The image sits in a fixed 300 by 300 dp box with Fit scaling, so a wide or tall
            // image is shrunk to fit whole rather than cropped.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .withIdentifier(stringResource(AppStringIds.disclosureImageId))
                    .padding(top = 48.dp)
                    .width(300.dp)
                    .height(300.dp),
                contentScale = ContentScale.Fit
            )
            Spacer(Modifier.weight(1f))
            // The click only starts checkLocationPermission; everything else in the flow follows
            // from there or from the permission result.
            Button(
                { checkLocationPermission() },
                Modifier
                    .withIdentifier(stringResource(AppStringIds.disclosureButtonId))
                    .fillMaxWidth()
                    .padding(bottom = 83.dp),
                true,
                ButtonTypes.LIGHT_BLUE,
                {
                    Text(
                        text = requireContext().getString(AppStringIds.disclosureButton),
                        style = TypographyTokens.buttonLabel
                    )
                }
            )
        }
    }

    /**
     * Reached from both outcomes of the location request, so the notification check runs whether
     * location was granted or not.
     */
    private fun scheduleNotificationCheck() {
        checkIfFragmentAttached(
        ) {
            checkNotificationPermission()
        }
    }

    private fun checkLocationPermission() {
        // Only fine location counts here; a background-only grant still leads to a request, unlike
        // in the result handler.
        if (EasyPermissions.hasPermissions(requireContext(), "android.permission.ACCESS_FINE_LOCATION")) {
            enableLocationUpdates()
        } else {
            requestLocationPermission()
        }
    }

    private fun requestLocationPermission() {
        // The cast throws if the host activity is not a MainFieldProvider. The asked flag is set
        // before the dialog, so it is recorded even if the user dismisses it.
        val mainFieldsHolder = activity as MainFieldProvider
        mainFieldsHolder.setHasAskedForLocationPermission(true)
        // Request code 1 is what onRequestPermissionsResultInternal filters on; results for other
        // codes are only forwarded to EasyPermissions.
        requestPermissions(
            LOCATION_PERMISSION_REQUEST_CODE,
            getString(AppStringIds.locationPermissionRationale),
            onPermissionsResult = ::onRequestPermissionsResultInternal,
            permissions = *arrayOf("android.permission.ACCESS_FINE_LOCATION")
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen logs another view event.
        trackEvent(DisclosureViewEvent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Marks the disclosure as shown as soon as the view exists, before the user presses
        // anything.
        prefs.setLocationDisclosed(true)
    }

    private fun onRequestPermissionsResultInternal(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Forwards the result to EasyPermissions first, so its callbacks on this fragment run
        // whatever the request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            // The location-permission event is skipped when the fragment has no context.
            context?.let {
                val currentPermission: String = it.currentLocationPermission()
                AppEventBus.getDefault().post(LocationPermissionEvent(currentPermission))
            }

            // Either permission counts as granted. For example, fine denied and background granted
            // still posts true and enables updates.
            if (EasyPermissions.hasPermissions(
                    requireContext(),
                    "android.permission.ACCESS_FINE_LOCATION"
                ) || EasyPermissions.hasPermissions(
                    requireContext(),
                    "android.permission.ACCESS_BACKGROUND_LOCATION"
                )
            ) {
                AppEventBus.getDefault().post(
                    PermissionResultEvent(
                        requestCode,
                        true
                    )
                )
                // The Boolean from enableLocationUpdates is ignored here.
                enableLocationUpdates()
                scheduleNotificationCheck()
            } else {
                AppEventBus.getDefault().post(
                    PermissionResultEvent(
                        requestCode,
                        false
                    )
                )
                scheduleNotificationCheck()
            }
        }
    }

    private fun checkNotificationPermission() {
        // The notification permission is required only on TIRAMISU (API 33) and above and only
        // when it is not yet granted. Older devices always take the not-required branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !hasNotificationPermission()) {
            notificationScheduler.onNotificationPermissionRequired()
        } else {
            notificationScheduler.onNotificationPermissionNotRequired()
        }
    }

    // The permission rationale is never shown from this screen
    override fun shouldShowRequestPermissionRationale(permission: String): Boolean = false

    private fun enableLocationUpdates(): Boolean {
        // With no attached activity it returns false without touching the listener.
        activity?.let {
            val mainFieldsHolder = it as MainFieldProvider
            return mainFieldsHolder.enableLocationListener()
        }
        return false
    }

    companion object {
        /**
         * Shared between requestPermissions and the result filter, so both must use this same
         * value.
         */
        private const val LOCATION_PERMISSION_REQUEST_CODE = 1
    }
}
