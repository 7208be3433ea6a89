/*
 * Reads the device's songs from the media store as Triple(id, title, content URI), and shows them
 * in the All Songs dialog with a search field, and the menu of the song picked by a long press or
 * its menu button: set as ringtone, delete after a question, share.
 */
package com.example.sangitmp3gol

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.media3.exoplayer.ExoPlayer

fun loadDeviceSongs(context: Context): List<Triple<Long, String, String>> {
    val songs = mutableListOf<Triple<Long, String, String>>()
    val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
    // The projection fixes the column indexes read below: 0 is _ID and 1 is TITLE. use closes the
    // cursor even when a read throws.
    context.contentResolver.query(uri, arrayOf(MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE), null, null, null)?.use {
        while (it.moveToNext()) {
            val id = it.getLong(0)
            songs.add(Triple(id, it.getString(1), ContentUris.withAppendedId(uri, id).toString()))
        }
    }
    return songs
}

/**
 * The search text is remembered inside the dialog. HomeScreen composes the dialog only while
 * showAllSongsDialog is true, so closing and reopening it starts again from an empty search.
 */
@Composable
fun AllSongsDialog(exoPlayer: ExoPlayer, states: PlayerStates, orangeColor: Color) {
    val context = LocalContext.current
    val query = remember { mutableStateOf("") }
    // Dismissing only clears the shared flag, and HomeScreen then stops composing the dialog.
    Dialog(onDismissRequest = { states.showAllSongsDialog.value = false }) {
        Surface(shape = MaterialTheme.shapes.large) {
            Column(Modifier.padding(12.dp)) {
                OutlinedTextField(query.value, { query.value = it }, Modifier.fillMaxWidth(), placeholder = ComposableSingletonsMainActivityKt.songSearchPlaceholder)
                // The match is a case-insensitive substring match on the title, e.g. "BET" keeps
                // "Beta". An empty query keeps every song, because every string contains "". The
                // rows receive this filtered list, so a row's index counts within it and not
                // within songList.
                val items = states.songList.value.filter { it.second.contains(query.value, ignoreCase = true) }
                LazyColumn(Modifier.heightIn(max = 600.dp)) {
                    // Each row is keyed by the song's media-store id, so rows keep their identity
                    // while the filter changes.
                    items(items.size, IndexedItemKey({ _, item -> (item as Triple<*, *, *>).first!! }, items), NullItemContentType(items)) { index ->
                        SongListItem(items, exoPlayer, context, orangeColor, states.songList, states.currentSongIndex, states.selectedSongForMenu,
                            states.isPlaying, states.showAllSongsDialog, states.currentPosition, states.totalDuration, index)
                    }
                }
            }
        }
    }
}

/**
 * Every way out calls close, which clears selectedSongForMenu. HomeScreen then stops composing the
 * menu, and askDelete resets to false for the next song.
 */
@Composable
fun SongMenu(song: Triple<Long, String, String>, states: PlayerStates, orangeColor: Color) {
    val context = LocalContext.current
    val askDelete = remember { mutableStateOf(false) }
    val close = { states.selectedSongForMenu.value = null }
    val uri = Uri.parse(song.third)
    // While the question is open, only it is composed. The return keeps the menu dialog from
    // showing with it. Cancel or dismissal closes the whole menu rather than going back to it.
    if (askDelete.value) {
        // On Yes, the row is deleted through the content resolver first. Only then is the song
        // removed from songList by equality of the whole Triple. Assigning the new list recomposes
        // the rows.
        AlertDialog(onDismissRequest = close, title = ComposableSingletonsMainActivityKt.deleteSongTitle,
            icon = ComposableSingletonsMainActivityKt.deleteIcon, text = { Text("Delete \"${song.second}\" from the device?") },
            confirmButton = {
                TextButton(onClick = {
                    context.contentResolver.delete(uri, null, null)
                    states.songList.value -= song
                    close()
                }) { Text("Yes", color = Color.Red) }
            },
            dismissButton = { TextButton(onClick = close, content = ComposableSingletonsMainActivityKt.cancelLabel) })
        return
    }
    AlertDialog(onDismissRequest = close, title = { Text(song.second, color = orangeColor) },
        text = {
            Column {
                // canWrite reports whether the app may change system settings. Without that, the
                // app opens the settings page for this package and sets nothing. In both cases the
                // menu closes, so the user picks the song again after granting.
                TextButton(onClick = {
                    if (Settings.System.canWrite(context)) {
                        RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, uri)
                    } else {
                        context.startActivity(Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:${context.packageName}")))
                    }
                    close()
                }) { Text("Set as Ringtone") }
                // Delete only switches this menu to the question. Nothing is removed yet.
                TextButton(onClick = { askDelete.value = true }) { Text("Delete") }
                // The read-grant flag lets the receiving app open the content URI. The send intent
                // is wrapped in a chooser.
                TextButton(onClick = {
                    val send = Intent(Intent.ACTION_SEND).setType("audio/*").putExtra(Intent.EXTRA_STREAM, uri)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    context.startActivity(Intent.createChooser(send, "Share Song"))
                    close()
                }) { Text("Share") }
            }
        },
        confirmButton = { TextButton(onClick = close, content = ComposableSingletonsMainActivityKt.closeLabel) })
}
