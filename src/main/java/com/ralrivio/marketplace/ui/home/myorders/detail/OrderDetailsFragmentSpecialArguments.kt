/*
 * Lazily supplies the fragment's arguments bundle and throws an IllegalStateException naming the
 * fragment when none were set, so callers never get null.
 */
package com.ralrivio.marketplace.ui.home.myorders.detail

import android.os.Bundle
import androidx.fragment.app.Fragment

class OrderDetailsFragmentSpecialArguments(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment " + fragment + " has null arguments")
}
