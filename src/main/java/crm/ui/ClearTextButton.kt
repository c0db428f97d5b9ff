/*
 * Renders a text button that clears an input by setting the given string state to empty.
 */
package crm.ui

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun ClearTextButton(clearInput: MutableState<String>){
    TextButton(onClick = { clearInput.value = ""}) {
        Text("Limpar")
    }
}
