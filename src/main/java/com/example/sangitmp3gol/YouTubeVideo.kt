/*
 * One video card's data: the YouTube video id and its title.
 */
package com.example.sangitmp3gol

data class YouTubeVideo(
    val videoId: String,
    val title: String
)
