/*
 * Wires AppSettingsRepository to in-memory Room databases, SharedPreferences and a Comfort
 * retrofit aimed at the local backend, then tests sign-out two ways. The first test calls the
 * repository's logout directly and checks what the server recorded. The second runs
 * SettingsViewModel.logout with a real ClearDatabaseUseCase and overridden settings methods. Each
 * side effect appends a label to one shared list. Collaborators are interface proxies: by default
 * they throw on any call, and some answer only what the test needs. A latch holds the settings
 * read until the main looper has been drained once, and the final list order proves the outcome is
 * reported last.
 */
package com.ralrivio.taxi_data.repository.settings

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.room.Room
import com.google.gson.Gson
import com.obsatix.comfort.data.local.prefs.PrefLocalDataSource
import com.obsatix.comfort.settings.SettingsViewModel
import com.obsatix.comfort.settings.usecase.ClearDatabaseUseCase
import com.ralrivio.cms.configuration.data.cache.CMSPrefs
import com.ralrivio.cms.configuration.data.contentful.CmsRepository
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.ContentfulUIDB
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.rx.Scheduler
import com.ralrivio.ngp.car_ride_data.data_source.local.NgpCarRideDatabase
import com.ralrivio.ngp.common_data.repository.NgpSettingRepository
import com.ralrivio.ngp.payment_data.data_source.local.PaymentDatabase
import com.ralrivio.taxi_data.di.provideComfortRetrofit
import com.ralrivio.taxi_data.local.db.ComfortDb
import com.ralrivio.taxi_data.local.entities.SettingsEntity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.create
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting

/**
 * The settings screen's sign-out (legacy path) through AppSettingsRepository: the verified number and country
 * code held locally go to the legacy logout call, against the local backend; the screen's view model reports the
 * sign-out only once the account data is cleared.
 */
@RunWith(RobolectricTestRunner::class)
class AppSettingsRepositoryAgainstBackendTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = BackendServer(0, log = {}).start().also { LocalBackendSetting.apply(context, it.baseUrl) }
    /**
     * None of these four builders allow main-thread queries, so the databases are touched only off
     * the test thread. carRideDb and paymentDb are used only by ClearDatabaseUseCase in the second
     * test.
     */
    private val comfortDb = Room.inMemoryDatabaseBuilder(context, ComfortDb::class.java).build()
    private val contentfulDb = Room.inMemoryDatabaseBuilder(context, ContentfulUIDB::class.java).build()
    private val carRideDb = Room.inMemoryDatabaseBuilder(context, NgpCarRideDatabase::class.java).build()
    private val paymentDb = Room.inMemoryDatabaseBuilder(context, PaymentDatabase::class.java).build()

    /**
     * The answer lambda sees only the method name, never the arguments. It is crossinline because
     * it runs inside the InvocationHandler, where a non-local return is not allowed.
     */
    private inline fun <reified T> proxy(crossinline answer: (String) -> Any? = { throw UnsupportedOperationException(it) }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    /**
     * Matches by method name: only the two verified-number getters answer, and any other call
     * throws.
     */
    private val authPrefs = proxy<AuthPrefs>({ name ->
        when (name) {
            "getVerifiedMobileNumber" -> "91234567"
            "getVerifiedCountryCode" -> "65"
            else -> throw UnsupportedOperationException(name)
        }
    })
    private val prefs = Prefs(context.getSharedPreferences("s", Context.MODE_PRIVATE), provideMoshi())
    private val local = AppSettingsLocalData(context, Gson(), prefs,
        authPrefs, comfortDb, proxy<CMSPrefs>(), contentfulDb, proxy<NgpSettingRepository>())
    /**
     * create() infers the service type from AppSettingsRemoteData's constructor parameter.
     */
    private val remote = AppSettingsRemoteData(provideComfortRetrofit(CdgUrlProvider(context).comfortApiUrl, Gson(), OkHttpClient()).create())
    private val repository = AppSettingsRepository(local, remote, proxy<PrefLocalDataSource>())

    /**
     * All four databases and the server are released after each test.
     */
    @After
    fun stop() {
        comfortDb.close()
        contentfulDb.close()
        carRideDb.close()
        paymentDb.close()
        server.stop()
    }

    @Test
    fun logoutSendsTheVerifiedNumberAndCountryCode() {
        // The local backend answers the logout with responseCode 0.
        assertEquals(0, repository.logout().blockingGet().responseCode)
        // The server records each logout as a (country code, number) pair. One entry proves
        // exactly one call was made with the values from authPrefs.
        assertEquals(listOf("65" to "91234567"), server.comfort.logouts)
    }

    @Test
    fun settingsScreenReportsTheLogoutOnlyOnceTheAccountDataIsCleared() {
        // Synchronized because labels can be added from Dispatchers.IO threads while the test
        // thread later reads the list.
        val steps = Collections.synchronizedList(mutableListOf<String>())
        // Starts closed. It is opened only after the first idle, so getSettingsEntity blocks until
        // then, or for at most 10 seconds.
        val settingsRead = CountDownLatch(1)
        // Delegates every call to the real repository except the three overridden settings
        // methods.
        val settings = object : AppSettingDataContract.Repository by repository {
            // An empty MutableLiveData, so observers of the settings never receive a value.
            override fun getSettingsLiveData(): LiveData<SettingsEntity> = MutableLiveData()
            // Waits on the latch, then returns settings parsed from JSON that sets only
            // otpMaxRequestCount to 5.
            override fun getSettingsEntity(): SettingsEntity {
                settingsRead.await(10, TimeUnit.SECONDS)
                return Gson().fromJson("""{"otpMaxRequestCount":5}""", SettingsEntity::class.java)
            }
            // Stores nothing and only records that a save happened.
            override fun saveSettings(settingsEntity: SettingsEntity) { steps += "settings kept" }
        }
        // Returns null for every call and records "prefs cleared" only for clearAll.
        val signedInPrefs = proxy<AuthPrefs>({ name -> if (name == "clearAll") steps.add("prefs cleared"); null })
        // This CmsRepository proxy records "database cleared" on any method call. The expected
        // list holds it once, so the use case must make exactly one CmsRepository call.
        val clearDatabase = ClearDatabaseUseCase(proxy<CmsRepository>({ steps.add("database cleared"); null }), prefs, comfortDb,
            proxy<CMSPrefs>({ null }), contentfulDb, carRideDb, paymentDb, Dispatchers.IO)
        // Every Rx scheduler is trampoline, so Rx work runs on the subscribing thread at once
        // instead of being handed to other threads.
        val scheduler = object : Scheduler {
            override fun computation(): io.reactivex.Scheduler = Schedulers.trampoline()
            override fun io(): io.reactivex.Scheduler = Schedulers.trampoline()
            override fun mainThread(): io.reactivex.Scheduler = Schedulers.trampoline()
        }
        // The ConfigDataContract proxy returns false for every method. The untyped proxy()
        // arguments throw if they are ever called.
        val viewModel = SettingsViewModel(settings, proxy(), proxy(), proxy<ConfigDataContract.Repository>({ false }),
            CompositeDisposable(), scheduler, signedInPrefs, clearDatabase, proxy())
        // observeForever needs no lifecycle owner, and every emission of logoutOutcome appends
        // "reported".
        viewModel.logoutOutcome.observeForever { steps += "reported" }

        viewModel.logout()
        // Drains main-looper work posted so far while getSettingsEntity is still blocked on the
        // latch.
        shadowOf(Looper.getMainLooper()).idle()
        // Releases the blocked settings read, letting the sign-out continue.
        settingsRead.countDown()
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to 10 seconds, idling the main looper each time so values posted to
        // logoutOutcome are delivered.
        while (viewModel.logoutOutcome.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertTrue(viewModel.logoutOutcome.value is Outcome.Success)
        // The exact order shows the outcome was reported only after the database, prefs and
        // settings steps finished.
        assertEquals(listOf("database cleared", "prefs cleared", "settings kept", "reported"), steps)
    }
}
