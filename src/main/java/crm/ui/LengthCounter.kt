package crm.ui

import b.c.e.s.c.p

// Maps every offset to the end of the respective text.
class LengthCounter(
    private val normalizedText: String,
    private val originalText: String
) : p {

    /**
     * Any original offset lands after the last formatted character.
     */
    override fun a(i: Int): Int = normalizedText.length

    override fun b(i: Int): Int = originalText.length
}
