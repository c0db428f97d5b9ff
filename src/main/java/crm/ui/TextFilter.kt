/*
 * Shows the field's text reformatted by formatCurrency, while the stored text stays unchanged.
 */
package crm.ui

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class TextFilter : VisualTransformation {
    override fun filter(input: AnnotatedString): TransformedText {
        val sourceText = input.text
        val formattedText = formatCurrency(sourceText)
        val result = formattedText
        // LengthCounter pins every cursor offset to the end of either text, so offsets stay in
        // range whatever length the formatting produces.
        return TransformedText(AnnotatedString(result), LengthCounter(result, sourceText))
    }
}
