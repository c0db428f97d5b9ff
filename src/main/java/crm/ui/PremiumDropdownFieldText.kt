package crm.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Plain text content for the dropdown field, drawn with default styling.
 */
internal class PremiumDropdownFieldText(
    private val text: String
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Reuses the previous output when the input is unchanged and skipping is allowed.
            Text(text)
    }
}
