package com.ralrivio.core.compose

/**
 * Click handler in [HeaderView] that forwards the tap to [onDone].
 */
internal class HeaderDoneAction(
    private val onDone: () -> Unit,
) : () -> Unit {
    /**
     * Runs onDone once per tap. No state is kept between taps.
     */
    override fun invoke() {
        onDone()
    }
}
