/*
 * Wraps a composable lambda in an object; each invoke calls that lambda once during composition.
 */
package com.obsatix.comfort.rewards.myrewards

import androidx.compose.runtime.Composable

class ContentWrapper(
    private val content: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        renderContent()
    }

    @Composable
    fun renderContent() {
        content()
    }
}
