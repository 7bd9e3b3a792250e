/*
 * Wires the whole shop front read path: a network source over the local backend and
 * CMSLocalDataSourceImpl over an in-memory Room ContentfulUIDB, joined by CmsRepositoryImpl.
 * loadShopFrontComponents fetches the feed and stores it. getShopFrontComponents and
 * getStringByKey then read it back from the database. Collaborators the test does not exercise are
 * reflection proxies built by stub(). The second test drops the ride detail ads table and runs
 * Room's generated 6-to-7 auto-migration to check that the table is recreated in a shape its DAO
 * can query.
 */
package com.ralrivio.cms.configuration.data.contentful

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.test.core.app.ApplicationProvider
import com.ralrivio.cms.configuration.data.cache.CMSPrefsImpl
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.ContentfulUIDB
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.entities.RideDetailAdsEntity
import com.ralrivio.cms.configuration.domain.contentful.shopfront.mapper.SFContentfulResponseMapper
import com.ralrivio.cms.configuration.domain.contentful.shopfront.mapper.ShopFrontUIDataItemMapper
import com.ralrivio.cms.configuration.domain.contentful.shopfront.mapper.ShopFrontUIGroupItemMapper
import com.ralrivio.cms.configuration.service.CmsAPIService
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.di.provideOkHttpRetrofit
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import com.ralrivio.core.utils.moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting
import java.lang.reflect.Proxy

/** The CMS store job: the shop front feed from the local backend is stored in the Room database and read back. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CmsStoreTest {
    /**
     * Port 0 picks a free port; JUnit creates a new instance per test, so each test has a fresh
     * server and a fresh empty database.
     */
    private val backend = BackendServer(0).also { it.start() }
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Main-thread queries are allowed because the tests call the DAO directly from runBlocking on
     * the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, ContentfulUIDB::class.java).allowMainThreadQueries().build()

    @After
    fun tearDown() {
        db.close()
        backend.stop()
    }

    /**
     * Answers are matched by method name only, so overloads share one answer. Methods with no
     * answer that return void do nothing, and any other unanswered method throws. That includes
     * toString, equals and hashCode, which a proxy also routes through this handler.
     */
    private inline fun <reified T> stub(vararg answers: Pair<String, Any>): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            answers.toMap()[m.name] ?: if (m.returnType == Void.TYPE) null else throw UnsupportedOperationException(m.name)
        } as T

    @Test
    fun shopFrontFeedIsStoredAndReadBack() = runBlocking {
        LocalBackendSetting.apply(context, backend.baseUrl)
        val service = provideOkHttpRetrofit(CdgUrlProvider(context).contentBaseUrl, moshi, OkHttpClient())
            .create(CmsAPIService::class.java)
        // Only these two config reads are answered: blank Contentful tags and the airport ride
        // flag off.
        val config = stub<ConfigDataContract.Repository>("getContentfulTagNames" to "", "isAirportRideEnabled" to false)
        val prefs = CMSPrefsImpl(context.getSharedPreferences("cms_store_test", Context.MODE_PRIVATE))
        val mapper = SFContentfulResponseMapper(context)
        val local = CMSLocalDataSourceImpl(
            context, prefs, db, ShopFrontUIDataItemMapper(), ShopFrontUIGroupItemMapper(), mapper,
            stub<RalriVioAnalytics>(), config,
            CoroutineDispatcherProvider(Dispatchers.IO, Dispatchers.Default, Dispatchers.Unconfined)
        )
        // The network and local sources share one prefs instance and one mapper, so the stored
        // update time is visible to both.
        val repository = CmsRepositoryImpl(CMSNetworkDataSourceImpl(service, prefs, config, mapper), local)

        // The load must report success before anything is read back.
        assertTrue(repository.loadShopFrontComponents("sg"))

        // The tile's service comes back from the item table as a home screen service tile...
        val home = repository.getShopFrontComponents().first()
        // Only the serviceTile entry is checked; it must hold exactly one item, "taxi".
        assertEquals(listOf("taxi"), home.first { it.typeName == "serviceTile" }.items.map { it.key })
        // ...and under its group row, looked up by the group's id.
        assertEquals(listOf("taxi"), repository.getStringByKey("tile-rides")?.items?.map { it.key })
        // The feed's update time is kept, so the next check compares against it.
        assertTrue(prefs.getShopFrontComponentsLastUpdatedTime() > 0)
    }

    @Test
    fun sixToSevenUpgradeCreatesTheAdsTableTheDaoReads() = runBlocking {
        // A version 6 install has no ride detail ads table yet; the 6 to 7 step adds it.
        val sqlite = db.openHelper.writableDatabase
        // Makes the current-version database look like a version 6 install, which lacks this
        // table.
        sqlite.execSQL("DROP TABLE `ride_detail_ads_table`")
        // Room generates this migration class, so it is loaded by name and its constructor made
        // accessible; renaming the database class or changing the version numbers breaks this
        // lookup.
        val migration = Class.forName("com.ralrivio.cms.configuration.domain.contentful.shopfront.database.ContentfulUIDB_AutoMigration_6_7_Impl")
            .getDeclaredConstructor().also { it.isAccessible = true }.newInstance() as Migration

        migration.migrate(sqlite)

        // An empty list, rather than an exception, shows the migration created the table with the
        // columns the DAO query expects.
        assertEquals(emptyList<RideDetailAdsEntity>(), db.getRideDetailAdsDao().getAll())
    }
}
