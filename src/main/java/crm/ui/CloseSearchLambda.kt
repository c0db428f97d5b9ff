/*
 * Draws a back-arrow icon tinted with the theme's primary text colour, with a description that
 * accessibility services read as closing search.
 */
package crm.ui

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable

/**
 * Implementing the function type lets the object itself be passed as a slot.
 */
object CloseSearchLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() {
            // The auto-mirrored arrow flips in right-to-left layouts.
            val icon = Icons.AutoMirrored.Filled.ArrowBack
            Icon(icon, "Fechar busca", tint = ThemeTokens.textPrimary())
    }
}
