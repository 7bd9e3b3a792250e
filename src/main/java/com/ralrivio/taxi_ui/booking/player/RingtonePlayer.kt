/*
 * Plays a sound resource tied to a lifecycle: the owner's onCreate builds the MediaPlayer and
 * onDestroy releases it. play only makes a sound between those two callbacks.
 */
package com.ralrivio.taxi_ui.booking.player

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver

class RingtonePlayer(private val context: Context, private val resId: Int) :
    DefaultLifecycleObserver {

    private var player: MediaPlayer? = null

    fun play() {
        // Before onCreate, after onDestroy, or if MediaPlayer.create returned null, player is null
        // and this call does nothing.
        player?.start()
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Plays on the system sound stream
        player = MediaPlayer.create(
            context, resId,
            AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_SYSTEM).build(),
            (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).generateAudioSessionId()
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        player?.let {
            it.release()
        }
        // Clearing the reference keeps later play calls from touching a released player.
        player = null
    }

}
