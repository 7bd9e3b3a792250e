/*
 * Shows the street-hail camera permission screen and, when the user acts on it, navigates straight
 * to street hail if the camera permission is already held, or requests it first. The request
 * result comes back through onRequestPermissionsResultForCamera, which forwards it to
 * EasyPermissions and then takes the same navigation path. That path records in the shared
 * HomeViewModel that the permission was asked, then calls the street-hail navigator taken from the
 * injected nav map.
 */
package com.ralrivio.ngp.car_ride_ui.streethail.camerapermission

import android.Manifest
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenCreated
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.navigation.router.map.ComfortNavMap
import com.ralrivio.navigation.router.navigator.ComfortNavigator.StreetHailCameraPermission
import com.ralrivio.ngp.car_ride_ui.home.HomeViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pub.devrel.easypermissions.EasyPermissions

class CameraPermissionFragment : BaseComposeFragment() {

    private val navMap: ComfortNavMap by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    /**
     * Resolved on first use, so navMap is only read once navigation actually happens.
     */
    private val navigator: StreetHailCameraPermission by lazy {
        navMap.streetHailCameraPermission
    }

    /**
     * Koin scopes this to the host activity, so the asked-permission flag outlives this fragment.
     */
    val viewModel: HomeViewModel by sharedViewModel()

    private fun navigateToStreetHail() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Suspends until the view lifecycle is at least CREATED, and is cancelled along with
            // the view's scope.
            viewLifecycleOwner.whenCreated {
                viewModel.askedCameraPermission(true)
                delay(100)
                navigator.navigateToStreetHail()
            }
        }
    }

    private fun askForCameraPermission() {
        requestPermissions(
            REQUEST_CAMERA_PERMISSION,
            getString(com.ralrivio.ngp.car_ride_ui.R.string.rationale_camera), {}, {}, this::onRequestPermissionsResultForCamera,
            Manifest.permission.CAMERA
        )
    }

    private fun onRequestPermissionsResultForCamera(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
        when (requestCode) {
            // Navigation runs whatever grantResults holds; only the request code picks this
            // branch, and other codes do nothing.
            REQUEST_CAMERA_PERMISSION -> navigateToStreetHail()
        }
    }


    companion object {
        private const val REQUEST_CAMERA_PERMISSION = 2
    }

    @Composable
    override fun ScreenContent() {
        CameraPermissionScreen {
            if (EasyPermissions.hasPermissions(requireContext(), Manifest.permission.CAMERA)) {
                navigateToStreetHail()
            } else {
                askForCameraPermission()
            }
        }
    }

}
