package crm.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.size

/**
 * loading selects the spinner branch, so it acts as the busy flag for this button during team creation.
 */
internal class SemEquipeButtonLambda(private val loading: Boolean) {

    // Button content: a small spinner while busy, otherwise the label.
    val content: @Composable RowScope.() -> Unit
        get() = {
            if (loading) {
                // The 16 dp size with a 2 dp stroke lets the spinner fit inside the button row in
                // place of the label.
                CircularProgressIndicator(
                    modifier = Modifier.size(16.dp),
                    color = Color.White,
                    strokeWidth = 2.dp
                )
            } else {
                Text(
                    "Criar equipe",
                    color = Color.White,
                    fontWeight = FontWeight.Medium
                )
            }
        }
}
