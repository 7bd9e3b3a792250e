package com.ralrivio.auth.usecase

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.ralrivio.auth.prefs.AuthPrefsImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Jwt

/**
 * An install that kept its sign-in in plain prefs: the app's migration use case moves the sensitive keys into the
 * second store (an ordinary prefs file here: Robolectric has no Android keystore for the encrypted one) and
 * AuthPrefsImpl then reads the session from there.
 */
@RunWith(RobolectricTestRunner::class)
class MigrateSensitivePrefsUseCaseImplTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val plain = context.getSharedPreferences("plain", Context.MODE_PRIVATE)
    private val secure = context.getSharedPreferences("secure", Context.MODE_PRIVATE)

    @Test
    fun migrationMovesTheSessionOnceAndTheUserIdIsReadFromTheMovedToken() {
        val token = Jwt().issue("user-42", "udid-1", System.currentTimeMillis() / 1000, 3600)
        plain.edit().putString("NGP_ACCESS_TOKEN", token).putString("VERIFIED_MOBILE_NUMBER", "91234567")
            .putString("VERIFIED_COUNTRY_CODE", "65").commit()
        val helper = EncryptedPrefsMigrationHelperImpl(secure)
        val authPrefs = AuthPrefsImpl(plain, secure, helper)

        MigrateSensitivePrefsUseCaseImpl(authPrefs, helper).invoke()

        assertFalse(plain.contains("NGP_ACCESS_TOKEN"))
        assertFalse(plain.contains("VERIFIED_MOBILE_NUMBER"))
        assertTrue(plain.contains("VERIFIED_COUNTRY_CODE")) // not a sensitive key: stays where it was
        assertTrue(helper.isSensitiveDataMigrated)
        assertTrue(authPrefs.isTheUserLogin)
        assertEquals("user-42", authPrefs.userIdNgp)

        // a second run finds the data migrated and leaves a value written since then alone
        plain.edit().putString("NGP_ACCESS_TOKEN", "later").commit()
        MigrateSensitivePrefsUseCaseImpl(authPrefs, helper).invoke()
        assertEquals(token, authPrefs.ngpAccessToken)
        assertEquals("later", plain.getString("NGP_ACCESS_TOKEN", null))
    }
}
