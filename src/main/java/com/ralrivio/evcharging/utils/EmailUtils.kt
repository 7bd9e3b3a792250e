package com.ralrivio.evcharging.utils

import android.util.Patterns

/** Whether this reads as an e-mail address (the platform's address pattern). */
fun String.isEmailValid(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()
