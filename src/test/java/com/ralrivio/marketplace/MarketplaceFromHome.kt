package com.ralrivio.marketplace

import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.obsatix.comfort.shopfront.home.addServiceTile
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import com.ralrivio.core.base.DeepLink
import org.junit.Assert.assertTrue
import stubs.backend.BackendServer

/**
 * Signed in from the launcher as [mobile], the home's food tile (a CMS link with the `marketplace` action) opens the
 * marketplace home; its location row's sheet picks the rider's saved place at Harbourfront, and the home lists the
 * backend's merchants around it. Answers the main graph's host once [merchant] is listed.
 */
internal fun marketplaceFromHome(compose: ComposeTestRule, backend: BackendServer, mobile: String, merchant: String = "Harbour Noodle House"): NavHostFragment {
    addServiceTile(backend, "Order food", DeepLink.STANDARD_DEEPLINK_WITH_ACTION + "marketplace")
    backend.favouriteRoutes.favourites[7] = JsonObject().apply {
        addProperty("id", 7); addProperty("dispName", "Harbourfront"); addProperty("name", "Harbourfront")
        addProperty("address", "1 Harbourfront Walk"); addProperty("addrRef", "ref-7"); addProperty("order", 1)
        addProperty("lat", 1.2644); addProperty("lng", 103.8222)
        addProperty("favType", "OTHER"); add("childPoints", JsonArray())
    }
    val activity = signInFromLauncher(compose, backend, mobile)
    // Saved places come from NGP (a remote value the defaults leave out, fetched as a device gets it).
    FirebaseRemoteConfig.getInstance().run { setValuesForTest(mapOf("ngp_enabled" to true)); activate() }
    val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
    assertTrue(waitUntil { runCatching { compose.onNodeWithText("Order food").assertExists() }.isSuccess })
    compose.onNodeWithText("Order food").performClick()
    assertTrue(waitUntil { host.navController.currentDestination?.id == R.id.mpHomeFragment && activity.findViewById<View>(R.id.rlLocationSearch) != null })
    activity.findViewById<View>(R.id.rlLocationSearch).performClick()
    assertTrue(waitUntil { runCatching { compose.onNodeWithText("Harbourfront").assertExists() }.isSuccess })
    compose.onNodeWithText("Harbourfront").performClick()
    assertTrue(waitUntil { merchant in texts(host.childFragmentManager.primaryNavigationFragment?.view) })
    return host
}

internal fun views(view: View?): List<View> = when (view) {
    null -> emptyList()
    is ViewGroup -> listOf(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) }
    else -> listOf(view)
}

internal fun texts(view: View?): List<String> = views(view).filterIsInstance<TextView>().map { it.text.toString() }

/** [view] is drawn and lies whole within its window's height. */
internal fun onScreen(view: View?): Boolean = view != null && view.isShown && view.width > 0 && view.height > 0 &&
    Rect().let { view.getGlobalVisibleRect(it) && it.height() == view.height && it.bottom <= view.rootView.height }

/** A rider's touch (down, then up) at the centre of [view], dispatched through its window's decor view. */
internal fun touch(view: View) {
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val x = at[0] + view.width / 2f; val y = at[1] + view.height / 2f; val t = SystemClock.uptimeMillis()
    listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { MotionEvent.obtain(t, t, it, x, y, 0).run { view.rootView.dispatchTouchEvent(this); recycle() } }
}

/** A rider's touch (down, then up) at the centre of what [node] draws, dispatched through [activity]'s window. */
internal fun touch(activity: android.app.Activity, node: androidx.compose.ui.test.SemanticsNodeInteraction) {
    val at = node.fetchSemanticsNode().boundsInWindow.center; val t = SystemClock.uptimeMillis()
    listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { MotionEvent.obtain(t, t, it, at.x, at.y, 0).run { activity.window.decorView.dispatchTouchEvent(this); recycle() } }
}

/** Clicks the view [id] of the row (or card) that shows [text] in [root]. */
internal fun clickAbove(root: View?, text: String, id: Int) = above(root, text, id).performClick()

/** The view [id] of the row (or card) that shows [text] in [root]. */
internal fun above(root: View?, text: String, id: Int): View {
    var view: View? = views(root).first { it is TextView && it.text.toString() == text }
    while (view != null && view.findViewById<View>(id) == null) view = view.parent as? View
    return view!!.findViewById(id)
}
