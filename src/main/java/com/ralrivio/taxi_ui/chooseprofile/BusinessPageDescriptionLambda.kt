/*
 * Writes a new description into viewModel.tripTag with the same compareAndSet retry loop, after
 * passing it through g.m1 together with the int read from maxLengthState.
 */
package com.ralrivio.taxi_ui.chooseprofile

import kotlin.text.g

import com.ralrivio.taxi_ui.chooseprofile.ChooseProfileViewModel
import androidx.compose.runtime.State

internal class BusinessPageDescriptionLambda(
    private val viewModel: ChooseProfileViewModel,
    private val maxLengthState: State<Int>,
) : Function1<String, Unit> {
    override fun invoke(description: String) {
        val tripTag = viewModel.tripTag
        while (true) {
            val value = tripTag.value
            // The int is read again on each retry, so a failed attempt uses a fresh value.
            if (tripTag.compareAndSet(
                    value,
                    value.copy(description = g.m1(description, ChooseProfileFragment.readIntValueWrapper(maxLengthState))),
                )
            ) break
        }
    }
}
