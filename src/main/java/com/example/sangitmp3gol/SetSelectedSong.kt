/*
 * Long-press handler for a song row: it makes the song the one whose menu is shown.
 */
package com.example.sangitmp3gol

import androidx.compose.runtime.MutableState

class SetSelectedSong(private val item: Triple<Long, String, String>,
                      private val selectedSongForMenu: MutableState<Triple<Long, String, String>?>) : () -> Unit {
    override fun invoke() {
        selectedSongForMenu.value = item
    }
}
