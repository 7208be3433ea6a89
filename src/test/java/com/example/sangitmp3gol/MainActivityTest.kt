/*
 * Jobs 1 and 5: the app starts on its home screen; the player bar follows play, pause and next.
 */
package com.example.sangitmp3gol

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Both tests launch MainActivity under Robolectric on a screen 891dp high.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h891dp")
class MainActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val app = LaunchedApp()

    @Test
    fun startShowsTitleBarPlayerBarAndTheWaysIn() {
        // With no setup, nothing is current, so the player bar shows "No song playing".
        app.launch()
        compose.onNodeWithText("🎵 Sangit MP3 Gol").assertIsDisplayed()
        compose.onNodeWithContentDescription("Refresh").assertIsDisplayed()
        compose.onNodeWithText("No song playing").assertIsDisplayed()
        compose.onNodeWithContentDescription("All Songs").assertIsDisplayed()
        compose.onNodeWithText("Online Music").assertIsDisplayed()
        compose.onNodeWithContentDescription("YouTube Videos").assertIsDisplayed()
        compose.onNodeWithText("Reel").assertIsDisplayed()
    }

    @Test
    fun playerBarFollowsPlayPauseAndNext() {
        mediaStoreWith("Alpha", "Beta", "Gamma")
        grantAudioPermission()
        val scenario = app.launch()
        compose.onNodeWithContentDescription("All Songs").performClick()
        compose.onNodeWithText("Alpha").performClick()
        compose.onNodeWithText("Alpha").assertIsDisplayed()
        // PlaySongAction has just reset position and duration to 0, before polling or STATE_READY
        // writes new values.
        compose.onNodeWithText("0:00 / 0:00").assertIsDisplayed()
        // After the tap, the player should no longer want to play, and the button should show the
        // Play icon.
        compose.onNodeWithContentDescription("Pause").performClick()
        scenario.onActivity { assertFalse(it.exoPlayer.playWhenReady) }
        compose.onNodeWithContentDescription("Play").assertIsDisplayed()
        // Next goes from index 0 to 1, which is Beta. playSong calls play(), so the player wants
        // to play again.
        compose.onNodeWithContentDescription("Next").performClick()
        compose.onNodeWithText("Beta").assertIsDisplayed()
        scenario.onActivity {
            assertTrue(it.exoPlayer.playWhenReady)
            assertEquals("content://media/external/audio/media/2", it.exoPlayer.currentMediaItem?.localConfiguration?.uri.toString())
        }
    }
}
