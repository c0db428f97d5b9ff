package crm.ui

import androidx.compose.runtime.Composable
import androidx.compose.material.Text
import androidx.compose.ui.text.font.FontWeight

/**
 * Section heading; uses the primary text color and the semi-bold weight.
 */
object WhatHappenedLabel {
    @Composable
    operator fun invoke() {
        Text(
            "O que aconteceu?",
            color = ThemeTokens.textPrimary(),
            fontWeight = FontWeight.SemiBold
        )
    }
}
