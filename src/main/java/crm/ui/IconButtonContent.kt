/*
 * Renders a text button in the secondary text color that calls onClick and is enabled only while
 * the isLoading helper reports the shared loading state as not loading.
 */
package crm.ui

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class IconButtonContent(
    private val onClick: () -> Unit,
    private val loading: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val isLoading = isLoading(loading)
        val buttonColors = ButtonDefaults.textButtonColors(contentColor = ThemeTokens.textSecondary)
        // The button content comes from the shared CrmScreenDialogCancelButtonLambda instance.
        TextButton(
            onClick,
            enabled = !isLoading,
            colors = buttonColors,
            content = CrmScreenDialogCancelButtonLambda.instance,
        )
    }
}
