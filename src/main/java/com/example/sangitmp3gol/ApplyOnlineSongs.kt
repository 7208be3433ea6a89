/*
 * Stores a fetched song list in shared state unless it is empty.
 */
package com.example.sangitmp3gol

import androidx.compose.runtime.MutableState

fun applyOnlineSongs(list: List<OnlineSong>, onlineSongs: MutableState<List<OnlineSong>>) {
    if (list.isNotEmpty()) {
        onlineSongs.value = list
    }
}
