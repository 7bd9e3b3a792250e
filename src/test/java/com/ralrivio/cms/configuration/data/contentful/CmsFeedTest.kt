/*
 * Runs CMSNetworkDataSourceImpl against an in-process BackendServer, through a Retrofit
 * CmsAPIService built on the content base URL that CdgUrlProvider reads once LocalBackendSetting
 * has pointed the app at the server. The config repository is a reflection proxy that answers only
 * getContentfulTagNames and throws on any other method, so the test fails loudly if the source
 * starts reading other config. The first test reads the backend's own feed. The other two append a
 * service tile to the server's state before loading, then check how one service's fields are
 * mapped.
 */
package com.ralrivio.cms.configuration.data.contentful

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.ralrivio.cms.configuration.data.cache.CMSPrefsImpl
import com.ralrivio.cms.configuration.domain.contentful.shopfront.mapper.SFContentfulResponseMapper
import com.ralrivio.cms.configuration.service.CmsAPIService
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.di.provideOkHttpRetrofit
import com.ralrivio.core.utils.moshi
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting
import java.lang.reflect.Proxy
import java.time.Instant

/** The shop front CMS job: one feed page from the local backend, read the way the CMS Koin module joins the network source. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CmsFeedTest {
    /**
     * Port 0 lets the OS pick a free port; the server starts during construction, and JUnit builds
     * a new instance for each test, so every test gets its own server and feed state.
     */
    private val backend = BackendServer(0).also { it.start() }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun shopFrontPageIsReadFromTheCmsFeed() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Done before CdgUrlProvider is created on the next line, so contentBaseUrl points at this
        // test's server.
        LocalBackendSetting.apply(context, backend.baseUrl)
        val service = provideOkHttpRetrofit(CdgUrlProvider(context).contentBaseUrl, moshi, OkHttpClient())
            .create(CmsAPIService::class.java)
        // Only the configured Contentful tags are read from the config; blank means the default tags.
        val config = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ConfigDataContract.Repository::class.java)) { _, m, _ ->
            if (m.name == "getContentfulTagNames") "" else throw UnsupportedOperationException(m.name)
        } as ConfigDataContract.Repository
        // The same preferences file is used by networkSource() below.
        val prefs = CMSPrefsImpl(context.getSharedPreferences("cms_test", Context.MODE_PRIVATE))
        val source: CMSNetworkDataSource =
            CMSNetworkDataSourceImpl(service, prefs, config, SFContentfulResponseMapper(context))

        // Page offset 0 for "sg"; the !! makes a null page fail the test before any assertion
        // runs.
        val page = source.loadSFCMSData(0, "sg")!!

        // The service tile becomes a group row, and its service an item row under it; the account hub's menu is a container too.
        assertEquals(listOf("rides", "settings-account"), page.containerList.map { it.key })
        // The item's parentID is the tile's id ("tile-rides"), not its container key ("rides").
        assertEquals("tile-rides", page.uiDataList.single { it.key == "taxi" }.parentID)
        // The backend feed fits in one page, so no further page is signalled.
        assertFalse(page.hasNextPage)
    }

    /** A network source over the local backend, its Contentful tags blank (the default tags). */
    private fun networkSource(): CMSNetworkDataSource {
        // Same wiring as the first test: apply the backend URL, build the Retrofit service, and
        // stub the config to blank tags.
        val context = ApplicationProvider.getApplicationContext<Context>()
        LocalBackendSetting.apply(context, backend.baseUrl)
        val service = provideOkHttpRetrofit(CdgUrlProvider(context).contentBaseUrl, moshi, OkHttpClient())
            .create(CmsAPIService::class.java)
        val config = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ConfigDataContract.Repository::class.java)) { _, m, _ ->
            if (m.name == "getContentfulTagNames") "" else throw UnsupportedOperationException(m.name)
        } as ConfigDataContract.Repository
        val prefs = CMSPrefsImpl(context.getSharedPreferences("cms_test", Context.MODE_PRIVATE))
        return CMSNetworkDataSourceImpl(service, prefs, config, SFContentfulResponseMapper(context))
    }

    /** A service tile whose one service, "bike", carries the given fields. */
    private fun addServiceTile(service: JsonObject.() -> Unit) {
        // Appended to the server's feed entries, so it is returned next to the backend's own
        // entries on the next load.
        backend.state.cmsEntries += JsonObject().apply {
            addProperty("__typename", "serviceTile"); addProperty("id", "tile-bikes"); addProperty("key", "bikes")
            addProperty("title", "Bikes"); addProperty("index", 2); addProperty("enable", true)
            addProperty("updatedAt", "2026-01-01T00:00:00.000Z")
            add("service", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("__typename", "service"); addProperty("id", "service-bike"); addProperty("key", "bike")
                    addProperty("title", "Bike"); addProperty("enable", true)
                    // Runs after the fixed fields, so the caller can add fields or replace any of
                    // them.
                    service()
                })
            })
        }
    }

    @Test
    fun aServiceWhoseComingSoonIsNullIsStillRead() = runBlocking {
        addServiceTile {
            // An explicit JSON null, not a missing field.
            add("comingSoon", JsonNull.INSTANCE)
            addProperty("updatedAt", "2026-01-01T00:00:00.000Z")
        }

        val page = networkSource().loadSFCMSData(0, "sg")

        // The null is read as false, and the page is still produced; the safe calls turn a null
        // page into a failed equality check instead of a crash.
        assertEquals(false, page?.uiDataList?.single { it.key == "bike" }?.comingSoon)
    }

    @Test
    fun anUpdateAtNoonIsReadAsNoon() = runBlocking {
        // A time past midday, so the time of day is exercised and not just the date.
        addServiceTile { addProperty("comingSoon", false); addProperty("updatedAt", "2026-01-01T12:30:00.000Z") }

        val page = networkSource().loadSFCMSData(0, "sg")!!

        // The service's updatedAt must be epoch milliseconds of that same UTC instant, including
        // its 12:30 time of day.
        assertEquals(Instant.parse("2026-01-01T12:30:00Z").toEpochMilli(), page.uiDataList.single { it.key == "bike" }.updatedAt)
    }
}
