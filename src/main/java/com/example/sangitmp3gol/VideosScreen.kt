/*
 * The videos screen: it lists the app's video cards; the card tapped is selected, then opened at
 * its YouTube address and the selection cleared.
 */
package com.example.sangitmp3gol

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

/** The videos that ship with the app. */
val sampleVideos = listOf(
    YouTubeVideo("sangitvid01", "Tera Ban Jaunga (Official Video)"),
    YouTubeVideo("sangitvid02", "Kesariya (Official Video)"),
    YouTubeVideo("sangitvid03", "Raataan Lambiyan (Official Video)")
)

/**
 * A tapped card stores its id in selectedVideoId. That id keys the effect that opens the video.
 */
@Composable
fun VideosScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    val selectedVideoId = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(selectedVideoId.value) {
        // A null selection means nothing to open. This also ends the run that follows the clearing
        // below.
        val videoId = selectedVideoId.value ?: return@LaunchedEffect
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=$videoId")))
        // Clearing restarts the effect with null. A later tap on the same card then changes the
        // key again and opens it again.
        selectedVideoId.value = null
    }
    // No keys are needed, because sampleVideos is a fixed top-level list.
    val itemContent = remember { VideoItemContent(sampleVideos, selectedVideoId) }
    Column(Modifier.fillMaxSize().background(Color(0xFF121212)).padding(12.dp)) {
        IconButton(onClick = onBack, content = ComposableSingletonsMainActivityKt.videosBackIcon)
        LazyColumn {
            // Rows are keyed by video id.
            items(sampleVideos.size, VideoItemKey({ _, video -> (video as YouTubeVideo).videoId }, sampleVideos),
                VideoItemContentType(sampleVideos)) { index -> itemContent(this, index) }
        }
    }
}
