package com.obsatix.comfort.main

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class DeepLinkActivity : AppCompatActivity() {

    companion object {
        /**
         * Kept in the companion so it lasts for the whole process and is shared by every launch,
         * rather than reset per activity.
         */
        private val deliveryGuard = RepeatDeliveryGuard()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Null when launched without a link; the guard is still asked with a null string.
        val deepLinkUri = intent.data

        // Forward the link only when the guard accepts it.
        if (deliveryGuard.shouldDeliver(deepLinkUri?.toString())) {
            val mainIntent = Intent(this, MainActivity::class.java).apply {
                // Pass the link through to MainActivity.
                data = intent.data
                action = intent.action

                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                // Reuse a running MainActivity and clear the activities above it.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                // Pass along the extras, or an empty bundle when there are none
                putExtras(intent.extras ?: Bundle())
            }

            startActivity(mainIntent)
        }

        // No UI needed here.
        finish()
    }
}
