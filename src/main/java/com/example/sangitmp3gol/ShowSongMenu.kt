/*
 * Menu-button handler for a song card: the same step as a long press, so it is SetSelectedSong.
 */
package com.example.sangitmp3gol

typealias ShowSongMenu = SetSelectedSong
