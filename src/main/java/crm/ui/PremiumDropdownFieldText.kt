/*
 * Displays a fixed string as plain text, for use as a composable slot.
 */
package crm.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal class PremiumDropdownFieldText(
    private val text: String
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
            Text(text)
    }
}
