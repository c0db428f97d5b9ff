/*
 * Shows up to the first 8 input characters with '/' inserted before the 3rd and 5th, so "12345678"
 * displays as "12/34/5678". It also builds the offset table that DateOffsetMapping uses to move
 * the cursor between the two texts.
 */
package crm.ui

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

internal class DateVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val raw = text.text
        if (raw.isEmpty()) return TransformedText(text, OffsetMapping.Identity)
        // Characters beyond the eighth are not displayed, and their offsets clamp to the end.
        val max = raw.length.coerceAtMost(8)
        val offsets = IntArray(max + 1)
        val sb = StringBuilder()
        for (i in 0 until max) {
            if (i == 2 || i == 4) { sb.append('/'); offsets[i] = sb.length; sb.append(raw[i]) }
            else { offsets[i] = sb.length; sb.append(raw[i]) }
        }
        // The extra slot places the cursor at the end of the input, for example raw 8 maps to 10
        // and "123" maps 3 to 4.
        offsets[max] = sb.length
        val out = sb.toString()
        return TransformedText(AnnotatedString(out), DateOffsetMapping(offsets, max, out))
    }
}
