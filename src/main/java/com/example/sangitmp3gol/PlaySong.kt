/*
 * Makes the given address the player's only media item, prepares the player and starts it.
 */
package com.example.sangitmp3gol

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer

fun playSong(exoPlayer: ExoPlayer, url: String) {
    exoPlayer.setMediaItem(MediaItem.fromUri(url))
    exoPlayer.prepare()
    exoPlayer.play()
}
