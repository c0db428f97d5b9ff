/*
 * Shows a fixed string as plain text, to fill a composable slot.
 */
package crm.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal class PremiumStatusDropdownText(
    private val text: String
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Text(text)
    }
}
