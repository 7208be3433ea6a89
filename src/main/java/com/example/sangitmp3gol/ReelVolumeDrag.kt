/*
 * Vertical drags on the reel nudge a shared volume level held between 0 and 1.
 */
package com.example.sangitmp3gol

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.detectReelVolumeDrag(reelVolumeVal: MutableFloatState) {
    // A 50 px upward drag gives dragAmount.y of -50 and a delta of 0.25, taking 0.6 to 0.85; sums
    // clamp to 0..1.
    detectDragGestures(
        onDrag = { change, dragAmount ->
            change.consume()
            // Dragging upward raises the volume, 200 px spans the full range
            val delta = -dragAmount.y / 200f
            reelVolumeVal.floatValue = (reelVolumeVal.floatValue + delta).coerceIn(0f, 1f)
        }
    )
}
