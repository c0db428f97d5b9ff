package crm.ui

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Shows a price typed as whole reais in digits with a dot between thousands: "450000" is shown as
 * "450.000". The stored text stays digits only.
 */
internal class ValueVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val raw = text.text
        // offsets[i] is where original character i lands in the shown text. The extra slot holds
        // the end position.
        val offsets = IntArray(raw.length + 1)
        val sb = StringBuilder()
        for (i in raw.indices) {
            // A dot goes before raw[i] when the digits left, counting raw[i], are a multiple of 3.
            // i > 0 keeps a leading dot off. Example: "1234" has 3 digits left at i = 1, which
            // gives "1.234".
            if (i > 0 && (raw.length - i) % 3 == 0) sb.append('.')
            offsets[i] = sb.length
            sb.append(raw[i])
        }
        // For "450000" the offsets are [0,1,2,4,5,6,7], and "450.000" has length 7.
        offsets[raw.length] = sb.length
        val mapping = object : OffsetMapping {
            // coerceIn keeps out-of-range cursor offsets from indexing past the array. Empty text
            // maps everything to 0.
            override fun originalToTransformed(offset: Int) = offsets[offset.coerceIn(0, raw.length)]
            // Counts original positions lying before the shown offset. In "450.000", shown offsets
            // 3 and 4 (either side of the dot) both map back to original 3.
            override fun transformedToOriginal(offset: Int) = offsets.count { it < offset }.coerceAtMost(raw.length)
        }
        return TransformedText(AnnotatedString(sb.toString()), mapping)
    }
}
