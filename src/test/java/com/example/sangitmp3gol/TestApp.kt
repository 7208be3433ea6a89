/*
 * What the tests set up as the host would: the media-store stand-in holding songs, and the audio
 * permission.
 */
package com.example.sangitmp3gol

import android.Manifest
import android.app.Application
import android.content.ContentValues
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

fun mediaStoreWith(vararg titles: String): MediaStoreProvider {
    val provider = Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
    for (title in titles) {
        provider.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentValues().apply { put(MediaStore.Audio.Media.TITLE, title) })
    }
    return provider
}

fun grantAudioPermission() =
    shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
