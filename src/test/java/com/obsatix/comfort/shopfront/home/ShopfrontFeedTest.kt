/*
 * Builds the home's CMS path by hand: a Retrofit service aimed at the local backend, the network
 * and Room-backed local data sources, the repository, and the two shop front delegates. These go
 * into a ShopfrontViewModel whose other collaborators are proxies from inert. The first test runs
 * syncContentful, waits for the stored update time, then keeps the UI state collected until its
 * service-tile group has items, and checks their keys. The second test drives
 * ShopFrontUIDelegateImpl directly with a repository whose first read answers late, and checks
 * that the later read's result is the one kept.
 */
package com.obsatix.comfort.shopfront.home

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.obsatix.comfort.main.clevertap.ClevertapProfileUpdater
import com.obsatix.comfort.main.guance.GuanceSessionUpdater
import com.obsatix.comfort.shopfront.home.state.ShopfrontUiState
import com.ralrivio.cms.configuration.ShopFrontContentfulDelegateImpl
import com.ralrivio.cms.configuration.ShopFrontUIDelegateImpl
import com.ralrivio.cms.configuration.data.cache.CMSPrefsImpl
import com.ralrivio.cms.configuration.data.contentful.CMSLocalDataSourceImpl
import com.ralrivio.cms.configuration.data.contentful.CMSNetworkDataSourceImpl
import com.ralrivio.cms.configuration.data.contentful.CmsRepository
import com.ralrivio.cms.configuration.data.contentful.CmsRepositoryImpl
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.ContentfulUIDB
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontUIGroupItem
import com.ralrivio.cms.configuration.domain.contentful.shopfront.mapper.SFContentfulResponseMapper
import com.ralrivio.cms.configuration.domain.contentful.shopfront.mapper.ShopFrontUIDataItemMapper
import com.ralrivio.cms.configuration.domain.contentful.shopfront.mapper.ShopFrontUIGroupItemMapper
import com.ralrivio.cms.configuration.service.CmsAPIService
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.di.provideOkHttpRetrofit
import com.ralrivio.core.location.LocalLocationProvider
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import com.ralrivio.core.utils.moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting
import java.lang.reflect.Proxy
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The home feed job: the shop front view model syncs the CMS feed from the local backend into the CMS store and
 * shows its service tiles. The collaborators this path does not touch are inert stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ShopfrontFeedTest {
    private val backend = BackendServer(0).also { it.start() }
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * allowMainThreadQueries lifts Room's check that throws when a query runs on the main thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, ContentfulUIDB::class.java).allowMainThreadQueries().build()
    /**
     * The delegates launch into this scope. With a SupervisorJob, one failing child does not
     * cancel the others, and tearDown cancels them all at once.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @After
    fun tearDown() {
        // The scope is cancelled before the database closes, so no delegate coroutine is still
        // using it when it shuts.
        scope.cancel()
        db.close()
        backend.stop()
    }

    /** An interface whose calls answer empty: false, 0, "", an empty flow, or null. */
    private inline fun <reified T> inert(vararg answers: Pair<String, Any>): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            answers.toMap()[m.name] ?: when (m.returnType) {
                // A named answer, keyed by method name so that overloads share it, wins.
                // Otherwise, primitive returns get a value because a proxy that returns null for a
                // primitive throws when the result is unboxed. A Flow-typed return gets a fresh
                // MutableStateFlow holding null, which never completes, and any other reference
                // type gets null.
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                java.lang.Long.TYPE -> 0L
                String::class.java -> ""
                else -> if (Flow::class.java.isAssignableFrom(m.returnType)) MutableStateFlow(null) else null
            }
        } as T

    @Test
    fun homeFeedShowsTheCmsServiceTiles() {
        // Applied before the Retrofit service is built, so the contentBaseUrl read on the next
        // line points at the local backend.
        LocalBackendSetting.apply(context, backend.baseUrl)
        val service = provideOkHttpRetrofit(CdgUrlProvider(context).contentBaseUrl, moshi, OkHttpClient())
            .create(CmsAPIService::class.java)
        val cmsPrefs = CMSPrefsImpl(context.getSharedPreferences("shopfront_feed_test", Context.MODE_PRIVATE))
        val mapper = SFContentfulResponseMapper(context)
        val network = CMSNetworkDataSourceImpl(service, cmsPrefs, inert(), mapper)
        val local = CMSLocalDataSourceImpl(
            context, cmsPrefs, db, ShopFrontUIDataItemMapper(), ShopFrontUIGroupItemMapper(), mapper, inert(), inert(),
            CoroutineDispatcherProvider(Dispatchers.IO, Dispatchers.Default, Dispatchers.Unconfined)
        )
        val repository = CmsRepositoryImpl(network, local)
        val prefs = Prefs(context.getSharedPreferences("shopfront_feed_prefs", Context.MODE_PRIVATE), moshi)
        // The arguments are positional. Each inert() infers its interface from the parameter type
        // at its position, so reordering the constructor's parameters changes which proxy goes
        // where. The loyalty lazy throws if read, which fails the test if this path ever touches
        // loyalty data.
        val viewModel = ShopfrontViewModel(
            inert(), inert(), inert(), inert(), inert(),
            ShopFrontUIDelegateImpl(repository, scope), inert(),
            ShopFrontContentfulDelegateImpl(repository, network, cmsPrefs, lazy { error("no loyalty data on this path") }),
            inert(), inert(), inert(), inert(), prefs, inert(), cmsPrefs, inert(), inert(), inert(), inert(), inert(),
            inert(), inert(), LocalLocationProvider(), inert(), inert(), inert(), inert(), inert(), inert(), inert(),
            inert(), inert(), inert(), inert(), inert(), ClevertapProfileUpdater(null, prefs), GuanceSessionUpdater(),
        )

        // Polls for up to 20 seconds, advancing the main looper 100 ms and sleeping 20 ms per
        // round. It returns silently at the deadline, so the assertion afterwards is what reports
        // a timeout.
        fun idleUntil(done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 20_000
            while (!done() && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
                Thread.sleep(20)
            }
        }
        // Reads the current state only when it is Success, takes the first group whose typeName is
        // "serviceTile", and answers its items. On any other state, or when no such group exists,
        // it answers an empty list.
        fun tiles() = ((viewModel.shopfrontUiState.value as? ShopfrontUiState.Success)?.groupItems.orEmpty())
            .filterIsInstance<ShopFrontUIGroupItem>()
            .firstOrNull { it.typeName == "serviceTile" }?.items.orEmpty()

        // The sync stores the feed (and its update time) before the home screen starts watching the state.
        viewModel.syncContentful()
        // The last-updated time turns positive only once the sync has stored the feed. That is the
        // signal that the store holds data.
        idleUntil { cmsPrefs.getShopFrontComponentsLastUpdatedTime() > 0 }
        // A do-nothing subscriber stays on the main dispatcher while the tiles are awaited;
        // tiles() reads the state through value.
        val screen = CoroutineScope(Dispatchers.Main).launch { viewModel.shopfrontUiState.collect { } }
        idleUntil { tiles().isNotEmpty() }
        screen.cancel()

        // The backend's "rides" tile holds one service, shown as the home screen's one service tile.
        assertEquals(listOf("taxi"), viewModel.getCdgZigUIServiceTileList(tiles()).map { it.key })
    }

    /**
     * The home reads the stored feed on each load; a read that answers after a newer one (the bundled fallback, read
     * before the feed was stored) does not replace what the newer one showed.
     */
    @Test
    fun anOlderHomeReadThatAnswersLastDoesNotReplaceTheNewerOne() {
        // Two one-item lists that differ only by key, so the final state shows which read's answer
        // was kept.
        val bundled = listOf(ShopFrontUIGroupItem.empty().copy(key = "bundled"))
        val stored = listOf(ShopFrontUIGroupItem.empty().copy(key = "stored"))
        val firstRead = CountDownLatch(1)
        val olderReadAnswered = CountDownLatch(1)
        // The older read suspends, as the bundled fallback's read does (its parse runs on the IO dispatcher).
        val repository = object : CmsRepository by inert<CmsRepository>() {
            // The first call counts firstRead down, then suspends for a second before answering
            // bundled. Every later call answers stored at once. The finally counts
            // olderReadAnswered down even if the delay is cancelled, so the test's wait does not
            // sit out its five seconds in that case.
            override suspend fun getShopFrontComponents(): Flow<List<ShopFrontUIGroupItem>> {
                if (firstRead.count == 0L) return flowOf(stored)
                firstRead.countDown()
                try { delay(1_000) } finally { olderReadAnswered.countDown() }
                return flowOf(bundled)
            }
        }
        val delegate = ShopFrontUIDelegateImpl(repository, scope)

        // Waiting on firstRead makes the second load start only after the first has entered the
        // repository, so the newer read answers before the older one.
        delegate.loadHomeScreen()
        firstRead.await(5, TimeUnit.SECONDS)
        delegate.loadHomeScreen()
        olderReadAnswered.await(5, TimeUnit.SECONDS)
        // After the older read has returned, the half second gives the delegate time to handle its
        // result before homeUIData is read.
        Thread.sleep(500)

        // This holds only if the older read's bundled list never replaces the stored one, whether
        // the delegate drops it or the newer load cancels the older.
        assertEquals(listOf("stored"), delegate.homeUIData.value.map { it.key })
    }
}
