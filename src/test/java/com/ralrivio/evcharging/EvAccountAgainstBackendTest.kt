/*
 * Drives the EV sign-in and password-recovery view models against a local backend server, checking
 * both the view-model state and what the server recorded. The server starts on port 0, and its
 * base URL is applied to the app's settings before the Retrofit service is built from
 * CdgUrlProvider. Field initializers run in declaration order, so that order holds. The repository
 * writes through an in-memory DataStorePrefs, so a test can inspect the stored access token
 * directly. Each test fires events, then polls the view model's state through awaitMain until the
 * expected flag appears.
 */
package com.ralrivio.evcharging

import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.Preferences
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.data.prefs.DataStorePrefs
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.di.provideOkHttpRetrofit
import com.ralrivio.evcharging.ui.login.LoginEvent
import com.ralrivio.evcharging.ui.login.LoginViewModel
import com.ralrivio.evcharging.ui.recover_password.RecoverPasswordEvent
import com.ralrivio.evcharging.ui.recover_password.RecoverPasswordViewModel
import com.ralrivio.evcharging_data.api.VirtaPartnerService
import com.ralrivio.evcharging_data.repository.login.LoginRepositoryImpl
import com.ralrivio.evcharging_data.storage.DataStoreKeys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting

/** Job 102: signing in to the charging account and recovering its password, through the EV view models, against the local backend. */
@RunWith(RobolectricTestRunner::class)
class EvAccountAgainstBackendTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Port 0 lets the server pick a free port. The `also` writes its URL to the settings before
     * the service field below reads the quaternary URL.
     */
    private val server = BackendServer(0, log = {}).start().also { LocalBackendSetting.apply(context, it.baseUrl) }
    private val service = provideOkHttpRetrofit(CdgUrlProvider(context).quaternaryApiUrl, provideMoshi(), OkHttpClient())
        .create(VirtaPartnerService::class.java)

    /** Keeps what is stored, as the app's data store does. */
    private val stored = HashMap<Preferences.Key<*>, Any>()
    /**
     * Getters emit a single value: the stored one, or "", 0 or false when the key is missing or
     * holds another type.
     */
    private val prefs = object : DataStorePrefs {
        override fun setStringData(key: Preferences.Key<String>, value: String) { stored[key] = value }
        override fun setIntData(key: Preferences.Key<Int>, value: Int) { stored[key] = value }
        override fun setBooleanData(key: Preferences.Key<Boolean>, value: Boolean) { stored[key] = value }
        override fun getStringData(key: Preferences.Key<String>): Flow<String> = flowOf(stored[key] as? String ?: "")
        override fun getIntData(key: Preferences.Key<Int>): Flow<Int> = flowOf(stored[key] as? Int ?: 0)
        override fun getBooleanData(key: Preferences.Key<Boolean>): Flow<Boolean> = flowOf(stored[key] as? Boolean ?: false)
        override fun clearAll() = stored.clear()
    }
    private val repository = LoginRepositoryImpl(service, prefs)

    @After
    fun stop() = server.stop()

    /**
     * Each round runs the queued main-looper work, then reads the value. After 10 s it returns the
     * last value even if `done` never held, so the assertion that follows reports the failure.
     */
    private fun <T> awaitMain(read: () -> T, done: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = read()
            if (done(value) || System.currentTimeMillis() > end) return value
            Thread.sleep(20)
        }
    }

    @Test
    fun signInKeepsTokenAndWrongPasswordShowsError() {
        // A wrong password comes first: it must set an error and leave the store empty, so a
        // failed login saves no token.
        val wrong = LoginViewModel(repository, Dispatchers.IO)
        wrong.handleEvent(LoginEvent.EmailChanged("driver@example.com"))
        wrong.handleEvent(LoginEvent.PasswordChanged("nope"))
        wrong.handleEvent(LoginEvent.Login)
        assertNotNull(awaitMain({ wrong.loginState.value }) { it.error != null }.error)
        assertTrue(stored.isEmpty())

        val viewModel = LoginViewModel(repository, Dispatchers.IO)
        viewModel.handleEvent(LoginEvent.EmailChanged("driver@example.com"))
        viewModel.handleEvent(LoginEvent.PasswordChanged("charge-1234"))
        // Form validity is checked once both fields are set, before Login is sent.
        assertTrue(viewModel.loginState.value.isFormValid())
        viewModel.handleEvent(LoginEvent.Login)
        assertTrue(awaitMain({ viewModel.loginState.value }) { it.isLoggedIn }.isLoggedIn)
        // The stored access token must be one the server issued for this email. The server's token
        // map links each token to its account.
        assertEquals("driver@example.com", server.ev.tokens[stored[DataStoreKeys.accessToken]])
    }

    @Test
    fun recoverPasswordSendsMailForKnownAccount() {
        val viewModel = RecoverPasswordViewModel(repository, Dispatchers.IO)
        viewModel.handleEvent(RecoverPasswordEvent.EmailChanged("driver@example.com"))
        viewModel.handleEvent(RecoverPasswordEvent.Submit)
        assertTrue(awaitMain({ viewModel.recoverPasswordUiState.value }) { it.isSuccessful }.isSuccessful)
        // The server logs each recovery mail it sends, so exactly one entry shows a single request
        // reached it for this account.
        assertEquals(listOf("driver@example.com"), server.ev.recoveryMails)
    }
}
