/*
 * Renders one fleet entry as an elevated rounded card with a bus icon on the left and a column of
 * three text lines: the fleet name, the vehicle number and the driver. All displayed values come
 * from the FleetsDm argument, and the composable holds no state of its own. Each icon and text
 * element carries a testIdTag identifier.
 */
package com.ralrivio.cdg_comfortconnect.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.cdg_comfortconnect.R
import com.ralrivio.cdg_comfortconnect.domain.model.fleets.FleetsDm

import com.ralrivio.core.compose.theme.CdgTitleBlue as ColorBlue
import com.ralrivio.core.compose.theme.CdgDarkBlue as ColorsBlue

@Composable
fun BusDetailItem(fleetsDm: FleetsDm) {
    // Padding comes before background in the modifier chain, so the 20 dp side margins and 8 dp
    // bottom margin sit outside the white background rather than inside it.
    Card(
        modifier = Modifier.Companion
            .padding(start = 20.dp, end = 20.dp, bottom = 8.dp)
            .background(Color.White),
        shape = RoundedCornerShape(8.dp),
        elevation = 4.dp
    ) {
        Row(
            modifier = Modifier.Companion
                .padding(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Color.Unspecified keeps the drawable's own colours instead of tinting it. A null
            // contentDescription leaves the icon without a label for accessibility services.
            Icon(
                painter = painterResource(id = R.drawable.ic_bus_report),
                tint = Color.Unspecified,
                modifier = Modifier.Companion
                    .testIdTag("imgBus"),
                contentDescription = null
            )
            Spacer(
                modifier = Modifier.Companion
                    .width(16.dp)
            )
            // weight(1f) gives this column all the row width left over after the icon, the 16 dp
            // spacer and the trailing 8 dp spacer.
            Column(
                modifier = Modifier.Companion
                    .weight(1f)
            ) {
                Row(
                    modifier = Modifier.Companion
                        .wrapContentWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Column(
                        modifier = Modifier.Companion,
                    ) {
                        // The name is shown as it is, with no null fallback, unlike the two lines
                        // below. It uses the darker blue alias, while the other two lines use the
                        // title blue.
                        Text(
                            modifier = Modifier.Companion.testIdTag("lblBusType"),
                            text = fleetsDm.name,
                            color = ColorsBlue,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.body2.copy(fontSize = 10.sp)
                        )
                        // A null busNumber is passed to the format string as "", so the label
                        // text still shows with an empty value.
                        Text(
                            modifier = Modifier.Companion.testIdTag("lblBusVehicleNumber"),
                            text = stringResource(R.string.s_vehicle_no, fleetsDm.busNumber ?: ""),
                            color = ColorBlue,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.caption.copy(fontSize = 10.sp)
                        )
                        // A null driverName gets the same empty-string fallback as busNumber, so
                        // the driver label still appears.
                        Text(
                            modifier = Modifier.Companion.testIdTag("lblBusDriver"),
                            text = stringResource(R.string.s_driver, fleetsDm.driverName ?: ""),
                            color = ColorBlue,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.caption.copy(fontSize = 10.sp)
                        )
                    }
                }
            }
            // Keeps an 8 dp gap between the text column and the card's inner padding on the right.
            Spacer(
                modifier = Modifier.Companion
                    .width(8.dp)
            )
        }
    }
}
