/*
 * Starts the app as its host would, under Robolectric: the media-store stand-in holds a few songs,
 * the audio permission is granted, the music API stand-in serves a folder of songs on this machine,
 * MainActivity opens on a phone-sized screen, and the texts that
 * the screen shows are printed and its picture saved to target/screen.png. Not a test: run it with
 * the README's start command.
 */
package com.example.sangitmp3gol

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import java.io.File
import java.nio.file.Files
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        mediaStoreWith("Tera Ban Jaunga", "Kesariya", "Raataan Lambiyan")
        grantAudioPermission()
        val folder = Files.createTempDirectory("online-songs").toFile()
        for (name in listOf("Arijit Singh - Zindagi", "Jubin Nautiyal - Raat")) File(folder, "$name.mp3").writeText(name)
        System.setProperty("music.api.url", MusicApiServer(folder).catalogueUrl)
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        val shown = SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)
        for (node in compose.onAllNodes(shown, useUnmergedTree = true).fetchSemanticsNodes()) {
            println("screen text: " + node.config[SemanticsProperties.Text].joinToString())
        }
        scenario.onActivity { activity ->
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
