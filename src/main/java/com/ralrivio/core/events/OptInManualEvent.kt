/*
 * Event with no fields, so its type alone signals that it happened.
 */
package com.ralrivio.core.events

class OptInManualEvent
