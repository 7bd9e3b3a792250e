/*
 * Returns the fragment's activity at invoke time; requireActivity throws if the fragment is then
 * unattached.
 */
package com.ralrivio.marketplace.ui.home.merchant.search

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

public class RequireActivityProvider(
    private val fragment: Fragment
) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
