/*
 * Hosts BaseMPFragment in an AppCompat activity and calls showLoadingDialog twice before the main
 * looper runs. It then expects exactly one LoadingDialog among the fragment's child fragments.
 */
package com.ralrivio.marketplace

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.ralrivio.marketplace.ui.base.BaseMPFragment
import com.ralrivio.marketplace.widget.LoadingDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A marketplace screen's loading dialog, asked for again while it shows: the one dialog stays up. */
@RunWith(RobolectricTestRunner::class)
class LoadingDialogTest {
    @Test
    fun aSecondShowWhileTheDialogIsUpKeepsOneDialog() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The app theme is set on the activity before the fragment and dialog are added.
        activity.setTheme(com.obsatix.comfort.R.style.Theme_Comfort)
        val fragment = BaseMPFragment(0)
        // commitNow attaches the fragment at once, so its child fragment manager can be used
        // straight away.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.showLoadingDialog()
        // Both calls run before the looper is idled, so any transaction the first call posted is
        // still pending when the second one is made.
        fragment.showLoadingDialog()
        // Runs the pending fragment transactions.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, fragment.childFragmentManager.fragments.count { it is LoadingDialog })
    }
}
