/*
 * One song of the online catalogue, as loadOnlineSongs parses it and loadSampleSongs lists it.
 */
package com.example.sangitmp3gol

data class OnlineSong(
    val id: String,
    val title: String,
    val artist: String,
    val songUrl: String,
    val thumbnailUrl: String,
    val likesCount: Int,
    val playsCount: Int
)
