/*
 * Shows the opt-in success screen inside a status-bar-aware modifier and sends the screen's
 * trailing callback to one of two exits of the optInSuccess navigator, chosen by the nav argument.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.optinsuccess

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.fragment.navArgs
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.util.extension.statusBarAware
import com.ralrivio.navigation.router.map.ComfortNavMap
import com.ralrivio.ngp.car_ride_ui.comfort_protect.optinsuccess.compose.OptInSuccessScreen
import org.koin.android.ext.android.inject

class OptInSuccessFragment : BaseComposeFragment() {

    private val navArgs by navArgs<OptInSuccessFragmentArgs>()
    private val navMap by inject<ComfortNavMap>()
    private val navigator by lazy { navMap.optInSuccess }

    @Composable
    override fun ScreenContent() {
        val modifier = Modifier.statusBarAware()
        OptInSuccessScreen(
            modifier = modifier,
        ) {
            // Arriving from the landing flag steps back one screen; any other entry, including the
            // default false, closes instead.
            if (navArgs.fromComfortProtectLanding) {
                navigator.goBack()
            } else {
                navigator.close()
            }
        }
    }
}
