package com.ralrivio.core.base

/**
 * SearchLocationType Specifies the current Pick Up or Drop Off Location Type
 * for the booking journey. Used for differentiating which selection is occurring.
 * BOTH - indicates no information is known about whether its Pick Up or Drop Off
 * or that its both.
 * PICKUP - when handling Pick Up Address selection
 * DROP_OFF - when handling Drop Off Address selection
 * */
enum class SearchLocationType {
    /**
     * Declaration order sets ordinal values, so reordering changes ordinal and compareTo results.
     */
    PICKUP,
    DROP_OFF,
    BOTH;
}
