/*
 * Maps cursor positions between the raw input and the slash-formatted text from
 * DateVisualTransformation. offsets[i] is where raw index i lands, and the reverse lookup returns
 * the first raw index placed at or past the given position.
 */
package crm.ui

import androidx.compose.ui.text.input.OffsetMapping
import kotlin.ranges.coerceIn

class DateOffsetMapping(
    private val offsets: IntArray,
    private val lastIndex: Int,
    private val text: String
) : OffsetMapping {
    override fun originalToTransformed(offset: Int): Int = if (offset.coerceIn(0, lastIndex) in offsets.indices) offsets[offset.coerceIn(0, lastIndex)] else text.length
    override fun transformedToOriginal(offset: Int): Int {
        val o = offset.coerceIn(0, text.length)
        if (lastIndex < 0) return lastIndex
        for (i in offsets.indices) {
            // In "12/34", formatted offsets 2 and 3 both map back to raw 2, since offsets[2] is 3.
            if (offsets[i] >= o) return i
            if (i == lastIndex) return lastIndex
        }
        return lastIndex
    }
}
