/*
 * Fetches a JSON song catalogue over HTTP, turns each entry into an OnlineSong and publishes the
 * list to Compose state on the main thread. Any exception, whether from the network or from
 * parsing, drops the partial work and loads the built-in sample list instead.
 */
package com.example.sangitmp3gol

import androidx.compose.runtime.MutableState
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The blocking read runs on the caller's dispatcher, and only the state writes switch to Main.
 */
suspend fun loadOnlineSongs(onlineSongs: MutableState<List<OnlineSong>>) {
    try {
        // The catalogue address is a setting, so that a run can point it at another server.
        val url = URL(System.getProperty("music.api.url", "https://music-api.example/api/api.php"))
        val connection = url.openConnection() as HttpURLConnection
        connection.requestMethod = "GET"
        val response = StringBuilder()
        try {
            // On an HTTP error status, inputStream throws, and the catch below handles it.
            BufferedReader(InputStreamReader(connection.inputStream)).use { reader ->
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    // readLine strips line breaks, so the lines are joined with no separator,
                    // which JSON parsing tolerates.
                    response.append(line)
                }
            }
        } finally {
            // The reader and the connection are released on a read error as well.
            connection.disconnect()
        }

        val jsonResponse = JSONObject(response.toString())
        // A missing "songs" key, or a missing string field in any entry, throws and triggers the
        // sample fallback.
        val songsArray = jsonResponse.getJSONArray("songs")
        val list = mutableListOf<OnlineSong>()

        for (i in 0 until songsArray.length()) {
            val obj = songsArray.getJSONObject(i)
            // For example, the entry at i = 2 gets 1500 + 240 = 1740 likes and 45000 + 3000 =
            // 48000 plays.
            list.add(
                OnlineSong(
                    id = obj.getString("id"),
                    title = obj.getString("title"),
                    artist = obj.getString("artist"),
                    songUrl = obj.getString("song_url"),
                    thumbnailUrl = obj.getString("thumbnail_url"),
                    // Counts are derived from the position in the list
                    likesCount = 1500 + i * 120,
                    playsCount = 45000 + i * 1500
                )
            )
        }

        withContext(Dispatchers.Main) {
            // If the songs array is empty, the current list stays unchanged.
            applyOnlineSongs(list, onlineSongs)
        }
    } catch (e: Exception) {
        // Fall back to the built-in sample list on any failure
        withContext(Dispatchers.Main) {
            loadSampleSongs(onlineSongs)
        }
    }
}
