/*
 * Converts cursor positions between raw and masked phone text through the table PhoneMaskFilter
 * builds.
 */
package crm.ui

import androidx.compose.ui.text.input.OffsetMapping

internal class PhoneOffsetMapping(
    private val offsets: IntArray,
    private val maxIndex: Int,
    private val text: String,
) : OffsetMapping {
    override fun originalToTransformed(originalOffset: Int): Int {
        val clamped = originalOffset.coerceIn(0, maxIndex)
        return if (clamped in offsets.indices) offsets[clamped] else text.length
    }
    override fun transformedToOriginal(transformedOffset: Int): Int {
        val clamped = transformedOffset.coerceIn(0, text.length)
        // Picks the first input index displayed at or after the position, so a cursor before a
        // separator moves to the next digit.
        return (0..maxIndex).firstOrNull { offsets[it] >= clamped } ?: maxIndex
    }
}
