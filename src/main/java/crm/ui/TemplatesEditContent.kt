/*
 * Builds an editable list of message templates inside a scrollable column, each template being a
 * pair of observable strings for a button label and a message text. Each entry shows a numbered
 * header, a remove button when more than one template exists, and two outlined fields that write
 * straight into the pair's states. A trailing button appends a blank pair. All edits land in the
 * caller's snapshot list and its states, and Compose recomposes this content from them.
 */
package crm.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlin.Pair

/**
 * pairs is owned by the caller and is changed in place here (add, remove and text writes), so the
 * caller reads results from it directly.
 */
internal class TemplatesEditContent(
    private val pairs: SnapshotStateList<Pair<MutableState<String>, MutableState<String>>>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Scrollable column, at most 380 dp high
        val columnModifier: Modifier =
            Modifier.heightIn(max = 380.dp).verticalScroll(rememberScrollState())
        Column(columnModifier, verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.Start) {
            // Iterating the snapshot list during composition subscribes to it, so adding or
            // removing an entry recomposes the column; entries are not keyed, so after a removal
            // later entries move to lower positions and take over their predecessors' composition
            // slots.
            pairs.forEachIndexed { index, pair ->
                // The first state is the button label, the second the message text.
                val title = pair.component1()
                val body = pair.component2()

                // One column per template
                val itemModifier: Modifier = Modifier
                Column(itemModifier, verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {

                    // Header row: title on the left, remove button on the right
                    val rowModifier: Modifier = Modifier.fillMaxWidth()
                    val rowArrangement = Arrangement.SpaceBetween
                    Row(rowModifier, horizontalArrangement = rowArrangement, verticalAlignment = Alignment.CenterVertically) {

                        val titleStyle: TextStyle = MaterialTheme.typography.caption
                        // The header number is one-based: index 0 shows as "Modelo 1".
                        Text(
                            "Modelo " + (index + 1),
                            color = ThemeTokens.textPrimary,
                            fontWeight = FontWeight.Medium,
                            style = titleStyle,
                        )
                        // With a single template no remove button is drawn, so this button cannot
                        // remove the last template.
                        if (pairs.size > 1) {
                            // Keyed on index only, so the lambda removes whatever entry sits at
                            // that position when clicked; with three templates, removing index 0
                            // makes the former second template the new index 0.
                            val onRemove: () -> Unit = remember(index) {
                                { pairs.removeAt(index) }
                            }
                            TextButton(
                                onRemove,
                                colors = ButtonDefaults.textButtonColors(contentColor = ThemeTokens.danger),
                            ) { RemoveButton(this) }
                        }
                    }

                    // Reading title.value here subscribes this composition to the title state, so
                    // each keystroke redraws the field with the new text.
                    val titleValue: String = title.value
                    val titleModifier: Modifier = Modifier.fillMaxWidth()
                    val titleShape: Shape = ThemeTokens.controlShape()
                    val titleColors: TextFieldColors = ThemeTokens.fieldColors()
                    // The change handler is rebuilt only when the title state object itself changes, not
                    // on every keystroke, since it writes through the state rather than capturing its
                    // value.
                    val onTitleChange: (String) -> Unit = remember(title) { { title.value = it } }
                    OutlinedTextField(
                        titleValue, onTitleChange, titleModifier,
                        label = { ButtonLabelText() },
                        singleLine = true,
                        shape = titleShape,
                        colors = titleColors,
                    )

                    val bodyValue: String = body.value
                    // Full width, at least 64 dp high
                    val bodyModifier: Modifier = Modifier.fillMaxWidth().heightIn(min = 64.dp)
                    val bodyShape: Shape = ThemeTokens.controlShape()
                    val bodyColors: TextFieldColors = ThemeTokens.fieldColors()
                    // Writing to the body state triggers recomposition, which feeds the new text
                    // back in as bodyValue on the next pass.
                    val onBodyChange: (String) -> Unit = remember(body) { { body.value = it } }
                    // maxLines of 5 caps the field's height; longer text scrolls inside the field
                    // instead of growing the column.
                    OutlinedTextField(
                        bodyValue,
                        onBodyChange,
                        bodyModifier,
                        label = { MessageTextLabel() },
                        maxLines = 5,
                        shape = bodyShape,
                        colors = bodyColors,
                    )
                }
                // A divider follows every template, including the last, so one sits just above the
                // add button.
                Divider(color = ThemeTokens.divider)
            }

            val addModifier: Modifier = Modifier.fillMaxWidth()
            // Built once with no keys, since the lambda only captures pairs, a constructor field.
            val onAdd: () -> Unit = remember {
                {
                    // Each new pair gets its own fresh empty states, so the new template starts
                    // blank and shares no state with the others.
                    pairs.add(
                        Pair(
                            mutableStateOf(""),
                            mutableStateOf("")
                        )
                    )
                }
            }
            // Placed after the loop inside the scrolling column, so the add button scrolls with
            // the templates rather than staying fixed.
            TextButton(
                onAdd,
                addModifier,
                colors = ButtonDefaults.textButtonColors(contentColor = ThemeTokens.accent),
            ) { AddTemplateButton(this) }
        }
    }
}
