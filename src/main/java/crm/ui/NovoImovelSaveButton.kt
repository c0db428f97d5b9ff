/*
 * Shows the save button of the new-property dialog. On click it checks the title, reads the form
 * states, passes them to submit, and closes the dialog through dismiss.
 */
package crm.ui

import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

@Composable
internal fun NovoImovelSaveButton(
    submit: (String, String, String, Double?, String, String) -> Unit,
    dismiss: () -> Unit,
    title: MutableState<String>,
    formError: MutableState<String>,
    price: MutableState<String>,
    area: MutableState<String>,
    type: MutableState<String>,
    code: MutableState<String>,
) {
    Button(
        onClick = {
            // A blank title only reports the error and keeps the dialog open
            if (textValue(title).isBlank()) {
                setErrorMessage(formError, "Título é obrigatório.")
            } else {
                // Empty or unreadable text such as "abc" gives a null price instead of an error,
                // while "350000" becomes 350000.0.
                val parsedPrice = parsePrice(textValue(price))
                // Title, area and code are trimmed, type is passed as is, and the last argument is
                // always an empty string.
                submit(
                    textValue(title).trim(),
                    textValue(area).trim(),
                    textValue(type),
                    parsedPrice,
                    textValue(code).trim(),
                    "",
                )
                // dismiss runs only after submit returns, so the dialog closes only on the
                // valid-title path.
                dismiss()
            }
        },
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
        shape = ThemeTokens.controlShape,
        colors = ButtonDefaults.buttonColors(backgroundColor = ThemeTokens.accent),
    ) {
        createButton()
    }
}

/** The price field keeps digits only (whole reais); empty or unreadable text gives null. */
private fun parsePrice(text: String): Double? = text.toDoubleOrNull()
