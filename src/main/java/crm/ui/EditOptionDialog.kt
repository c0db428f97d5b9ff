/*
 * Draws a rename dialog whose field and confirm button share one text state. The state is keyed on
 * value, so a new starting value resets it. The title is a single lambda kept in the companion of
 * RenameSourceContent.
 */
package crm.ui

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.font.FontWeight

/**
 * Rename dialog for an origin or a status label, built from the rename field and its two buttons.
 */
@Composable
internal fun EditOptionDialog(value: String, onConfirm: (String) -> Unit, onDismiss: () -> Unit) {
    val nameState = remember(value) { mutableStateOf(value) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = RenameSourceContent.instance,
        text = { RenameSourceDialogTextField(nameState) },
        confirmButton = { RenameSourceDialogConfirmButton(onConfirm, nameState) },
        dismissButton = { RenameSourceDialogCloseButton(onDismiss) },
        shape = ThemeTokens.cardShape,
        backgroundColor = ThemeTokens.surface
    )
}

/** Title of the rename dialog. */
internal class RenameSourceContent private constructor() {
    @Composable
    operator fun invoke() {
        Text("Renomear", color = ThemeTokens.textPrimary, fontWeight = FontWeight.Bold)
    }

    internal companion object {
        /**
         * Made once, so every dialog gets the same title lambda.
         */
        val instance: @Composable () -> Unit = { RenameSourceContent()() }
    }
}
