/*
 * Shows the EV charging screen as a Compose view fed by EVViewModel. onCreateView reads the
 * navigation args, sends keyboard open and close events into the view model, and builds
 * EvChargingApp over the view model's user, location and keyboard flows. Its callbacks toggle
 * MainActivity's bottom bar and pop the back stack. onViewCreated then gives the view model the
 * activity's taxi location. While the view is at least STARTED and fine location is granted, it
 * streams device locations from an HMS or GMS provider into the view model.
 */
package com.obsatix.comfort.evcharging

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.obsatix.comfort.main.MainActivity
import com.ralrivio.core.base.CoreFragment
import com.ralrivio.evcharging.ui.EvChargingApp
import com.ralrivio.marketplace.location.GmsLocationProvider
import com.ralrivio.marketplace.location.HmsLocationProvider
import com.ralrivio.marketplace.ui.base.PhoneType
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pub.devrel.easypermissions.EasyPermissions
import com.ralrivio.analytics.trackers.AnalyticsTracker
import timber.log.Timber

/**
 * Hosts the `EvChargingApp` Compose root and forwards keyboard visibility
 * and location updates to [EVViewModel].
 */
class EvChargingFragment : CoreFragment(0) {

    private val viewModel: EVViewModel by viewModel()
    private val args: EvChargingArgs by navArgs()
    private val analyticsTracker: AnalyticsTracker by inject()
    private var evEnabled: Boolean? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Pan mode shifts the window instead of resizing it when the soft keyboard opens, so the
        // Compose layout keeps its size.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
        val key = args.key
        // The listener is tied to viewLifecycleOwner, so it goes away with the view. Each open or
        // close state goes into the view model, and the Compose tree reads it back as
        // keyboardVisibilityEventFlow.
        KeyboardVisibilityEvent.setEventListener(
            requireActivity(),
            viewLifecycleOwner
        ) { isOpen ->
            Timber.tag("KB_VISIBILITY").d(isOpen.toString())
            viewModel.setEvChargingEnabled(isOpen)
        }

        return ComposeView(requireContext()).apply {
            setContent {
                // The bottom bar is shown only when the drawer is not expanded, and drawerWidth is
                // passed along with it. If the host is not MainActivity, the call is skipped.
                EvChargingApp(
                    userDataFlow = viewModel.getUserFlow(),
                    userLocationStateFlow = viewModel.getLocationFlow(),
                    keyboardVisibilityEventFlow = viewModel.getEvChargingEnabledFlow(),
                    fromSideMenu = evEnabled,
                    fromNotification = key.fromNotification,
                    onChangeToolbar = { drawerWidth, isExpanded ->
                        (activity as? MainActivity)?.setBottomBarVisibility(
                            !isExpanded,
                            drawerWidth
                        )
                    },
                    notiPayload = key.payload,
                    onBack = {
                        findNavController().popBackStack()
                    }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs once per view creation, before location collection starts. It passes null when
        // the host is not MainActivity.
        viewModel.setTaxiLocation((activity as? MainActivity)?.currentTaxiLocation())
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled on STOPPED, so
            // location updates arrive only while the screen is visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Forward location updates to the view model when fine location is granted.
                launch {
                    // The permission is checked again on each restart. Without it, no device
                    // locations are collected.
                    if (EasyPermissions.hasPermissions(
                            requireActivity(),
                            android.Manifest.permission.ACCESS_FINE_LOCATION
                        )
                    ) {
                        // Uses the Huawei Mobile Services provider on devices detected as HMS and
                        // the Google Play Services provider otherwise.
                        val provider = if (detectPhoneType(requireActivity()) is PhoneType.HMS) {
                            HmsLocationProvider(requireActivity())
                        } else {
                            GmsLocationProvider(requireActivity())
                        }
                        // catch logs an upstream error and ends the stream quietly instead of
                        // failing the coroutine. Updates resume on the next STARTED.
                        provider.locationUpdates()
                            .catch { Timber.e(it) }
                            .collect(viewModel::onLocationUpdate)
                    }
                }
            }

        }
    }

}
