/*
 * Labels the no-answer button, switching its text while attempted is true so the user sees that
 * the attempt is being recorded.
 */
package crm.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight

@Composable
internal fun RowScope.NoAnswerButtonLabel(attempted: MutableState<Boolean>) {
    // Reading attempted.value here makes the label recompose whenever the shared state changes.
    Text(
        text = if (attempted.value) {
            "Registrando\u2026"
        } else {
            "Não atendeu — registrar tentativa"
        },
        fontWeight = FontWeight.Normal,
        style = MaterialTheme.typography.caption
    )
}
