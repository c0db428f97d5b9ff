package crm.ui

import androidx.compose.ui.text.input.OffsetMapping

// Maps every offset to the end of the respective text.
class LengthCounter(
    private val normalizedText: String,
    private val originalText: String
) : OffsetMapping {

    /**
     * Any original offset lands after the last formatted character.
     */
    override fun originalToTransformed(i: Int): Int = normalizedText.length

    override fun transformedToOriginal(i: Int): Int = originalText.length
}
