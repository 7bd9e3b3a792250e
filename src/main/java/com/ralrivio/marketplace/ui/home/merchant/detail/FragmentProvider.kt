/*
 * Wraps a fragment as a zero-argument function that returns that same fragment on every call.
 */
package com.ralrivio.marketplace.ui.home.merchant.detail

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

internal class FragmentProvider(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke() = fragment
}
