/*
 * Stand-in for the device's media store, for the start example and the tests: a ContentProvider
 * that Robolectric registers under the media store's authority ("media"). It keeps audio rows
 * (id, title) in memory, adds them on insert, answers queries with the columns asked for, and
 * deletes a row by its content URI.
 */
package com.example.sangitmp3gol

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore

class MediaStoreProvider : ContentProvider() {
    private val titles = sortedMapOf<Long, String>()

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val id = (titles.keys.maxOrNull() ?: 0L) + 1
        titles[id] = values?.getAsString(MediaStore.Audio.Media.TITLE) ?: ""
        return ContentUris.withAppendedId(uri, id)
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val columns = projection ?: arrayOf(MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE)
        val cursor = MatrixCursor(columns)
        for ((id, title) in titles) {
            if (uri.lastPathSegment == "media" || uri.lastPathSegment == id.toString()) {
                cursor.addRow(columns.map { if (it == MediaStore.Audio.Media._ID) id else if (it == MediaStore.Audio.Media.TITLE) title else null })
            }
        }
        return cursor
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int =
        if (titles.remove(ContentUris.parseId(uri)) != null) 1 else 0

    override fun getType(uri: Uri) = "audio/mpeg"

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
}
