package com.ralrivio.marketplace

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.obsatix.comfort.FakeAndroidKeyStore
import com.obsatix.comfort.main.MainActivity
import com.ralrivio.marketplace.ui.home.HomeFragment
import com.ralrivio.marketplace.ui.home.myorders.MyOrdersFragment
import com.ralrivio.marketplace.ui.home.myorders.detail.OrderDetailsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting
import java.util.concurrent.TimeUnit

/**
 * Job: my orders, then an order's details. From the marketplace home's "my orders" menu item the orders tab lists
 * the user's orders from the local backend; a tap on one opens its details, fetched by its id.
 */
@RunWith(RobolectricTestRunner::class)
class MyOrderDetailsTest {
    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun anOrderOfMyOrdersOpensItsDetails() {
        val order = backend.marketplace.addOrder("u-1", "m-100", "COMPLETED", System.currentTimeMillis() - 86_400_000, 13.8)
        LocalBackendSetting.apply(ApplicationProvider.getApplicationContext(), backend.baseUrl)
        FakeAndroidKeyStore.install()
        val crashes = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e; Log.e("MyOrderDetailsTest", "crash", e) }
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.obsatix.comfort.firebaseinitprovider")
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        host.navController.navigate(com.obsatix.comfort.R.id.actionGlobalMpHomeFragment)
        fun screen() = host.childFragmentManager.primaryNavigationFragment?.view
        waitFor { host.childFragmentManager.primaryNavigationFragment is HomeFragment && screen() != null }

        screen()!!.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_my_orders, 0)
        waitFor { host.childFragmentManager.primaryNavigationFragment is MyOrdersFragment && "Harbour Noodle House" in texts(screen()) }
        val row = views(screen()).filterIsInstance<TextView>().first { it.text.toString() == "Harbour Noodle House" }.parent as View
        row.findViewById<View>(R.id.overlay).performClick()

        waitFor { host.childFragmentManager.primaryNavigationFragment is OrderDetailsFragment && "Order #${order.id.removePrefix("o-").padStart(4, '0')}" in texts(screen()) }
        assertEquals(R.id.orderDetailsFragment, host.navController.currentDestination?.id)
        assertEquals(true, "Harbour Noodle House" in texts(screen()))
        assertEquals(emptyList<Throwable>(), crashes)
    }

    private fun views(view: View?): List<View> = when (view) {
        null -> emptyList()
        is ViewGroup -> listOf(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) }
        else -> listOf(view)
    }

    private fun texts(view: View?) = views(view).filterIsInstance<TextView>().map { it.text.toString() }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline && !condition()) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
        check(condition()) { "timed out waiting" }
    }
}
