package com.ralrivio.evcharging_data.model

/** The screen the charging feature opens on: sign-in, the landing page, the station map, or the running session. */
sealed class RedirectAction {
    object Login : RedirectAction()
    object Landing : RedirectAction()
    object Home : RedirectAction()
    data class Charging(val station: StationUIModel) : RedirectAction()
}
