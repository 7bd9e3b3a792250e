/*
 * Drives LifecycleHandlerFactory.create with a hand-driven LifecycleRegistry owner under
 * Robolectric's main looper, which runs posted work only when the test advances its clock. Work
 * posted while the owner is resumed runs once its delay passes. Work still pending when the owner
 * is destroyed never runs. Calling create on an already-destroyed owner must throw
 * IllegalStateException.
 */
package com.ralrivio.core.di

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The per-owner Handler that core's Koin module hands out: bound to the owner's lifecycle. */
@RunWith(RobolectricTestRunner::class)
class LifecycleHandlerFactoryTest {

    /**
     * A minimal owner whose registry is exposed so the test can set its state directly.
     */
    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun postedWorkRunsWhileTheOwnerLivesAndIsDroppedWhenItIsDestroyed() {
        // LifecycleRegistry steps through CREATED and STARTED on the way up, dispatching each
        // event.
        val owner = Owner().apply { registry.currentState = Lifecycle.State.RESUMED }
        val handler = LifecycleHandlerFactory().create(owner)
        var early = false
        var late = false
        handler.postDelayed({ early = true }, 100)
        handler.postDelayed({ late = true }, 5_000)

        // One second passes, so the 100 ms post runs while the 5,000 ms post is still queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        owner.registry.currentState = Lifecycle.State.DESTROYED
        // Ten more seconds would pass the 5,000 ms delay, so late stays false only if destruction
        // removed the pending post.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

        assertTrue(early)
        assertFalse(late)
    }

    @Test(expected = IllegalStateException::class)
    fun aDestroyedOwnerGetsNoHandler() {
        val owner = Owner().apply {
            // Moved to CREATED first because LifecycleRegistry refuses to go straight from
            // INITIALIZED to DESTROYED, which would throw the expected exception before create is
            // ever called.
            registry.currentState = Lifecycle.State.CREATED
            registry.currentState = Lifecycle.State.DESTROYED
        }
        LifecycleHandlerFactory().create(owner)
    }
}
