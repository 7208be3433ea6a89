/*
 * Jobs 7 and 8 through MainActivity and the music API stand-in: the catalogue loads and its songs
 * play by row and by play button; then loadOnlineSongs' other outcomes.
 */
package com.example.sangitmp3gol

import android.os.Looper
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h891dp")
class OnlineMusicTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val app = LaunchedApp()

    private val folder: File = Files.createTempDirectory("songs").toFile()
    /**
     * The server starts as the test instance is built, and its catalogue address goes into the
     * music.api.url property before any test launches the app or runs the loader.
     */
    private val server = MusicApiServer(folder).also { System.setProperty("music.api.url", it.catalogueUrl) }

    @After
    fun stopServer() = server.stop()

    @Test
    fun catalogueSongsPlayByRowAndByPlayButton() {
        // Files named Artist - Title.mp3 become catalogue entries sorted by name; their bodies are
        // only the name text.
        for (name in listOf("Arijit - One", "Jubin - Two", "Phonk - Three")) File(folder, "$name.mp3").writeText(name)
        val scenario = app.launch()
        compose.onNodeWithText("Online Music").performClick()
        // Loading is asynchronous, so this waits up to five seconds for the last title.
        compose.waitUntil(5000) { compose.onAllNodesWithText("Three").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Jubin").assertExists()
        compose.onNodeWithText("Two").performClick()
        // The expected address swaps api.php for uploads/ and the file name, with spaces encoded
        // as %20 as the server writes them.
        scenario.onActivity { assertEquals(server.catalogueUrl.replace("api.php", "uploads/Jubin%20-%20Two.mp3"), it.exoPlayer.currentMediaItem?.localConfiguration?.uri.toString()) }
        // Clickable nodes under a clickable ancestor are the buttons inside rows; index 2 is the
        // third in tree order.
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasClickAction()))[2].performClick()
        scenario.onActivity { assertEquals(server.catalogueUrl.replace("api.php", "uploads/Phonk%20-%20Three.mp3"), it.exoPlayer.currentMediaItem?.localConfiguration?.uri.toString()) }
    }

    /** Runs the loader off the main thread, as the screen does, while the main looper runs its state writes. */
    private fun load(onlineSongs: MutableState<List<OnlineSong>>) {
        val job = CoroutineScope(Dispatchers.IO).launch { loadOnlineSongs(onlineSongs) }
        // Polling isActive while idling the main looper lets posted main-thread work run during
        // the IO job.
        while (job.isActive) shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun emptyCatalogueKeepsTheListAndAFailureGivesTheSamples() {
        // One distinctive entry lets the test tell a kept list from a replaced one.
        val kept = listOf(OnlineSong("9", "Kept", "Someone", "", "", 0, 0))
        val onlineSongs = mutableStateOf(kept)
        load(onlineSongs)
        // An empty folder yields no songs, and the list must stay as it was.
        assertEquals(kept, onlineSongs.value)
        server.stop()
        load(onlineSongs)
        // With the server stopped the request fails, and the list should become six entries with
        // ids 1 to 6.
        assertEquals(listOf("1", "2", "3", "4", "5", "6"), onlineSongs.value.map { it.id })
    }
}
