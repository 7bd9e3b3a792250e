/*
 * Plain class without fields or state; equality falls back to identity.
 */
package com.ralrivio.taxi_data.events

class VerifyInfoSuccessEvent
