/*
 * Click handler for a song row: it marks idx as the current index, sets the playing flag and
 * starts the song when it has a URL.
 */
package com.example.sangitmp3gol

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

class PlaySongClickAction(private val idx: Int,
                          private val song: OnlineSong,
                          private val exoPlayer: ExoPlayer,
                          private val currentSongIndex: MutableIntState,
                          private val isPlaying: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        currentSongIndex.intValue = idx
        isPlaying.value = true
        // When the URL is empty, the index and flag still change, but the player is not called.
        if (song.songUrl.isNotEmpty()) {
            playSong(exoPlayer, song.songUrl)
        }
    }
}
