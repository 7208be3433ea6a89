/*
 * Builds a click callback that records a video's id as selected.
 */
package com.example.sangitmp3gol

import androidx.compose.runtime.MutableState

fun videoSelectAction(video: YouTubeVideo, selectedVideoId: MutableState<String?>): () -> Unit =
    { selectedVideoId.value = video.videoId }
