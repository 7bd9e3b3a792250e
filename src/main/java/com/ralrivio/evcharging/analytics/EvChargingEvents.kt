/*
 * Defines the analytics events of the EV charging screens as instances of one open base event,
 * each fixing an event name and, for some, a map of parameters. The base event adds the
 * "ev_charging" category and merges its parameters into the payload that BaseAnalyticsEvent
 * builds, so a caller only constructs an event and passes it to the tracker. Events without
 * arguments appear in three forms: classes, singleton objects, and vals held in small holder
 * objects.
 */
package com.ralrivio.evcharging.analytics

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent

/**
 * Analytics events of the EV charging screens, sent through AnalyticsTracker.trackEvent.
 * Events about a station carry its name and address; charging-point events also the point and
 * connector ids.
 */
open class EvChargingEvent(
    override val eventName: String,
    private val params: Map<String, Any?> = emptyMap(),
) : BaseAnalyticsEvent() {
    /**
     * Every event declared here reports this category, because none of the subclasses overrides
     * it.
     */
    override val eventCategory: String? = "ev_charging"
    /**
     * This is a getter, so the map is rebuilt on each read: super's payload comes first, then
     * params. With Map plus, a key present in both takes the value from params.
     */
    override val eventPayload: Map<String, Any?> get() = super.eventPayload + params
}

/**
 * A class gives a new instance at each construction, while an object below is one shared instance
 * for every use.
 */
class LoginSuccessEvent : EvChargingEvent("ev_login_success")
class LoginFailureEvent : EvChargingEvent("ev_login_failure")
class LoginClickedEvent : EvChargingEvent("ev_login_clicked")
object LoginScreenViewedEvent : EvChargingEvent("ev_login_viewed")
object ForgotPasswordTappedEvent : EvChargingEvent("ev_forgot_password_tapped")
object CheckEmailVerifyEvent : EvChargingEvent("ev_check_email_verify_viewed")
object CheckEmailPasswordResetEvent : EvChargingEvent("ev_check_email_password_reset_viewed")
class EmailAppEvent : EvChargingEvent("ev_open_email_app")
object OnBoardScreenViewEvent : EvChargingEvent("ev_onboard_viewed")
object HomeScreenViewEvent : EvChargingEvent("ev_home_viewed")
class ChargingSummaryEvent : EvChargingEvent("ev_charging_summary_station_detail")
object SearchScreenViewEvent : EvChargingEvent("ev_search_viewed")
object SearchScreenViewedEvent : EvChargingEvent("ev_search_screen_viewed")
class SearchScreenEvent : EvChargingEvent("ev_search_screen")
object SearchResultEvent : EvChargingEvent("ev_search_result")
/**
 * The query is stored unchanged under the key "query", even when it is blank.
 */
class SearchQueryEvent(query: String) : EvChargingEvent("ev_search_query", mapOf("query" to query))
/**
 * A null station name or address is kept as a null entry in the payload rather than being dropped.
 */
class SearchStationSelectedEvent(query: String, stationName: String?, address: String?) :
    EvChargingEvent("ev_search_station_selected", mapOf("query" to query, "stationName" to stationName, "address" to address))
class StationDetailClickEvent(stationName: String?, stationAddress: String?) :
    EvChargingEvent("ev_station_detail_click", mapOf("stationName" to stationName, "stationAddress" to stationAddress))
class StationTrackingEvent(stationName: String?, stationAddress: String?) :
    EvChargingEvent("ev_station_selected", mapOf("stationName" to stationName, "stationAddress" to stationAddress))
class SelectChargingPointEvent(chargingPointId: String?, connectorId: String?, stationName: String?, stationAddress: String?) :
    EvChargingEvent("ev_select_charging_point", mapOf("chargingPointId" to chargingPointId, "connectorId" to connectorId, "stationName" to stationName, "stationAddress" to stationAddress))
class StartChargingEvent(chargingPointId: String?, connectorId: String?, stationName: String?, stationAddress: String?) :
    EvChargingEvent("ev_start_charging", mapOf("chargingPointId" to chargingPointId, "connectorId" to connectorId, "stationName" to stationName, "stationAddress" to stationAddress))
class TransactionalHistoryEvent(link: String) : EvChargingEvent("ev_transactional_history_link", mapOf("link" to link))
/**
 * The primary constructor takes any parameter map. The secondary one builds a map with the single
 * key "map", so MapEvent("x") adds "map" -> "x" to the payload.
 */
class MapEvent(params: Map<String, Any?>) : EvChargingEvent("ev_open_map", params) {
    constructor(mapName: String?) : this(mapOf("map" to mapName))
}

/**
 * Each val in these holder objects is created once, when its holder is first used. Tracking it
 * again sends the same instance.
 */
object TrackingEvent {
    val RECOVER_PASSWORD_VIEWED = EvChargingEvent("ev_recover_password_viewed")
}

object AnalyticEvents {
    val STATION_BOOKED = EvChargingEvent("ev_station_booked")
}

object ChargingEvents {
    val CHARGING_STARTED = EvChargingEvent("ev_charging_started")
}

object HomeEvents {
    val transactionalHistory = EvChargingEvent("ev_home_transactional_history")
}

object HomeFeedbackEvents {
    val feedback = EvChargingEvent("ev_home_feedback")
}
