/*
 * Checks how the car ride view model notices a change of the remote NGP flag. The view model is
 * built over real Prefs and ConfigRepository on test shared-preference files, with remote values
 * set on the Firebase Remote Config singleton. The first value read is taken as the running mode,
 * a later different value marks the mode as updated, and updateNgpConfigFlag stores the new value
 * in prefs and clears the mark. The flag is reset in finally because the singleton outlives the
 * test.
 */
package com.ralrivio.ngp.car_ride_ui.main

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ralrivio.auth.prefs.AuthPrefsImpl
import com.ralrivio.auth.usecase.EncryptedPrefsMigrationHelperImpl
import com.ralrivio.core.config.ConfigRepository
import com.ralrivio.core.config.RemoteConfigDataSource
import com.ralrivio.core.delegate.ActiveBookingsDelegate
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.location.LocalLocationProvider
import com.ralrivio.core.prefs.Prefs
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/**
 * The car ride host offers a relaunch when the remote NGP flag no longer matches the mode the app
 * runs in, and confirming it (updateNgpConfigFlag) takes the new mode.
 */
@RunWith(RobolectricTestRunner::class)
class CarRideNgpModeTest {

    /**
     * This is the process-wide instance, so values set here are seen by every reader of remote
     * config.
     */
    private val remote = FirebaseRemoteConfig.getInstance()

    private fun remoteNgp(enabled: Boolean) {
        // The values are set for the test and then activated, so subsequent reads return them.
        remote.setValuesForTest(mapOf("ngp_enabled" to enabled))
        remote.activate()
    }

    @Test
    fun aChangedNgpFlagAsksForARelaunchUntilItIsTaken() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Separate files for plain and secure preferences keep this test's values apart from the
        // app's own stores.
        val plain = context.getSharedPreferences("ngp-mode", Context.MODE_PRIVATE)
        val secure = context.getSharedPreferences("ngp-mode-secure", Context.MODE_PRIVATE)
        val prefs = Prefs(plain, provideMoshi())
        val config = ConfigRepository(RemoteConfigDataSource(prefs, provideMoshi()), Dispatchers.IO, provideMoshi(),
            AuthPrefsImpl(plain, secure, EncryptedPrefsMigrationHelperImpl(secure)))
        // Any call on the bookings delegate fails with the method's name, showing the mode check
        // never reads bookings.
        val noBookings = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ActiveBookingsDelegate::class.java)) { _, m, _ ->
            error("bookings read: ${m.name}")
        } as ActiveBookingsDelegate
        val viewModel = CarRideViewModel(noBookings, config, prefs, LocalLocationProvider())
        try {
            remoteNgp(false)
            assertFalse(viewModel.isNgpModeUpdated) // the first value read is the mode the app starts in

            remoteNgp(true)
            // Both reads follow the new remote value; the view model still holds false as its
            // starting mode.
            assertTrue(viewModel.isNGPEnabled)
            assertTrue(viewModel.isNgpModeUpdated)

            // Confirming stores true in prefs, so the running mode and the remote flag agree
            // again.
            viewModel.updateNgpConfigFlag()
            assertFalse(viewModel.isNgpModeUpdated)
            assertTrue(prefs.isNGPEnabled())
        } finally {
            // Reset so the singleton's true value does not leak into later tests.
            remoteNgp(false)
        }
    }
}
