package com.obsatix.comfort.splash

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Application
import android.content.pm.PackageManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.obsatix.comfort.R
import com.obsatix.comfort.main.MainActivity
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import com.ralrivio.core.model.taxi.payment.cardRegRef
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.ngp.payment_data.data_source.local.PaymentLocalDataSource
import com.ralrivio.taxi_data.local.db.ComfortDb
import com.ralrivio.taxi_data.local.entities.CabchargeEntity
import com.ralrivio.taxi_data.local.entities.CreditCardEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/**
 * Jobs 3 and 1: a new user signs up from the launcher (complete profile, then the permission screen's Continue) and
 * lands on the home. Started again from the launcher with notifications never allowed, the splash shows the
 * notification disclosure; the rider refuses at the system's prompt and the home opens, alone on the back stack. The
 * start after that, the splash finds the saved profile and opens the home.
 * Job 78 (migration): an older install left a card and a Cabcharge card in its own tables (ComfortDb) and a PayLah
 * link never finished (a phone, no unit id); the next start moves the two cards into the payments store, not PayLah.
 */
@RunWith(RobolectricTestRunner::class)
class NextStartLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val backend = BackendServer(0).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun aSignedUpUserLandsOnTheHomeAndAgainOnTheNextStart() {
        val first = signInFromLauncher(compose, backend, mobile = "87654321")
        assertEquals(R.id.shopfrontFragment, first.currentDestinationId)
        assertTrue(backend.state.accounts.values.single().profile.get("paxName").asString.isNotEmpty())
        first.finish()
        val koin = GlobalContext.get()
        runBlocking(Dispatchers.IO) {
            koin.get<ComfortDb>().creditCardDao().saveCreditCard(CreditCardEntity("OLD-CARD", "4111 11XX XXXX 1111", "12", "2030", "TAN", "VISA", "DBS"))
            koin.get<ComfortDb>().cabchargeDao().saveCabcharge(CabchargeEntity("OLD-CAB", maskCardNo = "6011 XXXX 0004"))
        }
        koin.get<android.content.SharedPreferences>().edit().putString("PAYLAH_PHONE", "91234567").commit()
        koin.get<Prefs>().hasMigratedPaymentData = false

        // the rider never allowed notifications: the next start shows the disclosure; its Allow asks the system,
        // the rider refuses there, and the home stands alone (Back leaves the app)
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).denyPermissions(POST_NOTIFICATIONS)
        val next = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(waitUntil { next.currentDestinationId == R.id.notiDisclosureFragment })
        compose.onNodeWithText(app.getString(R.string.disclosure_btn_allow)).performScrollTo().performClick()
        val asked = shadowOf(next).lastRequestedPermission
        assertEquals(listOf(POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        next.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(waitUntil { next.currentDestinationId == R.id.shopfrontFragment })
        assertNull(next.navController.previousBackStackEntry)
        assertTrue(waitUntil { koin.get<Prefs>().hasMigratedPaymentData })
        val kept = runBlocking { koin.get<PaymentLocalDataSource>().getAllPayments() }
        assertEquals(listOf("OLD-CAB", "OLD-CARD"), kept.mapNotNull { it.cardRegRef }.sorted())
        next.onBackPressedDispatcher.onBackPressed()
        assertTrue(next.isFinishing)

        // disclosed once: the start after opens the home from the saved profile
        val third = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(waitUntil { third.currentDestinationId != null && third.currentDestinationId != R.id.splashFragment })
        assertEquals(R.id.shopfrontFragment, third.currentDestinationId)
    }
}
