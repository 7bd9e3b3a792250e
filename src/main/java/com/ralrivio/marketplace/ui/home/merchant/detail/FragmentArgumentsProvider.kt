package com.ralrivio.marketplace.ui.home.merchant.detail

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

/**
 * @return The [Fragment.getArguments] of the fragment.
 * @throws IllegalStateException when the fragment has no arguments.
 */
internal class FragmentArgumentsProvider(
    private val fragment: Fragment,
) : Function0<Bundle> {
    /**
     * The arguments are read when this is invoked, not when it is constructed, so arguments set
     * after construction are still returned.
     */
    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
