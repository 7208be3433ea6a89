/*
 * The play actions' rule: an online song with an address becomes the player's media item, one
 * without only changes the selection; both set the index and isPlaying.
 */
package com.example.sangitmp3gol

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.media3.exoplayer.ExoPlayer
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlaySongActionsTest {
    private fun song(url: String) = OnlineSong("1", "Title", "Artist", url, "", 0, 0)

    @Test
    fun playActionsPlayAnAddressAndOnlySelectWithoutOne() {
        // Both actions share one signature and return the click handler, so one loop checks the
        // same rule for each.
        val actions = listOf<(Int, OnlineSong, ExoPlayer, MutableIntState, MutableState<Boolean>) -> () -> Unit>(
            ::PlaySongClickAction, ::PlaySongItemAction)
        for (action in actions) {
            // A fresh player per action keeps the first action's media item from satisfying the
            // second's check.
            val player = ExoPlayer.Builder(ApplicationProvider.getApplicationContext()).build()
            val index = mutableIntStateOf(-1)
            val playing = mutableStateOf(false)
            // The trailing parentheses invoke the returned handler, starting from index -1 and
            // isPlaying false so both changes show.
            action(2, song(""), player, index, playing)()
            assertEquals(2, index.intValue)
            assertTrue(playing.value)
            assertNull(player.currentMediaItem)
            // A second call with an address replaces the selection with 3 and puts that address on
            // the player.
            action(3, song("http://127.0.0.1/a.mp3"), player, index, playing)()
            assertEquals(3, index.intValue)
            assertEquals("http://127.0.0.1/a.mp3", player.currentMediaItem?.localConfiguration?.uri.toString())
            // Each player is released before the next action gets its own.
            player.release()
        }
    }
}
