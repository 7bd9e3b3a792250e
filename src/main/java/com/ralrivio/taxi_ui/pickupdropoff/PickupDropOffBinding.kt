/*
 * A singleton function object that binds an existing View to FragmentPickupDropoffBinding. It can
 * be passed wherever a (View) -> FragmentPickupDropoffBinding is expected.
 */
package com.ralrivio.taxi_ui.pickupdropoff

import android.view.View
import com.ralrivio.taxi_ui.databinding.FragmentPickupDropoffBinding

/**
 * Binding for PickupDropOffFragment
 */
internal object PickupDropOffBinding : (View) -> FragmentPickupDropoffBinding {
    override fun invoke(view: View): FragmentPickupDropoffBinding {
        return FragmentPickupDropoffBinding.bind(view)
    }
}
