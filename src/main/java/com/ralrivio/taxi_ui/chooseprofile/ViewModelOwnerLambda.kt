/*
 * Returns the fragment it was built with, for use as a view-model owner producer.
 */
package com.ralrivio.taxi_ui.chooseprofile

import androidx.fragment.app.Fragment

class ViewModelOwnerLambda(private val fragment: Fragment) : Function0<Fragment> {
    override operator fun invoke(): Fragment = fragment
}
