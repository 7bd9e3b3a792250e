package com.obsatix.comfort

import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Log
import android.view.View
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.obsatix.comfort.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The start command (README, "Start"): the app as Android starts it from its manifest (androidx.startup's
 * provider runs the initializers, then the launcher activity), pointed at the local backend. It writes what the
 * screen shows to target/start.png and the log to target/start.log; where the start stops short (a part not
 * yet in the build), the log says why.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    private val backend = BackendServer(0).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun theLauncherStartsOnTheSplashAndNavigatesOn() {
        LocalBackendSetting.apply(ApplicationProvider.getApplicationContext(), backend.baseUrl)
        FakeAndroidKeyStore.install()
        // Android's runtime handler for a crash (Crashlytics hands on to it), here one that logs it: the start stops there
        val crashes = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e; Log.e("StartTest", "the app crashed here", e) }
        try {
            // Robolectric creates the manifest's Application but not its content providers: androidx.startup's
            // provider runs the initializers (Koin, Guance, Datadog) as it does when the process starts, after Firebase's
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.obsatix.comfort.firebaseinitprovider")
            Robolectric.setupContentProvider(InitializationProvider::class.java)
            val controller = Robolectric.buildActivity(MainActivity::class.java)
            runCatching {
                controller.setup()
                ShadowLooper.idleMainLooper()
            }.onFailure { Log.e("StartTest", "the start stopped here", it) }
            val activity = controller.get()
            assertNotNull(GlobalContext.getOrNull())
            assertNotNull(activity.findViewById(R.id.ivZigSplash))

            // the splash loads its settings from the backend on background threads, then navigates on
            val deadline = System.currentTimeMillis() + 30_000
            while (activity.currentDestinationId == R.id.splashFragment && crashes.isEmpty() && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                runCatching { ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS) }
                    .onFailure { Log.e("StartTest", "the start stopped here", it) }
            }
            Log.i("StartTest", "destination: " + activity.resources.getResourceEntryName(activity.currentDestinationId!!))
            // a fresh install (no user, no unverified contact, no maintenance) is routed to the sign-in screen
            assertEquals(R.id.loginFragment, activity.currentDestinationId)

            val view = activity.window.decorView
            if (view.width == 0) {
                // the start stopped before the window was shown: lay the decor out at the screen's size
                val metrics = activity.resources.displayMetrics
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY)
                )
                view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            }
            val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } finally {
            File("target/start.log").writeText(
                ShadowLog.getLogs().joinToString("\n") { "${it.type} ${it.tag}: ${it.msg}" + (it.throwable?.let { t -> "\n" + t.stackTraceToString() } ?: "") }
            )
        }
    }
}
