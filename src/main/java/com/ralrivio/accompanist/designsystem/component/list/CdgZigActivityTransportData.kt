/*
 * Sealed root type for the transport details an activity entry may carry.
 */
package com.ralrivio.accompanist.designsystem.component.list

sealed class CdgZigActivityTransportData
