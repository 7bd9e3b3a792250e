package com.obsatix.comfort

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The libraries' resources are merged with the app's: a Material-themed AppCompat activity inflates. */
@RunWith(RobolectricTestRunner::class)
class AppThemeTest {
    @Test
    fun materialThemedActivityInflatesLibraryLayouts() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        activity.setTheme(R.style.Theme_Comfort)
        // a library layout, by the library's own R id, with Material views that check the theme
        val sheet = LayoutInflater.from(activity)
            .inflate(com.google.android.material.R.layout.design_bottom_sheet_dialog, null)
        assertNotNull(sheet.findViewById(com.google.android.material.R.id.design_bottom_sheet))
        activity.setContentView(MaterialButton(activity))
    }
}
