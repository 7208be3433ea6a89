/*
 * The Online Music screen: it loads the catalogue when it opens and lists its songs; a row or its
 * play button plays that song on the shared player.
 */
package com.example.sangitmp3gol

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun OnlineMusicScreen(exoPlayer: ExoPlayer, isPlaying: MutableState<Boolean>, onBack: () -> Unit) {
    val onlineSongs = remember { mutableStateOf(listOf<OnlineSong>()) }
    // The online list has its own current index; the device list's index means a place there.
    val currentSongIndex = remember { mutableIntStateOf(-1) }
    LaunchedEffect(Unit) {
        withContext(Dispatchers.IO) { loadOnlineSongs(onlineSongs) }
    }
    val songs = onlineSongs.value
    val itemContent = remember(songs) { OnlineMusicDashboardItemContent(songs, exoPlayer, currentSongIndex, isPlaying) }
    Column(Modifier.fillMaxSize().background(Color(0xFF121212)).padding(12.dp)) {
        IconButton(onClick = onBack, content = ComposableSingletonsMainActivityKt.onlineMusicBackIcon)
        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            items(songs.size, OnlineMusicDashboardItemKey({ _, song -> (song as OnlineSong).id }, songs),
                OnlineMusicDashboardItemContentType(songs)) { index -> itemContent(this, index) }
        }
    }
}
