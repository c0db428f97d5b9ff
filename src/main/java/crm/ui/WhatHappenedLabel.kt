package crm.ui

import androidx.compose.runtime.Composable
import b.c.c.Text
import b.c.e.s.b.FontWeight

/**
 * Section heading; uses the primary text color and the weight from FontWeight.f().
 */
object WhatHappenedLabel {
    @Composable
    operator fun invoke() {
        Text(
            "O que aconteceu?",
            color = ThemeTokens.textPrimary(),
            fontWeight = FontWeight.f()
        )
    }
}
