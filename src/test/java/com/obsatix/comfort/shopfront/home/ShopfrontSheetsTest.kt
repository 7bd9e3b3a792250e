package com.obsatix.comfort.shopfront.home

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.obsatix.comfort.shopfront.bottomsheet.VerifyEmailBottomSheet
import java.util.concurrent.TimeUnit
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The shop front's sheets on their own, in a plain activity: a sheet that is showing when the screen is recreated
 * (a rotation) comes back as it was.
 */
@RunWith(RobolectricTestRunner::class)
class ShopfrontSheetsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theVerifyEmailSheetKeepsItsAddressWhenRecreated() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        VerifyEmailBottomSheet(email = "rider@example.com")
            .show(controller.get().supportFragmentManager, "VerifyEmailBottomSheet")
        idle()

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

    private fun idle() = repeat(10) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20) }
}
