/*
 * A single stateless function object that binds a root view to FragmentStreethailBinding.
 */
package com.ralrivio.taxi_ui.streethail

import android.view.View
import com.ralrivio.taxi_ui.databinding.FragmentStreethailBinding

private object StreetHailBindingFunction : (View) -> FragmentStreethailBinding {

    /**
     * bind throws if the view lacks the child views that the layout requires.
     */
    override fun invoke(p1: View): FragmentStreethailBinding =
        FragmentStreethailBinding.bind(p1)
}
