/*
 * The reel screen: the current song's title over the disc. A tap pauses or resumes the player, a
 * double tap shows or hides the volume level, and a vertical drag sets the player's volume.
 */
package com.example.sangitmp3gol

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.exoplayer.ExoPlayer
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.drop

/**
 * The volume starts from the player's own volume. The two gesture detectors only write to the
 * remembered states, and the effects below pass those changes on to the player.
 */
@Composable
fun ReelScreen(exoPlayer: ExoPlayer, title: String, onBack: () -> Unit) {
    val showReelVolumeOverlay = remember { mutableStateOf(false) }
    val isPausedByTap = remember { mutableStateOf(false) }
    val reelVolumeVal = remember { mutableFloatStateOf(exoPlayer.volume) }
    // Only a toggle pauses or resumes, not the screen's opening.
    LaunchedEffect(exoPlayer) {
        // snapshotFlow emits only when the value changes, so each toggle causes exactly one pause
        // or play. The effect lives as long as the screen.
        snapshotFlow { isPausedByTap.value }.drop(1).collect { paused -> if (paused) exoPlayer.pause() else exoPlayer.play() }
    }
    // Each new volume restarts this effect and writes it to the player. The first run writes back
    // the volume just read.
    LaunchedEffect(reelVolumeVal.floatValue) { exoPlayer.volume = reelVolumeVal.floatValue }
    Box(Modifier.fillMaxSize().background(Color.Black)
        .pointerInput(Unit) { detectReelTaps(showReelVolumeOverlay, isPausedByTap) }
        .pointerInput(Unit) { detectReelVolumeDrag(reelVolumeVal) }) {
        Column(Modifier.fillMaxSize(), content = ComposableSingletonsMainActivityKt.discArt)
        Text(title, Modifier.align(Alignment.Center).padding(top = 120.dp), color = Color.White, fontSize = 18.sp)
        if (showReelVolumeOverlay.value) {
            // The level is shown as a rounded percentage, e.g. 0.456 shows "Volume 46%".
            Text("Volume ${(reelVolumeVal.floatValue * 100).roundToInt()}%", Modifier.align(Alignment.TopCenter).padding(top = 64.dp),
                color = Color.White, fontSize = 22.sp)
        }
        // The close button is drawn last, so it sits above the disc art in the top-left corner.
        IconButton(onClick = onBack, modifier = Modifier.align(Alignment.TopStart), content = ComposableSingletonsMainActivityKt.closeIcon)
    }
}
