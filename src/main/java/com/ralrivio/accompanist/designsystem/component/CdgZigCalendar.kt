package com.ralrivio.accompanist.designsystem.component

import android.widget.CalendarView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

/**
 * EN:
 * Android native calendar wrapped in compose view
 * @param onClick is click date event response with (year,month,dayOfMonth)
 *
 *
 * VI:
 * Bọc bởi android native calender view
 * @param onClick là response set cho sự kiện clickDate với params là (year,month,dayOfMonth)
 *
 */

@Composable
fun CdgZigCalendar(
    onClick: (Int, Int, Int) -> Unit,
) {
    // Insets the calendar by 6dp on every side and centres it vertically in the row.
    Row(
        modifier = Modifier.padding(6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // factory builds the CalendarView once; update runs after that and again on each
        // recomposition.
        AndroidView(
            factory = {
                CalendarView(it)
            },
            modifier = Modifier
                .wrapContentHeight(),
            update = { view ->
                view.apply {
                    // The listener is set again on each update, so the view always calls the
                    // latest onClick. The month from CalendarView is zero-based (0 = January).
                    setOnDateChangeListener { view, year, month, dayOfMonth ->
                        onClick(year, month, dayOfMonth)
                    }
                }

            })
    }
}
