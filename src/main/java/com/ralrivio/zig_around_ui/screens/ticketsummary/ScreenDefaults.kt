package com.ralrivio.zig_around_ui.screens.ticketsummary

/** Fixed texts of the zig-around screens. */
object ScreenDefaults {
    object TicketSummary {
        const val TICKET_SUMMARY_CONTINUE_CTA_TITLE = "Confirm and pay"
    }
}
