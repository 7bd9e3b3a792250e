package com.ralrivio.ngp.payment_data.common

import androidx.test.core.app.ApplicationProvider
import com.obsatix.comfort.ComfortApplication
import com.ralrivio.core.exceptions.NetsInitializationFailedException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Registering a NETS card first sets the NETS SDK up through the application (NOFProvider). Its map server
 * can't be reached, so the caller is told NetsInitializationFailedException and the SDK stays uninitialized.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ComfortApplication::class)
class CommonFunctionNetsInitTest {

    @Test
    fun registrationReportsAFailedNetsSetUp() {
        val app = ApplicationProvider.getApplicationContext<ComfortApplication>()
        val done = CountDownLatch(1)
        var failure: Throwable? = null
        CommonFunction(app).doRegistration(object : CommonFunction.DataCallBack {
            override fun success(msg: String) = done.countDown()

            override fun fail(throwable: Throwable) {
                failure = throwable
                done.countDown()
            }
        })
        // the set-up starts on the IO dispatcher and goes on in the process lifecycle scope (main looper)
        val deadline = System.currentTimeMillis() + 30_000
        while (done.count > 0 && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            done.await(50, TimeUnit.MILLISECONDS)
        }
        assertTrue("got $failure", failure is NetsInitializationFailedException)
    }
}
