/*
 * Exercises the NOF SDK's registration web view screen and its housekeeping scheduler under
 * Robolectric. Each screen test first initialises NofService with loopback URLs and placeholder
 * keys, creates a Registration whose callback records the outcome, then starts the screen through
 * its package-scoped action. The tests check the code reported when the page can't be requested,
 * the code reported when a page response can't be read, and which URLs the web view client
 * overrides. The scheduler test holds HousekeepScheduler's class lock while the task starts, so
 * the job must not run until the lock is released.
 */
package com.quamera.nofsdk.request

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.quamera.nofsdk.core.HousekeepJob
import com.quamera.nofsdk.core.HousekeepScheduler
import com.quamera.nofsdk.model.PublicKeyComponent
import com.quamera.nofsdk.model.PublicKeySet
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The registration screen the SDK's Registration starts by "<package>.action.nofregistration": when the
 * registration page can't be requested (no NETS session: the map login fails), the registration in progress is
 * told 9979 (failed to connect). The SDK's housekeeping takes its pending jobs under the scheduler's lock.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NofRegistrationScreenTest {

    @Test
    fun aRegistrationPageThatCannotBeRequestedFailsTheRegistration() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // NofService is initialised before the screen is started, since the screen is built over
        // the service's settings.
        NofService.initialize(app, "http://127.0.0.1:9/", "http://127.0.0.1:9/nof", "app", "secret",
            PublicKeySet(PublicKeyComponent("1", "010001", "00")), 0, object : StatusCallback<String, String> {
                override fun success(result: String?) = Unit
                override fun failure(result: String?) = Unit
            })
        // The latch is released by either outcome, so the wait below ends on success or on
        // failure.
        val done = CountDownLatch(1)
        var failure: String? = null
        // The callback is set on the Registration before the screen starts, so the screen's
        // outcome reaches it.
        Registration("mid", "muid").callback = object : StatusCallback<String, String> {
            override fun success(result: String?) = done.countDown()
            override fun failure(result: String?) {
                failure = result
                done.countDown()
            }
        }

        // The intent is limited to the app's own package, so it resolves to the SDK's registration
        // activity.
        Robolectric.buildActivity(NofRegistrationWebViewActivity::class.java,
            Intent(app.packageName + ".action.nofregistration").setPackage(app.packageName)).setup()
        // Polls for up to ten seconds: each pass runs 100 ms of main-looper work, then waits 50 ms
        // on the latch, and it stops early once the latch reaches zero.
        val deadline = System.currentTimeMillis() + 10_000
        while (done.count > 0 && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            done.await(50, TimeUnit.MILLISECONDS)
        }

        assertEquals("9979", failure)
    }

    @Test
    fun aRegistrationResponseThatCannotBeReadFailsTheRegistration() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        NofService.initialize(app, "http://127.0.0.1:9/", "http://127.0.0.1:9/nof", "app", "secret",
            PublicKeySet(PublicKeyComponent("1", "010001", "00")), 0, object : StatusCallback<String, String> {
                override fun success(result: String?) = Unit
                override fun failure(result: String?) = Unit
            })
        var failure: String? = null
        Registration("mid", "muid").callback = object : StatusCallback<String, String> {
            override fun success(result: String?) = Unit
            override fun failure(result: String?) {
                // Only the first failure is kept, so a later failure from the same flow cannot
                // overwrite the code checked below.
                if (failure == null) failure = result
            }
        }
        val activity = Robolectric.buildActivity(NofRegistrationWebViewActivity::class.java,
            Intent(app.packageName + ".action.nofregistration").setPackage(app.packageName)).setup().get()

        // the page hands back its response, which no NETS session here can decrypt
        activity.WebViewBridge(activity.dataFragment).processSecureResponse("{\"payload\":\"00\"}")

        // Code 9996 is the one the registration must receive when the response can't be read.
        assertEquals("9996", failure)
    }

    @Test
    fun aResendLinkOnAnotherHostDoesNotLoadInsideTheRegistrationPage() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        NofService.initialize(app, "http://127.0.0.1:9/", "http://127.0.0.1:9/nof", "app", "secret",
            PublicKeySet(PublicKeyComponent("1", "010001", "00")), 0, object : StatusCallback<String, String> {
                override fun success(result: String?) = Unit
                override fun failure(result: String?) = Unit
            })
        val activity = Robolectric.buildActivity(NofRegistrationWebViewActivity::class.java,
            Intent(app.packageName + ".action.nofregistration").setPackage(app.packageName)).setup().get()
        // The shadow exposes the client the activity installed on its web view.
        val client = shadowOf(activity.webView).webViewClient

        // A URL under the configured NOF host returns false and loads inside the page, while
        // another host returns true and is kept out.
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, "http://127.0.0.1:9/nof/resendOtp"))
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "https://other.test/resend"))
    }

    @Test
    fun theHousekeepTaskTakesPendingJobsOnlyUnderTheSchedulersLock() {
        val ran = CountDownLatch(1)
        val done = CountDownLatch(1)
        // Locking the Class object takes the same monitor as HousekeepScheduler's static
        // synchronized methods. Because Java monitors are reentrant, register still succeeds on
        // this thread.
        synchronized(HousekeepScheduler::class.java) {
            HousekeepScheduler.register("job", HousekeepJob { ran.countDown() })
            // The task runs on another thread and signals completion through this callback.
            HousekeepScheduler.performHousekeep2 { done.countDown() }
            // a thread registering a job holds the lock: the task must not read the jobs meanwhile
            assertFalse(ran.await(1, TimeUnit.SECONDS))
        }
        // Once the lock is released, the pending job must run within ten seconds.
        assertTrue(ran.await(10, TimeUnit.SECONDS))
        val deadline = System.currentTimeMillis() + 10_000
        // Polls the completion latch the same way as the first test, running main-looper work
        // between short waits.
        while (done.count > 0 && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            done.await(50, TimeUnit.MILLISECONDS)
        }
        assertEquals(0L, done.count)
    }
}
