/*
 * Tap handler for a song of the device list: it plays the song at index in the full list through
 * its content URI, marks it current and playing, closes the All Songs dialog and resets position
 * and duration. An index outside the list (-1 for a song missing from it) plays nothing.
 */
package com.example.sangitmp3gol

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

class PlaySongAction(private val index: Int,
                     private val exoPlayer: ExoPlayer,
                     private val context: Context,
                     private val currentSongIndexState: MutableIntState,
                     private val songListState: MutableState<List<Triple<Long, String, String>>>,
                     private val isPlayingState: MutableState<Boolean>,
                     private val showAllSongsDialogState: MutableState<Boolean>,
                     private val currentPositionState: MutableLongState,
                     private val totalDurationState: MutableLongState) : () -> Unit {
    override fun invoke() {
        val song = songListState.value.getOrNull(index) ?: return
        playSong(exoPlayer, song.third)
        currentSongIndexState.intValue = index
        isPlayingState.value = true
        showAllSongsDialogState.value = false
        currentPositionState.longValue = 0L
        totalDurationState.longValue = 0L
    }
}
