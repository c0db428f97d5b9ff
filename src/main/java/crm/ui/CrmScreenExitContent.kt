package crm.ui

import androidx.compose.runtime.Composable
import b.c.b.c.RowScope
import b.c.b.c.Spacer
import b.c.b.c.size
import b.c.b.c.width
import b.c.c.Icon
import b.c.c.Text
import b.c.c.a.Icons
import b.c.c.a.a.a.b_2
import b.c.e.Modifier
import b.c.e.s.b.FontWeight
import b.c.e.t.Dp

object CrmScreenExitContent {

    @Composable
    fun RowScope.Content() {
        // The icon is decorative, so its content description is null and the "Sair" text beside it
        // carries the accessible label.
        Icon(
            b_2.a(Icons.AutoMirrored.Filled),
            null,
            modifier = Modifier
                .size(Dp(16f)),
            tint = ThemeTokens.iconColor(),
        )
        // Keeps a 6 dp gap so icon and label read as one button.
        Spacer(
            modifier = Modifier
                .width(Dp(6f))
        )
        Text(
            text = "Sair",
            fontWeight = FontWeight.d(),
            color = ThemeTokens.iconColor(),
        )
    }

}
