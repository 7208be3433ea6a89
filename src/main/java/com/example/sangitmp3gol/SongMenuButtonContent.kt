/*
 * Content of a song card's menu button: a vertical "more" icon in the card's colour.
 */
package com.example.sangitmp3gol

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun SongMenuButtonContent(orangeColor: Color) {
    Icon(Icons.Default.MoreVert, contentDescription = "Song Menu", tint = orangeColor)
}
