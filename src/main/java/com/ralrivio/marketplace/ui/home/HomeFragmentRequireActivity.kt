/*
 * Returns the fragment's host activity on each call through requireActivity, which throws
 * IllegalStateException when the fragment is not attached.
 */
package com.ralrivio.marketplace.ui.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class HomeFragmentRequireActivity(private val fragment: Fragment) : Lambda<FragmentActivity>(0),
    Function0<FragmentActivity> {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
