/*
 * Supplies a stateless composable slot that draws "Localização / Bairro" through a single shared
 * instance.
 */
package crm.ui

import androidx.compose.runtime.Composable
import androidx.compose.material.Text

internal class LocationLabel : @Composable () -> Unit {
    companion object {
        val instance = LocationLabel()
    }

    @Composable
    override fun invoke() {
        Text(text = "Localização / Bairro")
    }
}
