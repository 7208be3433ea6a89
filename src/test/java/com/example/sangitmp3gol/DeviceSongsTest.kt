/*
 * Jobs 2, 3, 4 and 6 through MainActivity, with the media-store stand-in holding three songs:
 * reading them, the All Songs dialog and its search, playing a row, and the song menu.
 */
package com.example.sangitmp3gol

import android.Manifest
import android.app.AppOpsManager
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Process
import android.provider.Settings
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.longClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Each test launches MainActivity under Robolectric. rowCount only sees rows the lazy list has
 * composed, so the counts rely on all rows being in view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h891dp")
class DeviceSongsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val app = LaunchedApp()

    /**
     * The provider is a field, so each test gets a fresh one. The tests expect Alpha, Beta and
     * Gamma at ids 1, 2 and 3.
     */
    private val provider = mediaStoreWith("Alpha", "Beta", "Gamma")

    private fun openAllSongs() = compose.onNodeWithContentDescription("All Songs").performClick()

    /**
     * Rows are counted by a text each row is expected to carry.
     */
    private fun rowCount() = compose.onAllNodesWithText("Tap to Play", substring = true).fetchSemanticsNodes().size

    @Test
    fun songsAreReadOnceThePermissionIsGranted() {
        val scenario = app.launch()
        openAllSongs()
        // Without the permission, songList is never loaded, so the dialog is empty.
        assertEquals(0, rowCount())
        compose.onNodeWithText("Grant Permission").performClick()
        // The test records the request, grants the permission, and then feeds the result to the
        // activity itself. The launcher callback sets the flag, and the effect then reads the
        // songs.
        scenario.onActivity {
            val request = shadowOf(it).lastRequestedPermission
            // Only READ_MEDIA_AUDIO is expected, so the runner's SDK must be 33 or later.
            assertEquals(listOf(Manifest.permission.READ_MEDIA_AUDIO), request.requestedPermissions.toList())
            grantAudioPermission()
            it.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        }
        compose.onNodeWithText("Grant Permission").assertDoesNotExist()
        openAllSongs()
        assertEquals(3, rowCount())
    }

    @Test
    fun searchNarrowsTheListByName() {
        grantAudioPermission()
        app.launch()
        openAllSongs()
        // Typing "BET" keeps only Beta through the case-insensitive match. Replacing it with "zzz"
        // matches nothing.
        compose.onNode(hasSetTextAction()).performTextInput("BET")
        assertEquals(1, rowCount())
        compose.onNodeWithText("Beta").assertExists()
        compose.onNode(hasSetTextAction()).performTextReplacement("zzz")
        assertEquals(0, rowCount())
    }

    @Test
    fun tappingARowPlaysItAndClosesTheDialog() {
        grantAudioPermission()
        val scenario = app.launch()
        openAllSongs()
        compose.onNodeWithText("Beta").performClick()
        // The search field is gone because playing a row closes the dialog. "Beta" is still found,
        // now as the player bar's title.
        compose.onNode(hasSetTextAction()).assertDoesNotExist()
        compose.onNodeWithText("Beta").assertExists()
        scenario.onActivity {
            assertEquals("content://media/external/audio/media/2", it.exoPlayer.currentMediaItem?.localConfiguration?.uri.toString())
        }
    }

    @Test
    fun songMenuSetsRingtoneDeletesAfterAskingAndShares() {
        grantAudioPermission()
        val scenario = app.launch()
        val songUri = Uri.parse("content://media/external/audio/media/2")
        // This sets the app op that canWrite consults, so one test can try both branches of Set as
        // Ringtone.
        val mayWriteSettings = { mode: Int ->
            scenario.onActivity {
                shadowOf(it.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), it.packageName, mode)
            }
        }
        // With the op errored, canWrite is false, so the settings page is started instead of a
        // ringtone being set.
        mayWriteSettings(AppOpsManager.MODE_ERRORED)
        openAllSongs()
        compose.onNodeWithText("Beta").performTouchInput { longClick() }
        compose.onNodeWithText("Set as Ringtone").performClick()
        scenario.onActivity { assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(it).nextStartedActivity.action) }
        mayWriteSettings(AppOpsManager.MODE_ALLOWED)
        // The menu buttons come in row order, so [1] is Beta. The All Songs dialog is still open,
        // because closing the menu only clears the selection.
        compose.onAllNodesWithContentDescription("Song Menu")[1].performClick()
        compose.onNodeWithText("Set as Ringtone").performClick()
        scenario.onActivity { assertEquals(songUri, RingtoneManager.getActualDefaultRingtoneUri(it, RingtoneManager.TYPE_RINGTONE)) }

        compose.onAllNodesWithContentDescription("Song Menu")[1].performClick()
        compose.onNodeWithText("Delete").performClick()
        // Cancel closes the whole menu without deleting, so all three rows stay.
        compose.onNodeWithText("Cancel").performClick()
        assertEquals(3, rowCount())
        compose.onAllNodesWithContentDescription("Song Menu")[1].performClick()
        compose.onNodeWithText("Delete").performClick()
        // Yes removes Beta from both the list and the provider, which the following query then
        // checks.
        compose.onNodeWithText("Yes").performClick()
        assertEquals(2, rowCount())
        compose.onNodeWithText("Beta").assertDoesNotExist()
        assertEquals(0, provider.query(songUri, null, null, null, null).count)

        // After Beta is removed, [0] is still Alpha, whose URI ends in /1. The chooser carries the
        // send intent as EXTRA_INTENT.
        compose.onAllNodesWithContentDescription("Song Menu")[0].performClick()
        compose.onNodeWithText("Share").performClick()
        scenario.onActivity {
            val chooser = shadowOf(it).nextStartedActivity
            val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals(Intent.ACTION_SEND, send.action)
            assertEquals(Uri.parse("content://media/external/audio/media/1"), send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
        }
    }
}
