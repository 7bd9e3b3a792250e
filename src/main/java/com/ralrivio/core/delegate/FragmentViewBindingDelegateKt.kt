@file:JvmName("FragmentViewBindingDelegateKt")

package com.ralrivio.core.delegate

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * The main extension function to create a ViewBinding property delegate for a Fragment.
 * This uses the Fragment's lifecycle to automatically handle binding lifecycle management.
 *
 * @param T The [ViewBinding] type.
 * @param viewBindingFactory A lambda that creates the [ViewBinding] instance from a [View].
 * @return A [FragmentViewBindingDelegate] instance that can be used as a property delegate.
 */
fun <T : ViewBinding> Fragment.viewBinding(
    viewBindingFactory: (View) -> T
): FragmentViewBindingDelegate<T> = FragmentViewBindingDelegate(this, viewBindingFactory)
