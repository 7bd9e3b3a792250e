/*
 * Returns the fragment's arguments Bundle, throwing IllegalStateException that names the fragment
 * when no arguments were set.
 */
package com.ralrivio.marketplace.ui.home

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class HomeFragmentNavArgs(private val fragment: Fragment) : Lambda<Bundle>(0), Function0<Bundle> {
    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment " + fragment + " has null arguments")
    }
}
