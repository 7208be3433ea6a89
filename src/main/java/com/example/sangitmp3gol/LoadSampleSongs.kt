/*
 * Fills the shared song state with a fixed list of six songs, which is the fallback when the
 * online fetch fails. It always replaces the current value, so any earlier list is lost.
 */
package com.example.sangitmp3gol

import androidx.compose.runtime.MutableState

fun loadSampleSongs(onlineSongs: MutableState<List<OnlineSong>>) {
    // A single assignment replaces the whole list, so Compose readers see one update. Ids run from
    // one to six as strings, and thumbnail links repeat across entries.
    onlineSongs.value = listOf(
        OnlineSong("1", "Tera Ban Jaunga", "Arijit Singh", "https://music-api.example/api/uploads/song1.mp3", "https://images.unsplash.com/photo-1511671782779-c97d3d27a1d4", 1500, 52000),
        OnlineSong("2", "Montagem Phonk", "Phonk", "https://music-api.example/api/uploads/song2.mp3", "https://images.unsplash.com/photo-1470225620780-dba8ba36b745", 3400, 98000),
        OnlineSong("3", "Zindagi", "Arijit Singh", "https://music-api.example/api/uploads/song3.mp3", "https://images.unsplash.com/photo-1514525253161-7a46d19cd819", 820, 24000),
        OnlineSong("4", "Raat", "Jubin Nautiyal", "https://music-api.example/api/uploads/song4.mp3", "https://images.unsplash.com/photo-1511671782779-c97d3d27a1d4", 4100, 112000),
        OnlineSong("5", "Kesariya", "Arijit Singh", "https://music-api.example/api/uploads/song5.mp3", "https://images.unsplash.com/photo-1470225620780-dba8ba36b745", 5200, 140000),
        OnlineSong("6", "Raataan Lambiyan", "Jubin Nautiyal", "https://music-api.example/api/uploads/song6.mp3", "https://images.unsplash.com/photo-1514525253161-7a46d19cd819", 2900, 89000)
    )
}
