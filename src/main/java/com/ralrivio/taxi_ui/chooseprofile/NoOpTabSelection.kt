package com.ralrivio.taxi_ui.chooseprofile

/**
 * A tab selection callback that ignores the given index.
 */
internal object NoOpTabSelection : (Int) -> Unit {
    override fun invoke(index: Int) = Unit
}
