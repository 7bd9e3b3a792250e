/*
 * A stateless singleton that builds a new, unconfigured CalendarView from the given Context on
 * every call.
 */
package com.ralrivio.accompanist.designsystem.component

// Creates the CalendarView hosted by AndroidView
internal object CalendarViewFactory : Function1<android.content.Context, android.widget.CalendarView> {
    override fun invoke(it: android.content.Context): android.widget.CalendarView {
        return android.widget.CalendarView(it)
    }
}
