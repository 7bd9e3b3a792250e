/*
 * Shows the camera permission screen inside a fragment and moves on to street hail once that
 * screen reports the permission granted. ScreenContent passes navigateToStreetHail to the screen
 * as its callback. The view model comes from Koin's sharedViewModel, so it is scoped to the host
 * activity, not to this fragment.
 */
package com.ralrivio.taxi_ui.streethail.camerapermission

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.navigation.keys.StreetHailKey
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import unnamed.CameraPermissionViewModel
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import unnamed.GlobalNavigator

class CameraPermissionFragment : BaseComposeFragment() {
    private val globalNavigator: GlobalNavigator by inject()
    val cameraPermissionViewModel: CameraPermissionViewModel by sharedViewModel()

    @Composable
    override fun ScreenContent() {
        CameraPermissionScreen(
            onPermissionRequested = ::navigateToStreetHail
        )
    }

    private fun navigateToStreetHail() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The block runs only while the view is at least STARTED. It is cancelled when the
            // view drops below that state and starts again from the top if the view returns to
            // STARTED.
            viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                cameraPermissionViewModel.askedCameraPermission(true)
                delay(100)
                // Leave this screen, then open street hail
                globalNavigator.topNavController().navigateUp()
                globalNavigator.navigate(StreetHailKey())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setStatusBarColour(ColorPalette.statusBarBackground())
    }
}
