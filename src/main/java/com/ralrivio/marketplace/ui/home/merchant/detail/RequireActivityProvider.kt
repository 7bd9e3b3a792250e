package com.ralrivio.marketplace.ui.home.merchant.detail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.functions.Function0

/**
 * @return The [Fragment.requireActivity] of the fragment.
 * @throws IllegalStateException when the fragment is not currently associated with
 *     a context, or is not attached or has been detached.
 */
internal class RequireActivityProvider(
    private val fragment: Fragment
) : Function0<FragmentActivity> {
    /**
     * This is evaluated on each call, so it throws unless the fragment is attached at that moment.
     */
    override fun invoke() = fragment.requireActivity()
}
