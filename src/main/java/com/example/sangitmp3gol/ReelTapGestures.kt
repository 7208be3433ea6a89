/*
 * Maps taps on the reel to toggles of two shared Boolean states.
 */
package com.example.sangitmp3gol

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.detectReelTaps(
    showReelVolumeOverlay: MutableState<Boolean>,
    isPausedByTap: MutableState<Boolean>
) {
    // With onDoubleTap set, onTap waits out the double-tap timeout, so a double tap never flips
    // pause.
    detectTapGestures(
        onDoubleTap = { showReelVolumeOverlay.value = !showReelVolumeOverlay.value },
        onTap = { isPausedByTap.value = !isPausedByTap.value }
    )
}
