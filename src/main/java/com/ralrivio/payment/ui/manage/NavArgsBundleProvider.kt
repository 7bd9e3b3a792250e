/*
 * Supplies the fragment's argument Bundle on demand, throwing IllegalStateException if the
 * fragment has no arguments when invoked.
 */
package com.ralrivio.payment.ui.manage

import android.os.Bundle
import androidx.fragment.app.Fragment

class NavArgsBundleProvider(
    private val fragment: Fragment
) : Function0<Bundle> {
    override fun invoke(): Bundle {
        return fragment.arguments ?:
        throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
