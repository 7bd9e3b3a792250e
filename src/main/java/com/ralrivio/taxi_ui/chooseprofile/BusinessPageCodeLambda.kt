/*
 * Writes a new code into viewModel.tripTag by copying its latest value, retrying compareAndSet
 * until no concurrent update slips in between.
 */
package com.ralrivio.taxi_ui.chooseprofile

import com.ralrivio.taxi_ui.chooseprofile.ChooseProfileViewModel

internal class BusinessPageCodeLambda(private val viewModel: ChooseProfileViewModel) : Function1<String, Unit> {
    override fun invoke(code: String) {
        val tripTag = viewModel.tripTag
        while (true) {
            val value = tripTag.value
            if (tripTag.compareAndSet(value, value.copy(code = code))) break
        }
    }
}
