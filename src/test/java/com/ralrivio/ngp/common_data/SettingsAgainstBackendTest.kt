/*
 * Builds the setting repository from real parts and points all of them at a local backend server
 * started for each test instance. The parts are Retrofit services on the base URLs the URL
 * providers derive, an in-memory Room database, shared-preference stores and Firebase instances.
 * The server's request log is collected into a list, so a test can count calls by method and path.
 * The boot-settings test controls cache freshness through a remote config value, and teardown
 * resets that value so a later test does not inherit it.
 */
package com.ralrivio.ngp.common_data

import android.content.Context
import androidx.room.Room
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.config.RemoteConfigDataSource
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.common_data.data_source.local.db.CommonDb
import com.ralrivio.ngp.common_data.data_source.local.prefs.CommonPrefsImpl
import com.ralrivio.ngp.common_data.data_source.remote.service.CommonSettingService
import com.ralrivio.ngp.common_data.data_source.remote.service.NewSettingService
import com.ralrivio.ngp.common_data.data_source.remote.service.PaxSettingService
import com.ralrivio.ngp.common_data.repository.NgpSettingRepositoryImpl
import com.ralrivio.ngp.common_data.use_case.GetCountryListUseCaseImpl
import com.ralrivio.ngp.common_data.use_case.GetSettingUseCaseImpl
import com.ralrivio.ngp.core_network.client.error_handling.provideNgpErrorsCallAdapter
import com.ralrivio.ngp.core_network.utils.NgpUrlProvider
import com.ralrivio.ngp.core_util.NgpConstants.Service
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting

/**
 * The boot settings and the sign-in country list through the common data layer (setting repository, its
 * Room cache and prefs), on the base URLs the app's environment setting gives, against the local backend.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsAgainstBackendTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The server's log callback appends each request line here; the list is synchronized so those
     * appends and the test's reads may come from different threads.
     */
    private val log = Collections.synchronizedList(mutableListOf<String>())
    /**
     * Port 0 lets the OS pick a free port. Kotlin runs property initialisers in declaration order,
     * so the base URL is stored in the environment setting before the repository below asks the
     * URL providers for base URLs.
     */
    private val server = BackendServer(0, log = { log += it }).start().also { LocalBackendSetting.apply(context, it.baseUrl) }
    private val urls = NgpUrlProvider(CdgUrlProvider(context))
    private val moshi = provideMoshi()
    /**
     * allowMainThreadQueries keeps Room from rejecting DAO calls made on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, CommonDb::class.java).allowMainThreadQueries().build()
    private val prefs = Prefs(context.getSharedPreferences("test", Context.MODE_PRIVATE), moshi)

    @After
    fun stop() {
        // FirebaseRemoteConfig.getInstance() returns one shared instance that outlives this test
        // instance, so the expiry is set back to 0 here.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(SETTINGS_EXPIRY to 0L))
        db.close()
        server.stop()
    }

    /** Retrofit as the NGP Retrofits are built: the errors call adapter, Gson then Moshi. */
    private fun retrofit(baseUrl: String): Retrofit = Retrofit.Builder().baseUrl(baseUrl).client(OkHttpClient())
        .addCallAdapterFactory(provideNgpErrorsCallAdapter(moshi))
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    /**
     * Each service gets its own Retrofit on its own base URL: pax and common through
     * NgpUrlProvider, the new settings service on CdgUrlProvider's ngpApiUrl.
     */
    private val repository = NgpSettingRepositoryImpl(
        retrofit(urls.generateBaseUrl(Service.PAX)).create(PaxSettingService::class.java),
        retrofit(urls.generateBaseUrl(Service.COMMON)).create(CommonSettingService::class.java),
        RemoteConfigDataSource(prefs, moshi),
        prefs,
        db.settingsDao(),
        db.securityPromptConfigsDao(),
        db,
        CommonPrefsImpl(context.getSharedPreferences("common", Context.MODE_PRIVATE)),
        FirebaseAnalytics.getInstance(context),
        Dispatchers.IO,
        retrofit(CdgUrlProvider(context).ngpApiUrl).create(NewSettingService::class.java),
    )

    @Test
    fun bootSettingsAreFetchedOnceThenServedFromTheCacheWithTheLegalLinksKept() = runBlocking {
        // Stored settings count as fresh for an hour (the remote config value the repository reads)
        FirebaseRemoteConfig.getInstance().run { setValuesForTest(mapOf(SETTINGS_EXPIRY to 3600L)); activate() }
        val getSetting = GetSettingUseCaseImpl(repository)

        // Both reads pass false and the current time. With expiry at 3600 seconds, the second read
        // is expected to be served from the cache, which the count of pax settings GET requests
        // checks.
        val first = getSetting(false, System.currentTimeMillis()).first() as Result.Success
        val second = getSetting(false, System.currentTimeMillis()).first() as Result.Success

        assertEquals(5, first.data.otpMaxReq)
        assertEquals(first.data, second.data)
        assertEquals(1, log.count { it.startsWith("GET /pdcp/pax/v1.0/settings") })
        // The terms link must also be written to prefs. Its prefix must be the local server's base
        // URL, so a link pointing at any other host fails.
        assertEquals(second.data.termsOfServiceUrl, prefs.termsAndConditionsUrl)
        assertEquals(server.baseUrl, second.data.termsOfServiceUrl.substring(0, server.baseUrl.length))
    }

    @Test
    fun countryListComesFromTheCommonSettings() = runBlocking {
        // No expiry is set up for this read.
        val countries = (GetCountryListUseCaseImpl(repository)() as Result.Success).data

        assertEquals(listOf("Singapore"), countries.map { it.name })
        // single() fails if more than one country comes back, so with the name check the list is
        // pinned to one entry.
        assertEquals("65", countries.single().code)
    }

    @Test
    fun oldestSettingIsNullBeforeAnySettingIsSaved() = runBlocking {
        // On a fresh in-memory database nothing has been saved, so the first value the query emits
        // is expected to be null.
        assertNull(repository.getOldestSetting(System.currentTimeMillis()).first())
    }

    private companion object {
        /**
         * Remote config key the test uses as settings expiry in seconds: 3600 means one hour, and
         * 0 is restored after each test.
         */
        const val SETTINGS_EXPIRY = "app_last_sync_up_settings_api_timestamp_in_seconds"
    }
}
