/*
 * Function object forwarding each invoke to the wrapped action.
 */
package com.ralrivio.accompanist.designsystem.component

private class CapturedAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
