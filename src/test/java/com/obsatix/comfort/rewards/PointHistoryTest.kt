/*
 * Shows PointHistoryFragment in a bare FragmentActivity over a repository wired by hand to the
 * local backend's legacy points API, then waits for the entries seeded at the backend to appear.
 * showHistory starts Koin with a factory for the fragment's view model, so it must run after the
 * backend's history is set and only once per test. stop then ends Koin, the server and the
 * database. awaitShown polls the main looper and the Compose tree for a text, and each test
 * asserts after it so that a timeout still fails.
 */
package com.obsatix.comfort.rewards

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.fragment.app.FragmentActivity
import androidx.room.Room
import com.google.gson.Gson
import com.obsatix.comfort.rewards.pointshistory.PointHistoryFragment
import com.obsatix.comfort.rewards.pointshistory.PointHistoryViewModel
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.di.provideOkHttpRetrofit
import com.ralrivio.core.util.rx.AppScheduler
import com.ralrivio.loyalty_data.data_source.local.LoyaltyDatabase
import com.ralrivio.loyalty_data.data_source.remote.service.LoyaltyService
import com.ralrivio.taxi_data.api.service.CabRewardsService
import com.ralrivio.taxi_data.di.provideComfortRetrofit
import com.ralrivio.taxi_data.repository.cabrewards.CabRewardsLocalData
import com.ralrivio.taxi_data.repository.cabrewards.CabRewardsRemoteData
import com.ralrivio.taxi_data.repository.cabrewards.CabRewardsRepositoryImpl
import com.ralrivio.taxi_data.repository.settings.AppSettingDataContract
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting
import java.lang.reflect.Proxy

/**
 * Job: the rewards landing's points history. The member's points transactions come page by page from the local
 * backend (the legacy cab rewards API); the rewarded tab lists the earned ones under their month.
 */
@RunWith(RobolectricTestRunner::class)
class PointHistoryTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The backend is started and the app's URL settings are aimed at it during field
     * initialisation, before showHistory builds clients from those URLs.
     */
    private val server = BackendServer(0, log = {}).start().also { LocalBackendSetting.apply(context, it.baseUrl) }
    /**
     * allowMainThreadQueries lets Room run the queries that the main-looper idling drives; without
     * it Room rejects queries on the main thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, LoyaltyDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun stop() {
        // Koin is stopped first, so the next test's startKoin in showHistory does not find a
        // context still running.
        stopKoin()
        server.stop()
        db.close()
    }

    /** A stand-in answering only the flags named, each with the value given. */
    private inline fun <reified T> flags(vararg flags: Pair<String, Boolean>): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            flags.toMap()[m.name] ?: throw UnsupportedOperationException(m.name)
        } as T

    @Test
    fun theRewardedTabListsTheEarnedPointsUnderTheirMonth() {
        // The history is cleared first, so only the entries seeded here can appear.
        server.points.history.clear()
        // One earned entry of the bonus type, which the tab shows as Bonus Points under its month
        // heading.
        server.points.history += stubs.backend.PointsRoutes.Entry(200, "2026-03-02T10:00:00+08:00", "Bonus", "earned", "bonus", null)
        showHistory()
        awaitShown("Bonus Points")
        compose.onNodeWithText("Bonus Points").assertExists()
        compose.onNodeWithText("March").assertExists()
    }

    /**
     * The tall window lets the whole first page fit on screen, so the list reaches its end while
     * the test waits.
     */
    @Test
    @Config(qualifiers = "w411dp-h3000dp")
    fun theRewardedTabLoadsTheNextPageOnceTheFirstIsShown() {
        server.points.history.clear()
        // Ten entries, newest first from day 10 down to day 1, followed by one older entry that is
        // expected to arrive with a later page.
        for (day in 10 downTo 1) {
            server.points.history += stubs.backend.PointsRoutes.Entry(10, "2026-03-%02dT10:00:00+08:00".format(day), "Ride $day", "earned", null, null)
        }
        server.points.history += stubs.backend.PointsRoutes.Entry(20, "2026-02-27T10:00:00+08:00", "Older ride", "earned", null, null)
        showHistory()
        awaitShown("Older ride")
        compose.onNodeWithText("Older ride").assertExists()
    }

    /**
     * Polls up to 250 times, about five seconds, and returns quietly if the text never appears,
     * which leaves the caller's assertExists to fail.
     */
    private fun awaitShown(text: String) {
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (runCatching { compose.onNodeWithText(text).assertExists() }.isSuccess) break
            Thread.sleep(20)
        }
    }

    private fun showHistory() {
        val urls = CdgUrlProvider(context)
        val repository = CabRewardsRepositoryImpl(
            CabRewardsLocalData(db.loyaltyDao(), flags<AppSettingDataContract.Local>()),
            CabRewardsRemoteData(provideComfortRetrofit(urls.comfortApiUrl, Gson(), OkHttpClient()).create(CabRewardsService::class.java)),
            flags<ConfigDataContract.Repository>("isNgpEnabled" to false),
            provideOkHttpRetrofit(urls.ngpApiUrl, provideMoshi(), OkHttpClient()).create(LoyaltyService::class.java),
        )
        // The fragment gets its view model through Koin, so the factory over the repository built
        // here has to be registered before the fragment is added.
        startKoin { modules(module { factory { PointHistoryViewModel(repository, AppScheduler()) } }) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so its Compose content exists before
        // awaitShown starts polling.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, PointHistoryFragment()).commitNow()
    }
}
