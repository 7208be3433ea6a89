/*
 * Jobs 9 and 10 through MainActivity: a tapped video card opens its address; on the reel, taps
 * pause and resume, a double tap shows the volume level and drags set the player's volume.
 */
package com.example.sangitmp3gol

import android.net.Uri
import androidx.compose.ui.test.click
import androidx.compose.ui.test.doubleClick
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.swipeUp
import androidx.media3.exoplayer.ExoPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h891dp")
class VideosAndReelTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val app = LaunchedApp()

    @Test
    fun tappedVideoCardOpensItsAddress() {
        val scenario = app.launch()
        // The screen is reached through its content description, the video card by its title.
        compose.onNodeWithContentDescription("YouTube Videos").performClick()
        compose.onNodeWithText("Tera Ban Jaunga (Official Video)").assertExists()
        compose.onNodeWithText("Kesariya (Official Video)").performClick()
        compose.waitForIdle()
        scenario.onActivity {
            // Robolectric records started activities instead of opening them, so the next started
            // intent holds the address the card opened.
            assertEquals(Uri.parse("https://www.youtube.com/watch?v=sangitvid02"), shadowOf(it).nextStartedActivity.data)
        }
    }

    @Test
    fun reelTapsPauseAndResumeAndDragsSetTheVolume() {
        // A song and the audio permission are set before launch so the song list can show Alpha.
        mediaStoreWith("Alpha")
        grantAudioPermission()
        val scenario = app.launch()
        compose.onNodeWithContentDescription("All Songs").performClick()
        compose.onNodeWithText("Alpha").performClick()
        compose.onNodeWithText("Reel").performClick()
        compose.onNodeWithText("Alpha").assertExists()
        // Waits for pending composition work, then checks the activity's own player on the main
        // thread.
        val player = { check: (ExoPlayer) -> Unit ->
            compose.waitForIdle()
            scenario.onActivity { check(it.exoPlayer) }
        }
        compose.onRoot().performTouchInput { click() }
        // Advancing the test clock a second lets any pending double-tap wait end before the tap's
        // effect is checked.
        compose.mainClock.advanceTimeBy(1000)
        player { assertFalse(it.playWhenReady) }
        compose.onRoot().performTouchInput { click() }
        compose.mainClock.advanceTimeBy(1000)
        player { assertTrue(it.playWhenReady) }
        // A double tap only shows the volume level, so playback is expected to stay on.
        compose.onRoot().performTouchInput { doubleClick() }
        compose.onNodeWithText("Volume 100%").assertExists()
        player { assertTrue(it.playWhenReady) }
        // A 100-pixel drag down from the centre lowers the volume; the check accepts a range
        // rather than an exact level.
        compose.onRoot().performTouchInput { swipeDown(centerY, centerY + 100f) }
        player { assertTrue(it.volume in 0.1f..0.9f) }
        // Dragging across the whole height from bottom to top is expected to bring the volume back
        // to its full 100%.
        compose.onRoot().performTouchInput { swipeUp(bottom, top) }
        compose.onNodeWithText("Volume 100%").assertExists()
        player { assertEquals(1f, it.volume) }
    }
}
