/*
 * Plays one raw audio resource for as long as a lifecycle owner is alive. onCreate builds a
 * MediaPlayer on the system stream with a fresh audio session, and onDestroy releases it. start
 * plays the sound. If start is called before onCreate, after onDestroy or after a failed creation,
 * it does nothing because the player is null.
 */
package com.ralrivio.ngp.car_ride_ui.booking.player

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import timber.log.Timber

class RingtonePlayer(private val context: Context, private val raw: Int) : DefaultLifecycleObserver {

    private var player: MediaPlayer? = null
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        player = try {
            MediaPlayer.create(
                context, raw,
                AudioAttributes
                    .Builder()
                    .setLegacyStreamType(AudioManager.STREAM_SYSTEM)
                    .build(),
                (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).generateAudioSessionId()
            )
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        player?.release()
        // Clearing the reference turns a later start into a no-op instead of a call into a
        // released MediaPlayer.
        player = null
    }

    fun start() {
        player?.start()
    }
}
