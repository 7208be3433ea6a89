/*
 * Renders one entry of a lazy song list as a clickable card. The entry is found in items by index,
 * then found again in songListState's full list. That full-list position drives both the highlight
 * and the tap action. A tap passes the position, the player and the shared playback states to
 * PlaySongAction. A long press passes the triple to SetSelectedSong.
 */
package com.example.sangitmp3gol

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.media3.exoplayer.ExoPlayer

/** One row of the song list; highlighted when it is the song currently playing. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LazyItemScope.SongListItem(
    items: List<Triple<Long, String, String>>,
    exoPlayer: ExoPlayer,
    context: Context,
    orangeColor: Color,
    songListState: MutableState<List<Triple<Long, String, String>>>,
    currentSongIndexState: MutableIntState,
    selectedSongForMenu: MutableState<Triple<Long, String, String>?>,
    isPlayingState: MutableState<Boolean>,
    showAllSongsDialogState: MutableState<Boolean>,
    currentPositionState: MutableLongState,
    totalDurationState: MutableLongState,
    index: Int
) {
    val item = items[index] 
    // indexOf matches by Triple equality, so identical triples resolve to the first one, and a
    // song missing from the full list gives -1.
    val indexInFullList = songListState.value.indexOf(item)
    // This compares positions in the full list, not index, because index refers to items.
    val isSelected = indexInFullList == currentSongIndexState.value
    
    // The tap handler is remembered per position, player and context, so it is rebuilt when the
    // song's place in the full list changes.
    val modifiers = Modifier.fillMaxWidth().padding(vertical = 5.dp)
        .combinedClickable(
            onClick = remember(indexInFullList, exoPlayer, context) { PlaySongAction(index = indexInFullList, exoPlayer, context, currentSongIndexState, songListState, isPlayingState, showAllSongsDialogState, currentPositionState, totalDurationState) },
            onLongClick = remember(item) { SetSelectedSong(item, selectedSongForMenu) }
        )
    
    Card(
        modifier = modifiers,
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (isSelected) orangeColor.copy(alpha = 0.15f) else Color(0xFFF5F5F5) 
        )
    ) { SongCardContent(orangeColor, item, selectedSongForMenu) }
}
