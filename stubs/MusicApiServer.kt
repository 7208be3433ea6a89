/*
 * Stand-in for the music API server, for the start example and the tests: a JDK HTTP server on
 * 127.0.0.1 at a free port. GET /api/api.php lists the audio files of a folder as {"songs": [...]}
 * with id, title, artist, song_url and thumbnail_url ("Artist - Title.mp3" gives the names), and
 * GET /api/uploads/<file> serves one of those files.
 */
package com.example.sangitmp3gol

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLEncoder
import org.json.JSONArray
import org.json.JSONObject

class MusicApiServer(private val folder: File) {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val base = "http://127.0.0.1:${server.address.port}/api"
    val catalogueUrl = "$base/api.php"

    init {
        server.createContext("/api/api.php") { respond(it, "application/json", catalogue().toByteArray()) }
        server.createContext("/api/uploads/") { exchange ->
            val file = File(folder, exchange.requestURI.path.removePrefix("/api/uploads/"))
            if (file in audioFiles()) respond(exchange, "audio/mpeg", file.readBytes()) else respond(exchange, "text/plain", null)
        }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun audioFiles() = folder.listFiles { file -> file.extension.lowercase() in setOf("mp3", "m4a", "ogg", "wav") }.orEmpty().sortedBy { it.name }

    private fun catalogue(): String {
        val songs = JSONArray()
        audioFiles().forEachIndexed { i, file ->
            val names = file.nameWithoutExtension.split(" - ", limit = 2)
            songs.put(JSONObject().put("id", "${i + 1}").put("title", names.last()).put("artist", if (names.size == 2) names[0] else "Unknown")
                .put("song_url", "$base/uploads/" + URLEncoder.encode(file.name, "UTF-8").replace("+", "%20")).put("thumbnail_url", ""))
        }
        return JSONObject().put("songs", songs).toString()
    }

    private fun respond(exchange: HttpExchange, type: String, body: ByteArray?) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
        body?.let { exchange.responseBody.write(it) }
        exchange.close()
    }
}
