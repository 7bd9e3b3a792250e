/*
 * Supplies the fragment's arguments on demand, reading them at each invoke; a fragment without
 * arguments makes invoke throw IllegalStateException.
 */
package com.ralrivio.taxi_ui.managefavourites.favouriteaddress

import android.os.Bundle

import androidx.fragment.app.Fragment

import kotlin.jvm.functions.Function0

class FragmentArgsProvider(
    private val fragment: Fragment,
) : Function0<Bundle> {
    override fun invoke(): Bundle {
        return fragment.getArguments() ?: throw IllegalStateException(
            ("Fragment ${fragment} has null arguments")
        )
    }
}
