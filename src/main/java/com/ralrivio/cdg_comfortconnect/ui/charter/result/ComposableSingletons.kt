/*
 * Keeps composable lambdas as properties of nested objects. Each lambda is built once, when its
 * object is first accessed, and the same instance is then reused wherever it is passed as slot
 * content.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.result

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.ralrivio.cdg_comfortconnect.R as AppResource

internal object ComposableSingletons {
    object CheckOutFailedScreenKt {
        val emptyTextLambda: @Composable () -> Unit = {
            Text(text = "")
        }
        val backIconLambda: @Composable () -> Unit = {
            Icon(
                painter = painterResource(id = AppResource.drawable.ic_back_black),
                contentDescription = "Back",
            )
        }
    }
}
