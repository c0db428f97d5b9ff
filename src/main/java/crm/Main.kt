package crm

import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import androidx.compose.ui.window.rememberWindowState

/** Starts the desktop window; the layout switches to its phone form below 600 dp. */
fun main() = application {
    // Closing this window ends the whole application.
    Window(
        onCloseRequest = ::exitApplication,
        title = "VIVANT FLOW",
        state = rememberWindowState(width = 1200.dp, height = 800.dp),
    ) { AppRoot() }
}
