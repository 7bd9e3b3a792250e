/*
 * Helpers that pass values between back stack entries through their SavedStateHandle, plus small
 * back stack checks and a string truncation helper. Values are written to the previous entry and
 * read from the current one. A screen returns a result with setPreviousSavedValue before popping,
 * and its caller reads it with popSavedValue, observeResult or observeSavedState.
 */
package com.ralrivio.navigation.utils

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import timber.log.Timber

/**
 * Reads, then clears: the key stays with a null value, so a second call returns null; any
 * exception is logged and gives null.
 */
fun Fragment.popSavedValue(key: String): Any? {
    return try {
        getSavedValue(key).also {
            removeSavedValue(key)
        }
    } catch (e: Exception) {
        Timber.e(e)
        null
    }
}

fun Fragment.observeResult(
    key: String,
    onResult: (Any?) -> Unit
) {
    // With no current entry the callback runs at once with null and nothing is observed.
    val navEntry = findNavController().currentBackStackEntry ?: run {
        onResult(null)
        return
    }
    val observer = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // One-shot: the value is cleared and the observer removed after ON_CREATE; an entry
            // already created gets that event during addObserver, so the callback can run
            // immediately.
            if (event == Lifecycle.Event.ON_CREATE) {
                try {
                    val result = navEntry.savedStateHandle.get<Any>(key).also {
                        navEntry.savedStateHandle.set<Any?>(key, null)
                    }
                    onResult(result)
                } catch (e: Exception) {
                    Timber.e(e)
                    onResult(null)
                }
                navEntry.lifecycle.removeObserver(this)
            }
        }
    }
    navEntry.lifecycle.addObserver(observer)
}

fun Fragment.getSavedValue(key: String): Any? {
    return findNavController().currentBackStackEntry?.savedStateHandle?.get(key)
}

fun Fragment.getSavedLiveData(key: String): MutableLiveData<Any?>? {
    return findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData(key)
}

/**
 * The key is removed when the fragment's view is destroyed; without a current entry this returns
 * null, though the observer is still added.
 */
fun Fragment.observeSavedState(key: String): LiveData<Any?>? {
    val savedStateHandle = findNavController().currentBackStackEntry?.savedStateHandle
    val observer = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                source.lifecycle.removeObserver(this)
                savedStateHandle?.remove<Any>(key)
            }
        }
    }
    viewLifecycleOwner.lifecycle.addObserver(observer)
    return savedStateHandle?.getLiveData(key)
}

fun NavController.hasDestinationInBackStack(destinationId: Int): Boolean {
    return currentBackStack.value.firstOrNull { it.destination.id == destinationId } != null
}

fun NavController.finishHostIfNoBack() {
    // Finishes the host Activity only when nothing could be popped.
    if (!popBackStack()) {
        (context as Activity).finish()
    }
}

fun Fragment.getPreviousSavedValue(key: String): Any? {
    // remove returns the stored value, so this reads and clears the previous entry's key in one
    // step.
    return findNavController().previousBackStackEntry?.savedStateHandle?.remove<Any?>(key)
}

/**
 * Stores null rather than removing the key; returns null when there is no current entry.
 */
fun Fragment.removeSavedValue(key: String): Unit? {
    return findNavController().currentBackStackEntry?.savedStateHandle?.set<Any?>(key, null)
}

fun Fragment.setPreviousSavedValue(
    result: Any?,
    key: String = "result"
) {
    findNavController().previousBackStackEntry?.savedStateHandle?.set(key, result)
}

/**
 * Example: a 25-character string gives its first 20 characters, and null gives "null".
 */
fun Any?.toTruncatedString(maxLength: Int = 20): String {
    return this
        ?.toString()
        ?.take(maxLength)
        ?: "null"
}
