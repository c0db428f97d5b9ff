/*
 * Renders the submit button's label or a spinner from two Compose states, recomposing whenever
 * either value changes. The RowScope receiver ties it to a row-based content slot.
 */
package crm.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// Content of the submit button: a progress indicator while loading, otherwise the action label.
@Composable
internal fun RowScope.LoginButtonContent(isLoading: MutableState<Boolean>, signUpMode: MutableState<Boolean>) {
    if (isLoading.value) {
        // The positional arguments are the modifier with a 20 dp size, the white colour and a 2 dp
        // stroke width.
        CircularProgressIndicator(
            Modifier.size(20.dp),
            Color.White,
            2.dp
        )
    } else {
        // The label follows signUpMode, so toggling the mode updates the text without other calls.
        Text(
            text = if (signUpMode.value) "Criar Conta" else "Entrar",
            color = Color.White,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
