/*
 * Emits the semi-bold "Assinar agora" label in hard-coded white within a RowScope, styled like
 * SaveButton apart from the text.
 */
package crm.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

@Composable
fun RowScope.SubscribeButton() {
    Text(
        "Assinar agora",
        color = Color.White,
        fontWeight = FontWeight.SemiBold
    )
}
