package com.ralrivio.evcharging.navigation

/**
 * Routes of the EV charging graph; route() is the base route, arguments are appended by
 * MainActions ("check_email/{mode}", "register?email=..&phone=..", "web_view?url=..&title=..").
 */
sealed class Routes(private val route: String) {
    fun route(): String = route

    object Splash : Routes("splash")
    object StationList : Routes("station_list")
    object StationDetail : Routes("station_detail")
    object ChargingScreen : Routes("charging_screen")
    object ChargingSummary : Routes("charging_summary")
    object OnBoard : Routes("on_board")
    object Login : Routes("login")
    object Register : Routes("register")
    object CheckEmail : Routes("check_email")
    object RecoverPassword : Routes("recover_password")
    object Search : Routes("search")
    object Favorites : Routes("favorites")
    object TermsAndConditions : Routes("terms_and_conditions")
    object Faq : Routes("faq")
    object StationDetailHelp : Routes("station_detail_help")
    object ReportError : Routes("report_error")
    object TransactionalHistory : Routes("transactional_history")
    object TransactionalHistoryWebView : Routes("transactional_history_web_view")
    object WebView : Routes("web_view")
}

/** Dialog destinations of the EV charging graph. */
sealed class Dialogs(private val route: String) {
    fun route(): String = route

    object Maps : Dialogs("maps_dialog")
}
