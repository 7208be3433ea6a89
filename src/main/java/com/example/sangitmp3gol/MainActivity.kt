/*
 * The app's one activity. It owns the ExoPlayer, holds the state that the song rows, actions and
 * screens share, and shows the home screen with its title bar, the ways into the other screens and
 * the player bar.
 */
package com.example.sangitmp3gol

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.delay

/**
 * The player is built in onCreate before setContent, because MusicApp needs it from its first
 * composition. Reading exoPlayer before onCreate throws, because it is lateinit. The setter is
 * private, but the getter is public, and the tests read the player through it.
 */
class MainActivity : ComponentActivity() {
    lateinit var exoPlayer: ExoPlayer
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        exoPlayer = ExoPlayer.Builder(this).build()
        setContent { MaterialTheme { MusicApp(exoPlayer) } }
    }

    override fun onDestroy() {
        // The player is released when the activity is destroyed. After release it must not be used
        // again.
        exoPlayer.release()
        super.onDestroy()
    }
}

/** The state that the song rows, their actions and the player bar share. */
class PlayerStates(
    val songList: MutableState<List<Triple<Long, String, String>>> = mutableStateOf(emptyList()),
    val currentSongIndex: MutableIntState = mutableIntStateOf(-1),
    val isPlaying: MutableState<Boolean> = mutableStateOf(false),
    val selectedSongForMenu: MutableState<Triple<Long, String, String>?> = mutableStateOf(null),
    val showAllSongsDialog: MutableState<Boolean> = mutableStateOf(false),
    val currentPosition: MutableLongState = mutableLongStateOf(0L),
    val totalDuration: MutableLongState = mutableLongStateOf(0L)
) {
    /**
     * getOrNull turns the initial -1, or any index past the end, into "No song playing". For
     * example, index 1 in [Alpha, Beta, Gamma] gives "Beta".
     */
    val currentTitle get() = songList.value.getOrNull(currentSongIndex.intValue)?.second ?: "No song playing"
}

/**
 * states and screen are remembered here, above the screens, so switching screens keeps the song
 * list, the current song and the play state. Any screen value other than the three named ones
 * shows the home screen.
 */
@Composable
fun MusicApp(exoPlayer: ExoPlayer) {
    val states = remember { PlayerStates() }
    val screen = remember { mutableStateOf("home") }
    // Keeps isPlaying and the duration in step with the player while the app shows.
    DisposableEffect(exoPlayer) {
        // The duration is taken only when the player reports STATE_READY. Until then,
        // totalDuration keeps whatever was last written, such as the 0 that PlaySongAction sets.
        val listener = object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) { states.isPlaying.value = isPlaying }
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_READY) states.totalDuration.longValue = exoPlayer.duration
            }
        }
        exoPlayer.addListener(listener)
        PlayerListenerDisposable(exoPlayer, listener)
    }
    // While playing, the position is read about twice a second.
    LaunchedEffect(states.isPlaying.value) {
        // The effect is keyed on isPlaying. When isPlaying becomes true, the loop starts. When it
        // becomes false, the running loop is cancelled at its delay, and the restarted effect
        // exits at once. The position then keeps its last value while paused.
        while (states.isPlaying.value) {
            states.currentPosition.longValue = exoPlayer.currentPosition
            delay(500)
        }
    }
    // The handler is enabled only away from home, and it returns there. On the home screen, Back
    // goes to the default handling.
    BackHandler(screen.value != "home") { screen.value = "home" }
    when (screen.value) {
        "online" -> OnlineMusicScreen(exoPlayer, states.isPlaying) { screen.value = "home" }
        "videos" -> VideosScreen { screen.value = "home" }
        "reel" -> ReelScreen(exoPlayer, states.currentTitle) { screen.value = "home" }
        else -> HomeScreen(exoPlayer, states, screen)
    }
}

@Composable
fun HomeScreen(exoPlayer: ExoPlayer, states: PlayerStates, screen: MutableState<String>) {
    val context = LocalContext.current
    // Android 13 (API 33) and later use the audio-only media permission, and older versions use
    // storage read.
    val permission = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_AUDIO else Manifest.permission.READ_EXTERNAL_STORAGE
    // The permission is checked once, when HomeScreen enters composition. After that, only the
    // launcher's result changes the flag.
    val hasPermission = remember { mutableStateOf(context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) }
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { hasPermission.value = it }
    // This runs at first composition and again whenever the flag changes. HomeScreen leaves
    // composition while another screen shows, so coming back home with permission reads the songs
    // again.
    LaunchedEffect(hasPermission.value) {
        if (hasPermission.value) states.songList.value = loadDeviceSongs(context)
    }
    val orangeColor = Color(0xFFFF5722)
    // The dialog and the song menu are driven only by shared state. The menu can open over the
    // dialog, which stays open under it.
    if (states.showAllSongsDialog.value) AllSongsDialog(exoPlayer, states, orangeColor)
    states.selectedSongForMenu.value?.let { SongMenu(it, states, orangeColor) }
    Scaffold(topBar = ComposableSingletonsMainActivityKt.appTopBar, bottomBar = { PlayerBar(exoPlayer, states) }) { padding ->
        Column(Modifier.padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // The grant button shows only while the permission is missing, and it disappears once
            // the launcher reports a grant.
            if (!hasPermission.value) {
                Button(onClick = { permissionLauncher.launch(permission) }, content = ComposableSingletonsMainActivityKt.grantPermissionLabel)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                Button(onClick = { states.showAllSongsDialog.value = true }, content = ComposableSingletonsMainActivityKt.allSongsIcon)
                Button(onClick = { screen.value = "online" }, content = ComposableSingletonsMainActivityKt.onlineMusicButtonContent)
                IconButton(onClick = { screen.value = "videos" }, modifier = Modifier.background(Color(0xFF1DB954), MaterialTheme.shapes.small),
                    content = ComposableSingletonsMainActivityKt.videosIcon)
                TextButton(onClick = { screen.value = "reel" }) { Text("Reel") }
            }
        }
    }
}

/** The current song, previous / play-pause / next, and position / duration as m:ss. */
@Composable
fun PlayerBar(exoPlayer: ExoPlayer, states: PlayerStates) {
    val context = LocalContext.current
    // A fresh PlaySongAction is built for current index plus step and run at once. With songs [A,
    // B, C], Next from 0 plays 1. Next from 2 gives 3, so nothing plays. With nothing playing
    // (-1), Next plays 0 and Previous gives -2, so nothing plays.
    val playNeighbour = { step: Int ->
        PlaySongAction(states.currentSongIndex.intValue + step, exoPlayer, context, states.currentSongIndex, states.songList,
            states.isPlaying, states.showAllSongsDialog, states.currentPosition, states.totalDuration)()
    }
    Column(Modifier.fillMaxWidth().background(Color(0xFF1E1E1E)).padding(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(states.currentTitle, color = Color.White, maxLines = 1)
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { playNeighbour(-1) }, content = ComposableSingletonsMainActivityKt.largePreviousIcon)
            // isPlaying is flipped right away, so the icon changes without waiting for the
            // listener. The listener may set the same value again later.
            IconButton(onClick = {
                if (states.isPlaying.value) exoPlayer.pause() else exoPlayer.play()
                states.isPlaying.value = !states.isPlaying.value
            }) {
                if (states.isPlaying.value) Icon(Icons.Default.Pause, contentDescription = "Pause", tint = Color(0xFF1DB954))
                else ComposableSingletonsMainActivityKt.smallPlayIcon()
            }
            IconButton(onClick = { playNeighbour(1) }, content = ComposableSingletonsMainActivityKt.largeNextIcon)
        }
        Text("${formatTime(states.currentPosition.longValue)} / ${formatTime(states.totalDuration.longValue)}", color = Color.Gray)
    }
}

/**
 * Minutes are ms / 60000 and seconds are the remainder of whole seconds, padded to two digits. For
 * example, 125000 gives "2:05" and 0 gives "0:00". Minutes are not capped: 3725000 gives "62:05".
 */
fun formatTime(ms: Long): String = "%d:%02d".format(ms / 60000, ms / 1000 % 60)
