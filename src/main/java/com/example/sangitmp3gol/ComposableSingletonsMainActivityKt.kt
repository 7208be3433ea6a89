/*
 * Holds the fixed pieces of Compose UI for the app's screens: icons, labels, a title bar and a
 * small disc graphic, each stored as a ready-made composable lambda. Screen code passes these
 * values into Material 3 slot parameters such as titles, button contents, placeholders and icons,
 * instead of writing the lambda inline. None of them reads state or takes arguments, so each draws
 * the same thing every time and no call order matters. Some refer to others by field: the top bar
 * uses the title row, which uses the refresh icon.
 */
package com.example.sangitmp3gol

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.AutoFixHigh
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.CloudDownload
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.GraphicEq
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material.icons.filled.VideoLibrary
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Because these are vals on an object, each lambda is built once, when the object is first used.
 * The same instance is then handed out on every recomposition, so a slot that gets an unchanged
 * lambda has no new content to compare. Internal visibility keeps them to this module.
 */
object ComposableSingletonsMainActivityKt {
  internal val refreshIcon: @Composable () -> Unit = {
      Icon(Icons.Default.Refresh, contentDescription = "Refresh", tint = Color.White)
    }

  /**
   * fillMaxWidth with SpaceBetween pushes the app name to the start and the refresh button to the
   * far end. The 8.dp end padding keeps that button off the bar's edge.
   */
  internal val appTitleRow: @Composable () -> Unit = {
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(end = 8.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment =
        Alignment.CenterVertically) {
      Text(text = "🎵 Sangit MP3 Gol", color = Color.White, fontWeight = FontWeight.Bold)
      // Passes the refresh icon field declared above rather than an inline lambda, so that icon
      // instance is shared too.
      IconButton(onClick = {}, content = refreshIcon)
    }
  }

  /**
   * The title slot gets the row above, and the container color is the 0xFF1DB954 accent that also
   * tints many icons below.
   */
  internal val appTopBar: @Composable () -> Unit = {
    TopAppBar(title = appTitleRow, colors = TopAppBarDefaults.topAppBarColors(containerColor =
        Color(0xFF1DB954)))
  }

  /**
   * RowScope receivers, here and below, fit slots that lay their content out in a Row, such as the
   * content of a Material 3 Button. Each of these can therefore hold several children side by
   * side.
   */
  internal val grantPermissionLabel: @Composable RowScope.() -> Unit = {
    Text(text = "Grant Permission")
  }

  /**
   * The icon, a 4.dp gap and a 12.sp bold label share one row; the same gap width is used by the
   * two 11.sp labels near the end.
   */
  internal val onlineMusicButtonContent: @Composable RowScope.() -> Unit = {
    Icon(Icons.Default.CloudDownload, contentDescription = "Online Music", tint = Color.White)
    Spacer(modifier = Modifier.width(4.dp))
    Text(text = "Online Music", color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold)
  }

  internal val allSongsIcon: @Composable RowScope.() -> Unit = {
    Icon(Icons.Default.List, contentDescription = "All Songs", tint = Color.White)
  }

  internal val songSearchPlaceholder: @Composable () -> Unit = {
    Text(text = "Search song name...", color = Color.LightGray)
  }

  internal val songSearchIcon: @Composable RowScope.() -> Unit = {
    Icon(Icons.Default.Search, contentDescription = "Search", tint = Color.White)
  }

  /**
   * Previous and next icons come in three sizes: 38.dp here, 36.dp further down, and a pair with
   * no size modifier that keeps Icon's default.
   */
  internal val largePreviousIcon: @Composable () -> Unit = {
      Icon(Icons.Default.SkipPrevious, contentDescription = "Previous", modifier = Modifier.size(38.dp),
          tint = Color.White)
    }

  internal val videosIcon: @Composable () -> Unit = {
      Icon(Icons.Default.VideoLibrary, contentDescription = "YouTube Videos", modifier =
          Modifier.size(26.dp), tint = Color.White)
    }

  internal val largeNextIcon: @Composable () -> Unit = {
      Icon(Icons.Default.SkipNext, contentDescription = "Next", modifier = Modifier.size(38.dp), tint =
          Color.White)
    }

  internal val audioQualityIcon: @Composable () -> Unit = {
      Icon(Icons.Default.Tune, contentDescription = "Audio Quality", modifier = Modifier.size(32.dp),
          tint = Color(0xFF1DB954))
    }

  internal val deleteSongTitle: @Composable () -> Unit = {
    Text(text = "Delete Song", color = Color.Red, fontWeight = FontWeight.Bold)
  }

  /**
   * A null contentDescription, here and in several icons below, marks the icon as decorative, so
   * accessibility services do not announce it.
   */
  internal val deleteIcon: @Composable () -> Unit = {
      Icon(Icons.Default.Delete, contentDescription = null, tint = Color.Red)
    }

  internal val saveLabel: @Composable RowScope.() -> Unit = {
    Text(text = "Save", color = Color.White)
  }

  internal val onlineMusicBackIcon: @Composable () -> Unit = {
      Icon(Icons.Default.ArrowBack, contentDescription = "Back", tint = Color(0xFF1DB954))
    }

  internal val onlineMusicSearchIcon: @Composable () -> Unit = {
      Icon(Icons.Default.Search, contentDescription = "Search", tint = Color.White)
    }

  /**
   * Draws a 50.dp circle filled with the accent color, with a 16.dp black circle centered on it.
   * The outer fillMaxSize box centers that pair within whatever ColumnScope parent receives this
   * lambda.
   */
  internal val discArt: @Composable ColumnScope.() -> Unit = {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
      Box(modifier = Modifier.size(50.dp).background(Color(0xFF1DB954), CircleShape), contentAlignment =
          Alignment.Center) {
        Box(modifier = Modifier.size(16.dp).background(Color.Black, CircleShape))
      }
    }
  }

  internal val shareIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Share, contentDescription = "Share", tint = Color.White)
  }

  internal val downloadIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Download, contentDescription = "Download", tint = Color.White)
  }

  internal val previousIcon: @Composable () -> Unit = {
      Icon(Icons.Default.SkipPrevious, contentDescription = "Previous", modifier = Modifier.size(36.dp),
          tint = Color.White)
    }

  internal val nextIcon: @Composable () -> Unit = {
      Icon(Icons.Default.SkipNext, contentDescription = "Next", modifier = Modifier.size(36.dp), tint =
          Color.White)
    }

  /**
   * This play icon has the accent tint and no size modifier; a 36.dp play icon without a
   * description follows later.
   */
  internal val smallPlayIcon: @Composable () -> Unit = {
      Icon(Icons.Default.PlayArrow, contentDescription = "Play", tint = Color(0xFF1DB954))
    }

  internal val videosBackIcon: @Composable () -> Unit = {
      Icon(Icons.Default.ArrowBack, contentDescription = "Back", tint = Color(0xFF1DB954))
    }

  internal val videosSearchIcon: @Composable () -> Unit = {
      Icon(Icons.Default.Search, contentDescription = "Search", tint = Color.White)
    }

  internal val settingsIcon: @Composable () -> Unit = {
      Icon(Icons.Default.Settings, contentDescription = "Settings", tint = Color.White)
    }

  internal val songsAndArtistsPlaceholder: @Composable () -> Unit = {
    Text(text = "Search songs, artists...", color = Color.Gray)
  }

  internal val searchFieldIcon: @Composable () -> Unit = {
      Icon(Icons.Default.Search, contentDescription = null, tint = Color.Gray)
    }

  internal val equalizerIcon: @Composable () -> Unit = {
    Icon(Icons.Default.GraphicEq, contentDescription = null, tint = Color(0xFF1DB954))
  }

  /**
   * This label is black and bold, where most labels here are white.
   */
  internal val playNowLabel: @Composable RowScope.() -> Unit = {
    Text(text = "Play Now", color = Color.Black, fontWeight = FontWeight.Bold)
  }

  internal val playIcon: @Composable () -> Unit = {
      Icon(Icons.Default.PlayArrow, contentDescription = null, modifier = Modifier.size(36.dp), tint =
          Color(0xFF1DB954))
    }

  internal val smallPreviousIcon: @Composable () -> Unit = {
      Icon(Icons.Default.SkipPrevious, contentDescription = null, tint = Color.White)
    }

  internal val smallNextIcon: @Composable () -> Unit = {
    Icon(Icons.Default.SkipNext, contentDescription = null, tint = Color.White)
  }

  /**
   * The arrow is part of the text string, not a separate Icon.
   */
  internal val backLabel: @Composable RowScope.() -> Unit = {
    Text(text = "⬅ Back", color = Color.White)
  }

  internal val refreshVideosIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Refresh, contentDescription = "Refresh Videos", tint = Color(0xFF1DB954))
  }

  internal val subscribeLabel: @Composable RowScope.() -> Unit = {
    Text(text = "❤️ Subscribe", color = Color.White, fontWeight = FontWeight.Bold)
  }

  internal val closeIcon: @Composable () -> Unit = {
      Icon(Icons.Default.Close, contentDescription = "Close", tint = Color.White)
    }

  internal val reelSearchPlaceholder: @Composable () -> Unit = {
    Text(text = "Search reels...", color = Color.Gray)
  }

  internal val reelSearchIcon: @Composable RowScope.() -> Unit = {
    Icon(Icons.Default.Search, contentDescription = "Search", tint = Color.White)
  }

  /**
   * Both compact labels follow one pattern: an 18.dp icon, a 4.dp spacer and 11.sp text. maxLines
   * = 1 means a narrow slot cuts the label off rather than wrapping it onto a second line.
   */
  internal val selectReelSongLabel: @Composable RowScope.() -> Unit = {
    Icon(Icons.Default.MusicNote, contentDescription = null, modifier = Modifier.size(18.dp), tint =
        Color(0xFF1DB954))
    Spacer(modifier = Modifier.width(4.dp))
    Text(text = "Select 20s Song", color = Color.White, fontSize = 11.sp, maxLines = 1)
  }

  /**
   * This uses the same layout as the previous label, but its icon takes the 0xFFFF5722 color that
   * the titles and buttons below also use.
   */
  internal val effectsLabel: @Composable RowScope.() -> Unit = {
    Icon(Icons.Default.AutoFixHigh, contentDescription = null, modifier = Modifier.size(18.dp), tint =
        Color(0xFFFF5722))
    Spacer(modifier = Modifier.width(4.dp))
    Text(text = "50+ Effects", color = Color.White, fontSize = 11.sp, maxLines = 1)
  }

  /**
   * The title and subtitle are plain composables with no RowScope, so they fit single-content
   * slots such as a dialog's title or text.
   */
  internal val selectReelSongTitle: @Composable () -> Unit = {
      Text(text = "Select Song for 20s Reel", color = Color(0xFFFF5722), fontWeight = FontWeight.Bold)
    }

  internal val selectReelSongSubtitle: @Composable () -> Unit = {
      Text(text = "Customized first 20 sec for Reel", color = Color(0xFF1DB954), fontSize = 11.sp)
    }

  /**
   * Cancel and Close are RowScope text in the 0xFFFF5722 color, matching the two bold titles near
   * them.
   */
  internal val cancelLabel: @Composable RowScope.() -> Unit = {
    Text(text = "Cancel", color = Color(0xFFFF5722))
  }

  internal val selectReelEffectTitle: @Composable () -> Unit = {
      Text(text = "Select 50+ Reel Effect", color = Color(0xFFFF5722), fontWeight = FontWeight.Bold)
    }

  internal val closeLabel: @Composable RowScope.() -> Unit = {
    Text(text = "Close", color = Color(0xFFFF5722))
  }
}
