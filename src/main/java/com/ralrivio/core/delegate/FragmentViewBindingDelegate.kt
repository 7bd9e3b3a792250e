package com.ralrivio.core.delegate

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A property delegate for ViewBinding in Fragments.
 * It automatically handles the creation and clearing of the binding object to prevent memory leaks.
 *
 * @param T The type of the ViewBinding.
 * @param fragment The Fragment that holds the layout.
 * @param viewBindingFactory A lambda that creates the ViewBinding from the Fragment's view.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
    val fragment: Fragment,
    val viewBindingFactory: (View) -> T
) : ReadOnlyProperty<Fragment, T> {

    /**
     * Cached binding, cleared when the view is destroyed so the fragment does not keep the old
     * view alive.
     */
    private var bindingInstance: T? = null

    init {
        // Add a lifecycle observer to the fragment's lifecycle to manage the binding.
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {

            override fun onCreate(owner: LifecycleOwner) {
                // Observe the lifecycle of the fragment's view to clear the binding instance
                // when the view is destroyed.
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->

                    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            bindingInstance = null
                        }
                    })
                }
            }
        })
    }

    /**
     * Returns the cached binding, creating it from the fragment's view
     * and caching it on first access.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // Access only while the fragment has a view; requireView throws otherwise. A cleared cache
        // rebuilds from the current view.
        return bindingInstance ?: viewBindingFactory(thisRef.requireView()).also {
            bindingInstance = it
        }
    }
}
