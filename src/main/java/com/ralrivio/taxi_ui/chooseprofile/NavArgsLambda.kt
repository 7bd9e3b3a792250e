/*
 * Supplies a fragment's arguments bundle on demand, and throws IllegalStateException instead of
 * returning null when the fragment has no arguments.
 */
package com.ralrivio.taxi_ui.chooseprofile

import android.os.Bundle
import androidx.fragment.app.Fragment

class NavArgsLambda(private val fragment: Fragment) : Function0<Bundle?> {
    override operator fun invoke(): Bundle = fragment.arguments ?: throw IllegalStateException(
        "Fragment $fragment has null arguments"
    )
}
