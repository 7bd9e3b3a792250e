package com.ralrivio.accompanist.designsystem.component

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A quantity stepper: minus, the value, plus. Each button hands its callback the new value, kept within
 * [minValue]..[maxValue] (a [maxValue] below [minValue] means no upper bound); nothing changes while disabled.
 */
@Composable
fun CdgZigStepper(
    value: Int,
    onIncrease: (Int) -> Unit,
    onDecrease: (Int) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    minValue: Int = 1,
    maxValue: Int = Int.MAX_VALUE,
) {
    val upper = if (maxValue < minValue) Int.MAX_VALUE else maxValue
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        TextButton(onClick = { onDecrease(value - 1) }, enabled = enabled && value > minValue) { Text("−") }
        Text(text = value.toString(), modifier = Modifier.padding(horizontal = 12.dp))
        TextButton(onClick = { onIncrease(value + 1) }, enabled = enabled && value < upper) { Text("+") }
    }
}
