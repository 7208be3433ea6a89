/*
 * What the tests set up as the host would: the media-store stand-in holding songs, the audio
 * permission, and the app launched.
 */
package com.example.sangitmp3gol

import android.Manifest
import android.app.Application
import android.content.ContentValues
import android.provider.MediaStore
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.ExternalResource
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

/** Launches MainActivity as the launcher does, and closes it after the test, which releases its player. */
class LaunchedApp : ExternalResource() {
    private var scenario: ActivityScenario<MainActivity>? = null

    fun launch(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java).also { scenario = it }

    override fun after() {
        scenario?.close()
    }
}
