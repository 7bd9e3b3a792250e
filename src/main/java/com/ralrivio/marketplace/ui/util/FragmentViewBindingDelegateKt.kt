@file:JvmName("FragmentViewBindingDelegateKt")

package com.ralrivio.marketplace.ui.util

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Delegate to bind a [ViewBinding] to a [Fragment]
 */
inline fun <reified T : ViewBinding> Fragment.viewBinding() = FragmentViewBindingDelegate(
    T::class.java, this
)
