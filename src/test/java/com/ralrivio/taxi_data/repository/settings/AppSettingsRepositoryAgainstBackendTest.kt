package com.ralrivio.taxi_data.repository.settings

import android.content.Context
import androidx.room.Room
import com.google.gson.Gson
import com.obsatix.comfort.data.local.prefs.PrefLocalDataSource
import com.ralrivio.cms.configuration.data.cache.CMSPrefs
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.ContentfulUIDB
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.ngp.common_data.repository.NgpSettingRepository
import com.ralrivio.taxi_data.di.provideComfortRetrofit
import com.ralrivio.taxi_data.local.db.ComfortDb
import java.lang.reflect.Proxy
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.create
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting

/**
 * The settings screen's sign-out (legacy path) through AppSettingsRepository: the verified number and country
 * code held locally go to the legacy logout call, against the local backend.
 */
@RunWith(RobolectricTestRunner::class)
class AppSettingsRepositoryAgainstBackendTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = BackendServer(0, log = {}).start().also { LocalBackendSetting.apply(context, it.baseUrl) }
    private val comfortDb = Room.inMemoryDatabaseBuilder(context, ComfortDb::class.java).build()
    private val contentfulDb = Room.inMemoryDatabaseBuilder(context, ContentfulUIDB::class.java).build()

    private inline fun <reified T> proxy(crossinline answer: (String) -> Any? = { throw UnsupportedOperationException(it) }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    @After
    fun stop() {
        comfortDb.close()
        contentfulDb.close()
        server.stop()
    }

    @Test
    fun logoutSendsTheVerifiedNumberAndCountryCode() {
        val authPrefs = proxy<AuthPrefs>({ name ->
            when (name) {
                "getVerifiedMobileNumber" -> "91234567"
                "getVerifiedCountryCode" -> "65"
                else -> throw UnsupportedOperationException(name)
            }
        })
        val local = AppSettingsLocalData(context, Gson(), Prefs(context.getSharedPreferences("s", Context.MODE_PRIVATE), provideMoshi()),
            authPrefs, comfortDb, proxy<CMSPrefs>(), contentfulDb, proxy<NgpSettingRepository>())
        val remote = AppSettingsRemoteData(provideComfortRetrofit(CdgUrlProvider(context).comfortApiUrl, Gson(), OkHttpClient()).create())
        val repository = AppSettingsRepository(local, remote, proxy<PrefLocalDataSource>())

        assertEquals(0, repository.logout().blockingGet().responseCode)
        assertEquals(listOf("65" to "91234567"), server.comfort.logouts)
    }
}
