/*
 * Guards fragment and dialog work against a detached fragment or a saved FragmentManager. When the
 * fragment is not added, lookups yield null, empty or nothing, and dialog commits allow state
 * loss. Two helpers take FragmentManager as a context receiver, so they must be called within one.
 */
package com.ralrivio.core.utils

import android.content.Context
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.ralrivio.core.BuildConfig
import com.ralrivio.core.extensions.equalsIgnoreCase
import kotlinx.coroutines.CoroutineScope

fun isUAT(): Boolean =
	BuildConfig.FLAVOR.equalsIgnoreCase(SGFlavor.UAT)

fun Fragment.isContextSafe(): Boolean {
	return isAdded && context != null
}

fun Fragment.safeContext(scope: (Context) -> Unit) {
	if (isContextSafe()) {
		scope(requireContext())
	}
}

fun Fragment.safeStringOrNull(@StringRes resId: Int): String? {
	return if (isContextSafe()) getString(resId) else null
}

fun Fragment.safeStringOrEmpty(@StringRes resId: Int): String {
	return safeStringOrNull(resId) ?: ""
}

context (FragmentManager) fun DialogFragment.showAllowingStateLoss(tag: String) {
	val ft: FragmentTransaction = beginTransaction()
	ft.add(this@showAllowingStateLoss, tag)
	ft.commitAllowingStateLoss()
}

fun DialogFragment.showSafely(fragmentManager: FragmentManager, tag: String) {
    try {
	// The tag check avoids a second dialog under the same tag; any exception from show is printed,
	// not thrown.
	if (fragmentManager.findFragmentByTag(tag) == null) {
	    show(fragmentManager, tag)
	}
    } catch (e: Exception) {
	e.printStackTrace()
    }
}

context(FragmentManager)
fun DialogFragment.dismissFromTheUI() {
	beginTransaction().apply {
		remove(this@dismissFromTheUI)
		commitAllowingStateLoss()
	}
}

/**
 * True only when the dialog is added, resumed and its window showing; a null receiver gives false.
 */
fun DialogFragment?.isShowingNow(): Boolean =
	this?.isAdded == true &&
			this.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) &&
			dialog?.isShowing == true

fun Fragment.viewScope(): CoroutineScope = viewLifecycleOwner.lifecycleScope

/**
 * The first child of the primary navigation fragment, or null when any link in the chain is
 * missing.
 */
val FragmentManager.currentNavigationFragment: Fragment?
	get() = primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull()
