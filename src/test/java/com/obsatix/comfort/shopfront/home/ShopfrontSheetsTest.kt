/*
 * Shows each shop front bottom sheet in a bare AppCompatActivity, idles the main looper, and looks
 * up the sheet's text through the compose rule. Two tests recreate the activity in between, so
 * what they check is the text shown after the fragment manager rebuilds the sheet. The
 * advance-booking sheet gets its analytics from Koin, so that test starts a Koin context holding a
 * proxy, and the @After stops Koin.
 */
package com.obsatix.comfort.shopfront.home

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.obsatix.comfort.shopfront.bottomsheet.VerifyEmailBottomSheet
import com.ralrivio.analytics.aj7days.AdvanceJobAnalytics
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The shop front's sheets on their own, in a plain activity: each opens, and one that is showing when the screen is
 * recreated (a rotation) comes back as it was.
 */
@RunWith(RobolectricTestRunner::class)
class ShopfrontSheetsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun theVerifyEmailSheetKeepsItsAddressWhenRecreated() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        VerifyEmailBottomSheet(email = "rider@example.com")
            .show(controller.get().supportFragmentManager, "VerifyEmailBottomSheet")
        idle()

        // On recreate the fragment manager rebuilds the sheet itself, so the address must come
        // back from what the sheet saved rather than from the constructor call above.
        controller.recreate()
        idle()
        compose.onNodeWithText("rider@example.com", substring = true).assertExists()
    }

    @Test
    fun theLogoutSheetKeepsItsVerifiedTextWhenRecreated() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        LogoutBottomSheet(onClickLogout = {}, onClickVerifyEmail = {}, isEmailVerified = true)
            .show(controller.get().supportFragmentManager, "LogoutBottomSheet")
        idle()

        controller.recreate()
        idle()
        compose.onNodeWithText("Logout content when email verified").assertExists()
    }

    @Test
    fun theAdvanceBookingIntroOpens() {
        // Answers 0 for int returns, false for boolean returns and null for everything else. It is
        // registered below as a Koin single so the sheet can obtain it.
        val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AdvanceJobAnalytics::class.java)) { _, m, _ ->
            if (m.returnType == Integer.TYPE) 0 else if (m.returnType == java.lang.Boolean.TYPE) false else null
        } as AdvanceJobAnalytics
        startKoin { modules(module { single { analytics } }) }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        AdvanceBookingIntroduceBottomSheet().show(controller.get().supportFragmentManager, "AdvanceBookingIntroduceBottomSheet")
        idle()

        compose.onNodeWithText("Advance booking introduce title").assertExists()
    }

    /**
     * A fixed wait with no condition: ten rounds, each advancing the looper 100 ms and then
     * sleeping 20 ms of real time.
     */
    private fun idle() = repeat(10) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20) }
}
