/*
 * Detaches the given listener from the ExoPlayer when a Compose disposable effect ends, so it
 * stops getting player events.
 */
package com.example.sangitmp3gol

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

class PlayerListenerDisposable(
    private val exoPlayer: ExoPlayer,
    private val listener: Player.Listener
) : DisposableEffectResult {
    override fun dispose() {
        exoPlayer.removeListener(listener)
    }
}
