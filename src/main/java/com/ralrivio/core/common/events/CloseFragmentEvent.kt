/*
 * Empty event class with no fields; its instances carry no data.
 */
package com.ralrivio.core.common.events

class CloseFragmentEvent()
