/*
 * Renders one row of a lazy list as a clickable video card. The row is looked up by index in the
 * shared item list and cast to YouTubeVideo. A tap writes that video's videoId into the selection
 * state passed in by the caller, so whoever holds that state sees the new selection. The card
 * shows the video thumbnail with a centred play icon, then the title and a fixed channel label.
 */
package com.example.sangitmp3gol

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage

// ── Single video card ────────────────────────────────────────────────────────
//
// Each card renders:
//  - A full-width 200dp thumbnail loaded from YouTube's CDN image endpoint.
//  - A large red play button overlaid at the centre of the thumbnail.
//  - The video title below in bold white text.
//  - A static "Sangit MP3 Gol Official Channel" label in grey.
//
// The whole card is clickable — tapping anywhere selects this video.
class VideoItemContent(
    private val items: List<Any>,
    private val selectedVideoIdState: MutableState<String?>
) {
    /**
     * Called once per visible row with the row's index. Each call repeats the cast and lookup, so
     * the list must not shrink below a shown index.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Every element of items must be a YouTubeVideo, or this cast throws. An index outside the
        // list throws before the cast is reached.
        val item = items[index] as YouTubeVideo
        // Each card adds 8dp above and below itself, so two neighbouring cards end up 16dp apart.
        val itemModifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
        // The handler is remembered per item, so recomposing the same row reuses one lambda
        // instance instead of allocating a new one. A different item at this index builds a fresh
        // handler with the new videoId.
        val onClick = remember(item) { videoSelectAction(item, selectedVideoIdState) }
        // Card wraps the entire item; clicking anywhere inside it triggers onClick.
        Card(
            modifier = itemModifier.clickable(onClick = onClick),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = Color(0xFF1E1E1E))
        ) {
            // Stacks the 200dp thumbnail box above the padded text block, both aligned to the left
            // edge of the card.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // ── Thumbnail with overlaid play icon ────────────────────────
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(200.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The thumbnail address is built only from videoId. Crop scales the image to
                    // cover the whole 200dp-high box and trims whatever overflows, so no empty
                    // bands appear around it.
                    AsyncImage(
                        model = "https://img.youtube.com/vi/${item.videoId}/hqdefault.jpg",
                        contentDescription = item.title,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                    // Play button centred over the thumbnail
                    Icon(
                        imageVector = Icons.Filled.PlayCircle,
                        contentDescription = "Play",
                        modifier = Modifier
                            .size(60.dp)
                            .align(Alignment.Center),
                        tint = Color.Red
                    )
                }
                // ── Title + channel name below the thumbnail ─────────────────
                Column(
                    modifier = Modifier.padding(12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Long titles stop at two lines. This keeps each card's height close to the
                    // fixed thumbnail height plus the text block.
                    Text(
                        text = item.title,
                        color = Color.White,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = 2,                   // truncate long titles with "…"
                        overflow = TextOverflow.Ellipsis
                    )
                    // Separates the title from the channel label by 4dp.
                    Spacer(modifier = Modifier.height(4.dp))
                    // This label is a constant and reads the same on every card, whatever the
                    // video.
                    Text(
                        text = "Sangit MP3 Gol Official Channel",
                        color = Color.Gray,
                        fontSize = 12.sp
                    )
                }
            }
        }
    }
}
