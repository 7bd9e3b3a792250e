/*
 * Function object forwarding each invocation to the wrapped refresh callback.
 */
package com.ralrivio.core.compose

internal class HeaderRefreshAction(private val onRefresh: () -> Unit) : () -> Unit {
    override fun invoke() {
        onRefresh()
    }
}
