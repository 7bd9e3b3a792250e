package com.ralrivio.core.extensions

import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The listener is attached only between onResume and onPause, so layout passes while paused or
 * stopped never reach it.
 */
private fun View.addLifecycleAwareLayoutListener(owner: LifecycleOwner, listener: ViewTreeObserver.OnGlobalLayoutListener) {
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            viewTreeObserver.addOnGlobalLayoutListener(listener)
        }

        override fun onPause(owner: LifecycleOwner) {
            viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    })
}

/**
 * Returns a list of all DialogFragment instances from the FragmentManager
 */
val FragmentManager.dialogs: List<DialogFragment>
    get() {
        return fragments.filterIsInstance<DialogFragment>()
    }

/**
 * Reading returns a no-op listener; setting one notifies it whenever the keyboard visibility changes
 * while the view lifecycle is resumed.
 */
var Fragment.keyboardListener: (Boolean) -> Unit
    get() {
        // Always returns a fresh no-op lambda, never the listener that was set.
        return { updated -> }
    }
    set(value) {
        // Starts at false, so the first callback comes only when the keyboard actually appears,
        // and each later callback only on a real change.
        var currentValue = false
        val listener =
            ViewTreeObserver.OnGlobalLayoutListener {
                // requireView is safe here because the listener is attached only while the view
                // lifecycle is resumed.
                val isVisible =
                    ViewCompat
                        .getRootWindowInsets(requireView())
                        ?.isVisible(WindowInsetsCompat.Type.ime()) == true
                if (isVisible != currentValue) {
                    value(isVisible)
                    currentValue = isVisible
                }
            }
        // Re-registers on every new view lifecycle. Emissions that arrive after the view is gone
        // are skipped by the null view check.
        viewLifecycleOwnerLiveData.observe(this) { owner ->
            view?.let { it.addLifecycleAwareLayoutListener(owner, listener) }
        }
    }

fun Fragment.isAlive() = (context != null && view != null && isAdded && !isDetached && !isRemoving)

@Deprecated(message = "")
fun LifecycleOwner.doOnStart(action: suspend () -> Unit) {
    lifecycleScope.launchWhenStarted {
        action()
    }
}

val Fragment.keyboardShowing: Boolean
    get() {
        // requireView throws before onCreateView and after onDestroyView, so those states report
        // false instead.
        if (view == null) {
            return false
        }
        return ViewCompat
            .getRootWindowInsets(requireView())
            ?.isVisible(WindowInsetsCompat.Type.ime()) == true
    }

fun Fragment.provideBackPressedHandler(action: () -> Unit) {
    requireView().apply {
        // The view must hold focus to receive key events at all.
        isFocusableInTouchMode = true
        requestFocus()
        setOnKeyListener { _, keyCode, event ->
            when {
                // Only ACTION_UP is matched, so one press runs the action once. Returning true
                // consumes the key.
                event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK -> {
                    action.invoke()
                    true
                }

                else -> false
            }
        }
    }
}

/**
 * Launch a coroutine when the fragment view lifecycle is at least in the [Lifecycle.State.STARTED]
 * state, and cancel it when the lifecycle moves to [Lifecycle.State.STOPPED]
 */
fun Fragment.launchWhenStarted(block: suspend CoroutineScope.() -> Unit): Job {
    // Calling this before the view exists throws. Each time the view reaches STARTED again, the
    // block restarts from the beginning.
    return viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            block()
        }
    }
}

/**
 * Launch a coroutine when the fragment view lifecycle is at least in the [Lifecycle.State.CREATED]
 * state, and cancel it when the lifecycle moves to [Lifecycle.State.DESTROYED]
 */
fun Fragment.launchWhenCreated(block: suspend CoroutineScope.() -> Unit) {
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            block()
        }
    }
}

/**
 * Launch a coroutine when the fragment view lifecycle is at least in the [Lifecycle.State.RESUMED]
 * state, and cancel it when the lifecycle moves back to [Lifecycle.State.STARTED]
 */
fun Fragment.launchWhenResumed(block: suspend CoroutineScope.() -> Unit) {
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            block()
        }
    }
}

/**
 * Launches a coroutine and repeats it while the fragment view is alive and the lifecycle is at least
 * the specified [minActiveState], cancelling it when the lifecycle falls below that state
 */
fun Fragment.launchAndRepeatWithViewLifecycle(
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend CoroutineScope.() -> Unit
): Job {
    return viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            block()
        }
    }
}

/**
 * Safe way to perform operations on fragment views, checking for lifecycle state
 */
fun Fragment.safeViewRun(operation: () -> Unit) {
    // After state is saved, the operation is dropped and logged, not queued.
    if (this.isAdded && this.view != null && !this.isDetached && !this.isStateSaved) {
        if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            operation()
        } else {
            Timber.d("View's lifecycle is not active")
        }
    } else {
        Timber.d("Fragment is not in a valid state for operation")
    }
}

/** The fragment's arguments; throws when it was created without any. */
fun Fragment.getRequireArguments(): android.os.Bundle = requireArguments()
