package com.ralrivio.taxi_data.events

/**
 * Posted on the EventBus once ride insurance is activated (response code 0); the event tracker logs it.
 */
object ActivateComfortProtectEvent
