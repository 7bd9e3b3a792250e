package com.obsatix.comfort.main

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.gson.JsonObject
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import com.ralrivio.cms.configuration.ShopFrontContentfulDelegate
import java.util.Collections
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/**
 * Job 126: once the home shows, the app enqueues its shop-front CMS fetch workers; WorkManager builds them through
 * Koin's factory and they fetch the CMS content from the local backend into the app's store, after which the
 * delegate needs neither a whole-set load nor the CMS's seasonal tile again.
 */
@RunWith(RobolectricTestRunner::class)
class ContentPrefetchLauncherTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val log = Collections.synchronizedList(mutableListOf<String>())
    private val backend = BackendServer(0, log = { log += it }).start()

    @After
    fun tearDown() { backend.stop(); stopKoin(); Thread.setDefaultUncaughtExceptionHandler(null) }

    private fun state(name: String): WorkInfo.State? =
        WorkManager.getInstance(ApplicationProvider.getApplicationContext()).getWorkInfosForUniqueWork(name).get().singleOrNull()?.state

    @Test
    fun theHomeEnqueuesTheCmsFetchWorkersAndTheyFillTheStore() {
        // WorkManager runs work in-process only in the default process, the application's process name: a device sets
        // it (the package name when the manifest names none); Robolectric leaves it null
        val app = ApplicationProvider.getApplicationContext<android.content.Context>()
        app.applicationInfo.processName = app.packageName
        backend.state.cmsEntries += JsonObject().apply {
            addProperty("__typename", "seasonalTile"); addProperty("title", "Festive rides"); addProperty("text", "Ride home for the holidays")
            addProperty("updatedAt", "2026-12-01T00:00:00.000Z")
        }
        signInFromLauncher(compose, backend, "91230126")
        val names = listOf("ShopFrontContentfulFetchWorker", "ShopFrontTilesFetchWorker")
        assertTrue(names.map { state(it) }.toString() + log, waitUntil(60_000) { names.all { state(it)?.isFinished == true } })
        assertTrue(names.map { state(it) }.toString(), names.all { state(it) == WorkInfo.State.SUCCEEDED })
        assertTrue(log.toString(), synchronized(log) { log.any { it.contains("/content/feed/v1.0/cms") } })
        val delegate = GlobalContext.get().get<ShopFrontContentfulDelegate>()
        assertFalse(runBlocking { delegate.shouldLoadWholeSet() || delegate.isSeasonalTileDataNeeded() })
    }
}
