/*
 * Shows a static confirmation screen with a bold title and description in a top header, a large
 * image in the middle, and a full-width done button at the bottom. The screen keeps no state. The
 * caller's onDone callback is handed straight to the button and is its only way out, so what
 * happens after confirmation is entirely up to the caller. Each element carries a test id tag so
 * UI tests can find it.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.result

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.compose.UnElevatedButtonLage as UnElevatedButtonLarge
import androidx.compose.ui.res.stringResource
import com.ralrivio.cdg_comfortconnect.R as AppResource

/**
 * The content lambda never reads the padding value Scaffold supplies, which is why this lint
 * warning is suppressed.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun BookingConfirmedScreen(onDone: () -> Unit) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        backgroundColor = Color.White
    ) {
        // The child weights 1, 3 and 0.5 split the column height in a 2:6:1 ratio. For example,
        // 900 dp of height gives the header 200 dp, the image 600 dp and the button area 100 dp.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Header
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
            ) {
                // The text comes from string resources, so it follows the device locale.
                Text(
                    text = stringResource(id = AppResource.string.booking_confirmed),
                    modifier = Modifier.testIdTag("lblBookingConfirmed"),
                    style = MaterialTheme.typography.h5.copy(
                        color = Color.Black,
                        fontWeight = FontWeight.Bold
                    )
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(
                        id = AppResource.string.please_wait_while_we_confirm_your_booking_in_the_backend
                    ),
                    modifier = Modifier.testIdTag("lblBookingConfirmedDescription")
                )
            }

            // Image
            Box(
                modifier = Modifier.weight(3f)
            ) {
                Image(
                    painter = painterResource(id = AppResource.drawable.deposit_rejected),
                    contentDescription = "Finance",
                    modifier = Modifier.testIdTag("imgBookingConfirmed")
                )
            }

            // Buttons section
            Box(
                modifier = Modifier.weight(0.5f)
            ) {
                // Because enabled is fixed to true, the button can be pressed at any time, and
                // each press calls onDone again.
                UnElevatedButtonLarge(
                    onClick = onDone,
                    enabled = true,
                    text = stringResource(id = AppResource.string.done),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                        .testIdTag("btnDone")
                )
            }
        }
    }
}
