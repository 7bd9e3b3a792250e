package com.obsatix.comfort.airporttransfer

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.obsatix.comfort.FakeAndroidKeyStore
import com.obsatix.comfort.R
import com.obsatix.comfort.main.MainActivity
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.navigation.keys.AirportTransferKey
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting
import java.util.concurrent.TimeUnit

/**
 * Starts the app against [backend] and opens the airport transfer's host with [key] through the graph's global action,
 * with the first-time guideline seen or not ([guidelineSeen]: set once the start's sign-out cleared the settings);
 * the app's uncaught crashes go to [crashes]. Its host fragment.
 */
internal fun openTransfer(
    compose: ComposeTestRule, backend: BackendServer, key: AirportTransferKey, guidelineSeen: Boolean, crashes: MutableList<Throwable>,
): NavHostFragment {
    LocalBackendSetting.apply(ApplicationProvider.getApplicationContext(), backend.baseUrl)
    FakeAndroidKeyStore.install()
    Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e; Log.e("TransferHost", "crash", e) }
    Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.obsatix.comfort.firebaseinitprovider")
    Robolectric.setupContentProvider(InitializationProvider::class.java)
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
    waitFor(compose) { host.navController.currentDestination?.id != R.id.splashFragment }
    GlobalContext.get().get<Prefs>().isShowedAirportTransferGuideline = guidelineSeen
    host.navController.navigate(R.id.action_global_airportTransferFragment, AirportTransferArgs(key).toBundle())
    return host
}

/** The transfer's web view once it has loaded a page, running the screen's frames on [compose]'s clock. */
internal fun loadedWebView(compose: ComposeTestRule, host: NavHostFragment): WebView {
    var webView: WebView? = null
    waitFor(compose) {
        webView = host.childFragmentManager.primaryNavigationFragment?.view?.let(::webViewIn)
        webView?.let { shadowOf(it).lastLoadedUrl } != null
    }
    return webView!!
}

private fun webViewIn(view: View): WebView? = when (view) {
    is WebView -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewIn(view.getChildAt(it)) }
    else -> null
}

internal fun waitFor(compose: ComposeTestRule, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 30_000
    while (System.currentTimeMillis() < deadline && !condition()) {
        compose.mainClock.advanceTimeByFrame()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        Thread.sleep(50)
    }
}
