/*
 * Signs in with look as the per-screen callback, then moves around the app by tags, texts and back
 * presses, calling look on each screen it reaches. look waits, saves every shown window as a PNG
 * and runs lookAt on each one. lookAt walks the View tree and, through ViewRootForTest, the
 * Compose semantics tree, adding a message to the shared faults list for each element that is
 * zero-sized, off the screen, empty or covered. Faults pile up across all screens instead of
 * failing at once, and the single assertion at the end reports them all together. The covered
 * check, done through reaches, runs only in the last window that windows() lists.
 */
package com.obsatix.comfort

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.toSize
import androidx.core.view.ScrollingView
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendServer
import java.io.File

/**
 * The screens within three touches of the start on a phone of 360 by 740 dp, walked by touch as a rider walks them:
 * sign-in, the home, its tabs, the account's menu, and the address search's pick-up and drop-off screen with its tabs.
 * On each screen every control and text that shows has a size, lies on the screen (or in what scrolls it there) and,
 * where it takes a touch, gets the touch that lands on its middle. Each screen's picture is saved under target/walk.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class PhoneSizeWalkLauncherTest {
    /**
     * An empty rule launches nothing: signInFromLauncher builds MainActivity through Robolectric,
     * and this rule then finds and drives its Compose content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The backend starts while the test object is built, so it is up before signInFromLauncher
     * reads its baseUrl; tearDown stops it.
     */
    private val backend = BackendServer(0, log = {}).also { it.start() }
    /**
     * Shared by both lookAt overloads; each entry starts with the screen's name, and the test
     * passes only if the list stays empty.
     */
    private val faults = mutableListOf<String>()

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        // signInFromLauncher installs a logging default handler, and stopKoin clears Koin's global
        // context; resetting both keeps them from carrying into the next test.
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun theScreensNearTheStartFitAPhone() {
        // onScreen receives a destination id, which getResourceEntryName turns into a name such as
        // "loginFragment"; that name prefixes the saved pictures of the sign-in screens, taken
        // before they are filled in.
        val main = signInFromLauncher(compose, backend) { look(ApplicationProvider.getApplicationContext<Context>().resources.getResourceEntryName(it)) }
        look("home")
        // Each tab is left with a back press, and the loop waits until the home is current again,
        // so every tab is touched from the home.
        for (tab in listOf("btnActivities label", "btnNotifications")) {
            touchTag(tab)
            // Leaving shopfrontFragment is the only sign taken that the tab's touch worked.
            assertTrue(tab, waitUntil(20_000) { main.currentDestinationId != R.id.shopfrontFragment })
            look(tab)
            main.onBackPressedDispatcher.onBackPressed()
            assertTrue("back home from $tab", waitUntil(20_000) { main.currentDestinationId == R.id.shopfrontFragment })
        }
        for (entry in listOf("Payment methods", "Saved places", "Rewards")) {
            // the account's menu, from the home's tab (the way back from some entries leads home)
            if (main.currentDestinationId != R.id.accountFragment) {
                touchTag("btnAccount label")
                assertTrue(waitUntil(20_000) { main.currentDestinationId == R.id.accountFragment })
                // The account menu is pictured once, on the first pass, because "Payment methods"
                // comes first in the list.
                if (entry == "Payment methods") look("account")
            }
            // This wait's result is not asserted; if the entry never appears, the click on the
            // next line fails instead.
            waitUntil(20_000) { runCatching { compose.onNodeWithText(entry).assertExists() }.isSuccess }
            compose.onNodeWithText(entry).performClick()
            assertTrue(entry, waitUntil(20_000) { main.currentDestinationId != R.id.accountFragment })
            look(entry)
            main.onBackPressedDispatcher.onBackPressed()
            // Either destination is accepted, because the pass that follows reopens the account
            // tab whenever the account menu is not current.
            assertTrue("back from $entry", waitUntil(20_000) { main.currentDestinationId in setOf(R.id.accountFragment, R.id.shopfrontFragment) })
        }
        // the home's address search: the pick-up and drop-off screen and its tabs
        if (main.currentDestinationId != R.id.shopfrontFragment) main.onBackPressedDispatcher.onBackPressed()
        assertTrue("home", waitUntil(20_000) { main.currentDestinationId == R.id.shopfrontFragment })
        // The search field is found by its displayed string resource, not by a tag.
        compose.onNodeWithText(main.getString(R.string.shopfront_address_search_text)).performClick()
        assertTrue("pick-up and drop-off", waitUntil(20_000) { main.currentDestinationId == R.id.ngpPickupDropOffFragment })
        look("pickupDropOff")
        // These tabs are classic Views, so they are found by id and touched with raw motion events
        // rather than through Compose.
        for (tab in listOf(R.id.tvTabRecent, R.id.tvTabSaved, R.id.tvTabJourney, R.id.tvTabAirport)) {
            val view = main.findViewById<View>(tab)
            val name = "pickupDropOff-" + main.resources.getResourceEntryName(tab)
            // A hidden tab adds a fault instead of failing, so the walk goes on to the remaining
            // tabs.
            if (view.isShown) { touch(view); look(name) } else faults += "$name is not shown"
        }
        // Comparing with an empty list makes a failure print every fault collected.
        assertEquals(emptyList<String>(), faults)
    }

    private fun touchTag(tag: String) {
        // This wait's result is ignored; if the tag never shows, performClick fails on the next
        // line.
        waitUntil(20_000) { runCatching { compose.onNodeWithTag(tag).assertExists() }.isSuccess }
        compose.onNodeWithTag(tag).performClick()
    }

    /** A finger down and up on the middle of [view], as the screen gets it. */
    private fun touch(view: View) {
        // For a view whose top-left is at (100, 40) and whose size is 80 by 30, the touch lands at
        // (140, 55) in window pixels.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        // Both events share one downTime and eventTime, giving a tap with zero duration and no
        // movement.
        val time = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
            // The events go in at the root, so the ordinary hit-testing of the view tree decides
            // which view takes them.
            view.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, action, x, y, 0))
        }
    }

    /** The windows on the screen, the activity's first, then its dialogs and sheets. */
    private fun windows(): List<View> {
        // WindowManagerGlobal holds the root view of every window that was added; its mViews field
        // is read by reflection, and the list keeps that field's order.
        val global = Class.forName("android.view.WindowManagerGlobal")
        @Suppress("UNCHECKED_CAST")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<View>
        // Hidden roots and roots not laid out to any width are dropped.
        return views.filter { it.isShown && it.width > 0 }
    }

    /** Lets the screen settle, saves its picture and notes what on it can't be seen or touched. */
    private fun look(screen: String) {
        // The condition never holds, so this always spends the full 3 seconds advancing frames and
        // idling the looper before the pictures.
        waitUntil(3_000) { false }
        val windows = windows()
        File("target/walk").mkdirs()
        // Pictures are numbered by window, as screen-0.png, screen-1.png and so on; touchable is
        // true only for the last window in the list.
        windows.forEachIndexed { n, window ->
            val picture = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
            // Filling with white first gives transparent areas a fixed background in the PNG.
            Canvas(picture).run { drawColor(Color.WHITE); window.draw(this) }
            File("target/walk/$screen-$n.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
            lookAt(screen, window, touchable = n == windows.lastIndex)
        }
    }

    private fun lookAt(screen: String, window: View, touchable: Boolean) {
        // The screen rectangle is the root's size in window coordinates, which matches the
        // coordinates getLocationInWindow returns below.
        val display = Rect(0, 0, window.rootView.width, window.rootView.height)
        fun walk(view: View, scrolled: Boolean) {
            if (!view.isShown) return
            val clicked = view.hasOnClickListeners() && view.isClickable
            val shows = clicked || (view is TextView && !view.text.isNullOrBlank()) || (view is ImageView && view.drawable != null)
            // Kotlin reads this as (shows && not a group) || clicked: groups are checked only when
            // they take clicks, while leaf views are checked whenever they show text or an image,
            // or take clicks.
            if (shows && view !is ViewGroup || clicked) {
                val at = IntArray(2).also { view.getLocationInWindow(it) }
                val bounds = Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
                val name = "$screen: ${nameOf(view)}"
                when {
                    // The when records at most one fault per view: the first that matches, in this
                    // order.
                    view.width == 0 || view.height == 0 -> faults += "$name is 0 px"
                    // A view under anything that scrolls may rightly lie outside the screen, so
                    // the off-screen check is skipped for it.
                    !scrolled && !Rect.intersects(display, bounds) -> faults += "$name is off the screen at $bounds"
                    clicked && view is ImageView && view.drawable == null -> faults += "$name shows no image"
                    // A clickable TextView with a compound drawable counts as labelled even when
                    // it has no text.
                    clicked && view is TextView && view.text.isNullOrBlank() && view.compoundDrawablesRelative.all { it == null } -> faults += "$name has no word"
                    clicked && touchable && !reaches(window, view, bounds.centerX(), bounds.centerY()) -> faults += "$name is covered"
                }
            }
            // A Compose host exposes its semantics, and the unmerged root lists each text and
            // clickable node separately.
            if (view is ViewRootForTest) lookAt(screen, view.semanticsOwner.unmergedRootSemanticsNode, view)
            // The children of an AbstractComposeView are Compose internals, so they are covered by
            // the semantics walk instead.
            if (view is ViewGroup && view !is AbstractComposeView) {
                // Once an ancestor is a ScrollingView or can still scroll down or right, scrolled
                // stays true for its whole subtree.
                for (i in 0 until view.childCount) walk(view.getChildAt(i), scrolled || view is ScrollingView || view.canScrollVertically(1) || view.canScrollHorizontally(1))
            }
        }
        walk(window, false)
    }

    /** Whether a touch at ([x], [y]) of [window] lands on [view]: the topmost view there that takes a click is it or within it. */
    private fun reaches(window: View, view: View, x: Int, y: Int): Boolean {
        // Walks the tree from the window down, children from last to first, offsetting each child
        // by its left and top, the parent's scroll and its own translation; the deepest clickable
        // view holding the point becomes hit.
        var hit: View? = null
        fun find(v: View, left: Int, top: Int) {
            // Only the view's own rectangle is tested: scale and rotation are not applied, and
            // toInt truncates translation.
            if (v.visibility != View.VISIBLE || x < left || y < top || x >= left + v.width || y >= top + v.height) return
            if (v.isClickable) hit = v
            if (v is ViewGroup) for (i in v.childCount - 1 downTo 0) {
                val child = v.getChildAt(i)
                val before = hit
                find(child, left + child.left - v.scrollX + child.translationX.toInt(), top + child.top - v.scrollY + child.translationY.toInt())
                // A child whose subtree set hit ends the search, so the earlier siblings listed
                // beneath it are skipped; a child with nothing clickable at the point lets the
                // next sibling be tried.
                if (hit !== before) return
            }
        }
        find(window, 0, 0)
        // True when hit is view or lies inside it; if nothing clickable holds the point, hit stays
        // null, the sequence is empty and the answer is false.
        return generateSequence(hit) { it.parent as? View }.any { it === view }
    }

    /** The controls and texts of a shown Compose view, [node] and all within it. */
    private fun lookAt(screen: String, node: SemanticsNode, root: View) {
        // Children are visited first, so deeper nodes' faults are listed before their parent's.
        node.children.forEach { lookAt(screen, it, root) }
        val config = node.config
        // Nodes with neither a click action nor any non-blank text are skipped, after their
        // children have been visited.
        if (SemanticsActions.OnClick !in config && config.getOrNull(SemanticsProperties.Text).orEmpty().none { it.isNotBlank() }) return
        // positionInRoot is relative to the Compose root view, so off-screen is judged against
        // root.width and root.height.
        val bounds = androidx.compose.ui.geometry.Rect(node.positionInRoot, node.size.toSize())
        val scrolled = generateSequence(node.parent) { it.parent }.any {
            SemanticsProperties.VerticalScrollAxisRange in it.config || SemanticsProperties.HorizontalScrollAxisRange in it.config
        }
        // The name falls back from test tag to joined text, then content description, then the
        // node id.
        val name = "$screen: " + (config.getOrNull(SemanticsProperties.TestTag)
            ?: config.getOrNull(SemanticsProperties.Text)?.joinToString() ?: config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString() ?: "node ${node.id}")
        when {
            bounds.width <= 0f || bounds.height <= 0f -> faults += "$name is 0 px"
            // Only a node wholly outside counts: right at 0 or left at the root's width fails,
            // while a node partly on the screen passes.
            !scrolled && (bounds.right <= 0f || bounds.bottom <= 0f || bounds.left >= root.width || bounds.top >= root.height) ->
                faults += "$name is off the screen at $bounds"
        }
    }

    /**
     * getResourceEntryName throws for an id the resources don't know, so runCatching falls back to
     * the text and then to the class name.
     */
    private fun nameOf(view: View): String =
        (if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null)
            ?: (view as? TextView)?.text?.toString() ?: view.javaClass.simpleName
}
