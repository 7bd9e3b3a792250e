/*
 * Creates a fragment's ViewBinding on first access by calling the binding class's static
 * bind(View) through reflection on requireView(), then caches it. Later reads return the cached
 * binding. A lifecycle observer clears the cache when the view lifecycle reaches onDestroy, so the
 * next access binds the new view.
 */
package com.ralrivio.marketplace.ui.util

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBindingDelegate<T : ViewBinding>(
    bindingClass: Class<T>,
    val fragment: Fragment
) : ReadOnlyProperty<Fragment, T> {
    /**
     * Looked up once at construction; getMethod throws NoSuchMethodException if the class has no
     * public bind(View).
     */
    private val bindMethod = bindingClass.getMethod("bind", View::class.java)

    @Suppress("PropertyName")
    internal var _binding: T? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        _binding?.let { return it }
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        // isAtLeast(INITIALIZED) is false only for DESTROYED, so this throws only after the view
        // lifecycle has ended.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            throw IllegalStateException("Cannot access view bindings. View lifecycle is ${lifecycle.currentState}!")
        }

        // Drop the cached binding once the fragment's view is destroyed
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                _binding = null
            }
        })

        // The receiver is null because bind is static.
        return (bindMethod.invoke(null, thisRef.requireView()) as T).also {
            this._binding = it
        }
    }
}
