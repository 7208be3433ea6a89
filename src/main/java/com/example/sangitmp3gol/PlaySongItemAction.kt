/*
 * Does the same steps as the click action: it selects idx, sets isPlaying to true and passes a
 * non-empty URL to playSong.
 */
package com.example.sangitmp3gol

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

class PlaySongItemAction(private val idx: Int,
                         private val song: OnlineSong,
                         private val exoPlayer: ExoPlayer,
                         private val currentSongIndex: MutableIntState,
                         private val isPlaying: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // The state is set before playback, so the selection shows even when the URL is empty.
        currentSongIndex.intValue = idx
        isPlaying.value = true
        if (song.songUrl.isNotEmpty()) {
            playSong(exoPlayer, song.songUrl)
        }
    }
}
