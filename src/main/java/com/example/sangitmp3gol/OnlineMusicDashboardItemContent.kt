/*
 * Draws one song row of a lazy list as a card and starts that song on the shared ExoPlayer when
 * the row is tapped. The class holds the full item list, the player and two Compose state holders
 * that other UI can observe. The card click runs PlaySongItemAction and the play button
 * PlaySongClickAction: both store the index, set isPlaying to true and play a non-empty songUrl.
 */
package com.example.sangitmp3gol

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.exoplayer.ExoPlayer
import coil.compose.AsyncImage

class OnlineMusicDashboardItemContent(
    private val items: List<Any?>,
    private val exoPlayer: ExoPlayer,
    private val currentSongIndex: MutableIntState,
    private val isPlaying: MutableState<Boolean>,
) {
    /** Called once per list index. */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The cast throws if the entry at index is not an OnlineSong, so the list passed in must
        // hold only songs.
        val song = items[index] as OnlineSong
        // The handlers are remembered per index, as SongListItem does with its own.
        val onCardClick = remember(index, song) { PlaySongItemAction(index, song, exoPlayer, currentSongIndex, isPlaying) }
        val onPlayClick = remember(index, song) { PlaySongClickAction(index, song, exoPlayer, currentSongIndex, isPlaying) }
        Card(modifier = Modifier.fillMaxWidth().clickable(onClick = onCardClick), shape = RoundedCornerShape(10.dp), colors = CardDefaults.cardColors(Color(0xFF1E1E1E))) {
            Row(modifier = Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                // Songs without a thumbnail fall back to a stock image
                val thumbUrl = if (song.thumbnailUrl.isEmpty()) "https://images.unsplash.com/photo-1470225620780-dba8ba36b745" else song.thumbnailUrl
                // Crop fills the 45 dp square and the clip rounds its corners, so thumbnails of
                // any aspect ratio look the same.
                AsyncImage(model = thumbUrl, contentDescription = song.title, modifier = Modifier.size(45.dp).clip(RoundedCornerShape(6.dp)), contentScale = ContentScale.Crop)
                Spacer(Modifier.width(12.dp))
                // Weight 1 gives the text column all the width left after the image, spacer and
                // button, so the button stays at the row's end.
                Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Text(text = song.title, color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold, maxLines = 1)
                    Text(text = song.artist, color = Color.Gray, fontSize = 12.sp, maxLines = 1)
                }
                // Runs the same steps as the card click, so tapping the icon plays the same song.
                IconButton(onClick = onPlayClick) {
                    Icon(Icons.Default.PlayArrow, contentDescription = null, tint = Color.White)
                }
            }
        }
    }
}
