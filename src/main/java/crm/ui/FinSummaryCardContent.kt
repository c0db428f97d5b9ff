package crm.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import b.c.b.c.Spacer
import b.c.b.c.U
import b.c.b.c.aj
import b.c.c.MaterialTheme
import b.c.c.Text
import b.c.e.Modifier
import b.c.e.s.b.o
import b.c.e.t.d

/**
 * Stacks title, value and label with fixed gaps of 8 and 2 between them. Only the value text takes
 * the caller's color, while title and label use the theme colors.
 */
@Composable
internal fun FinSummaryCardContent(
    title: String,
    value: String,
    color: Color,
    label: String
) {
    // The 20 padding applies to all sides of the column.
    Column(modifier = U.a(Modifier, d.c(20.0f))) {
        Text(
            text = title,
            style = MaterialTheme.b.h(),
            color = ThemeTokens.titleTextColor()
        )
        Spacer(modifier = aj.b(Modifier, d.c(8.0f)))
        Text(
            text = value,
            style = MaterialTheme.b.a(),
            fontWeight = o.f(),
            color = color
        )
        Spacer(modifier = aj.b(Modifier, d.c(2.0f)))
        Text(
            text = label,
            style = MaterialTheme.b.h(),
            color = ThemeTokens.labelTextColor()
        )
    }
}
