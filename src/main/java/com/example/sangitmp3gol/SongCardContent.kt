/*
 * Lays out one song card as a row: a tinted music icon, a title and fixed hint text stacked in a
 * weighted column, and a trailing menu button. The title comes from the triple's second element.
 * The whole triple and the shared selectedSongForMenu state go to ShowSongMenu to build the
 * button's click handler.
 */
package com.example.sangitmp3gol

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Content of a song card: icon, title with hint line, and a menu button. */
@Composable
fun ColumnScope.SongCardContent(
    orangeColor: Color,
    item: Triple<Long, String, String>,
    selectedSongForMenu: MutableState<Triple<Long, String, String>?>
) {
    Row(
        modifier = Modifier.padding(14.dp).fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The null content description leaves the icon unannounced by accessibility services,
        // since the title beside it carries the meaning.
        Icon(Icons.Default.MusicNote, null, modifier = Modifier.size(30.dp), tint = orangeColor)
        Spacer(modifier = Modifier.width(12.dp))
        // Weight 1f gives the text column whatever width the icon, spacer and button leave, so the
        // button stays at the end of the row.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // One line with an ellipsis keeps a long title from making the card taller.
            Text(
                item.second, color = orangeColor, fontSize = 15.sp, fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis, maxLines = 1
            )
            Text("Tap to Play • Hold for Ringtone/Delete/Share", color = Color.Gray, fontSize = 11.sp)
        }
        // Keying remember on item reuses the same click lambda across recompositions until the
        // card shows a different song.
        IconButton(onClick = remember(item) { ShowSongMenu(item, selectedSongForMenu) }) {
            SongMenuButtonContent(orangeColor)
        }
    }
}
