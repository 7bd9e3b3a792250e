package com.ralrivio.zigkit.iam.core_implementation.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class CoroutinePeriodicChecker private constructor(
    private val coroutineScope: CoroutineScope,
    private val delayInSeconds: Long,
    private val shouldRepeat: Boolean,
    private val task: suspend () -> Unit
) {
    private var job: Job? = null

    /**
     * Stops the current periodic checker task.
     * If a task is running, it will be cancelled immediately.
     */
    fun stop() {
        // cancel() does not wait for a running task to finish.
        job?.cancel()
        job = null
    }

    /**
     * Starts the periodic checker task with the configured settings.
     * If there was a previous task running, it will be stopped first.
     * The task will execute at intervals specified by delayInSeconds if shouldRepeat is true.
     */
    fun start() {
        // Cancels any earlier job first, so one checker never runs two loops at once.
        stop()
        job = coroutineScope.launch {
            // isActive is rechecked on each pass, and stop() interrupts the loop at the next
            // suspension point, including inside the task.
            do {
                // The first task call comes one full delay after start(); a setting of 3 waits
                // 3000 ms before every call.
                delay(delayInSeconds * 1000)
                task()
            } while (shouldRepeat && isActive)
        }
    }

    /**
     * Builder class for CoroutinePeriodicChecker configuration.
     * 
     * @property delayInSeconds Delay between task executions in seconds (default: 1).
     * @property coroutineScope Scope in which the task will be executed.
     * @property shouldRepeat Flag indicating whether the task should repeat periodically.
     * @property task The suspend function to be executed periodically.
     */
    object CoroutinePeriodicCheckerBuilder {
        /**
         * The builder is one shared object, so a value set for one build carries over to later
         * builds unless set again.
         */
        private var delayInSeconds: Long = 1
        private lateinit var coroutineScope: CoroutineScope
        private var shouldRepeat: Boolean = false
        private lateinit var task: suspend () -> Unit

        /**
         * Sets the delay between task executions.
         * 
         * @param delayInSeconds Number of seconds to wait between executions.
         * @return The builder instance for method chaining.
         */
        fun delayInSeconds(delayInSeconds: Long): CoroutinePeriodicCheckerBuilder {
            this.delayInSeconds = delayInSeconds
            return this
        }

        /**
         * Sets the coroutine scope for task execution.
         * 
         * @param coroutineScope The scope in which the task will run.
         * @return The builder instance for method chaining.
         */
        fun coroutineScope(coroutineScope: CoroutineScope): CoroutinePeriodicCheckerBuilder {
            this.coroutineScope = coroutineScope
            return this
        }

        /**
         * Sets whether the task should repeat.
         * 
         * @param shouldRepeat Boolean flag for repeat behavior.
         * @return The builder instance for method chaining.
         */
        fun shouldRepeat(shouldRepeat: Boolean): CoroutinePeriodicCheckerBuilder {
            this.shouldRepeat = shouldRepeat
            return this
        }

        /**
         * Sets the task to be executed periodically.
         * 
         * @param task Suspend function containing the code to be executed.
         * @return The builder instance for method chaining.
         */
        fun task(task: suspend () -> Unit): CoroutinePeriodicCheckerBuilder {
            this.task = task
            return this
        }

        /**
         * Creates a new CoroutinePeriodicChecker instance with the configured settings.
         * 
         * @return A configured CoroutinePeriodicChecker instance.
         */
        fun build(): CoroutinePeriodicChecker {
            // Throws UninitializedPropertyAccessException if coroutineScope or task was never set.
            return CoroutinePeriodicChecker(
                coroutineScope,
                delayInSeconds,
                shouldRepeat,
                task
            )
        }
    }
}
