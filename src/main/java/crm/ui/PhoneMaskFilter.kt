/*
 * Formats a phone number for display while it is typed, leaving the underlying text unchanged, and
 * supplies a cursor mapping between the two. filter builds the display string and an index table
 * in one pass. It then hands both to PhoneOffsetMapping, which answers Compose's cursor queries
 * from that table. The layout depends on how many characters are kept.
 */
package crm.ui

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Formata o telefone ao vivo enquanto é digitado (até 13 dígitos):
 *  - 12 ou 13 dígitos: +55 83 91234-5678
 *  - 10 ou 11 dígitos: 83 91234-5678
 *  - menos de 10:      91234-5678
 * O cursor se ajusta via mapeamento de offsets.
 */
internal class PhoneMaskFilter : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val raw = text.text
        if (raw.isEmpty()) return TransformedText(text, OffsetMapping.Identity)

        // Only the first 13 characters are shown, and the offset table covers just these, so later
        // offsets clamp to the end.
        val digits = raw.take(13)   // 55(2) DDD(2) celular(9) = 13 dígitos máx
        val n      = digits.length

        // Formato escolhido pelo número de dígitos
        val format = if (n >= 12) 3 else if (n >= 10) 2 else 1

        val transformed = StringBuilder()
        // map[i] holds the display position of input character i, after any separator placed
        // before it, and map[n] is the end. Example: 8391234567 (n = 10) becomes 83 91234-567,
        // with map[2] = 3, map[7] = 9 and map[10] = 12.
        val map = IntArray(n + 1)

        digits.forEachIndexed { i, ch ->
            when (format) {
                3 -> when (i) {
                    0    -> transformed.append('+').also { map[0] = transformed.length }.append(ch)
                    2    -> transformed.append(' ').also { map[2] = transformed.length }.append(ch)
                    4    -> transformed.append(' ').also { map[4] = transformed.length }.append(ch)
                    9    -> transformed.append('-').also { map[9] = transformed.length }.append(ch)
                    else -> { map[i] = transformed.length; transformed.append(ch) }
                }
                2 -> when (i) {
                    2    -> transformed.append(' ').also { map[2] = transformed.length }.append(ch)
                    7    -> transformed.append('-').also { map[7] = transformed.length }.append(ch)
                    else -> { map[i] = transformed.length; transformed.append(ch) }
                }
                else -> {
                    if (i == 5) transformed.append('-').also { map[5] = transformed.length }.append(ch)
                    else        { map[i] = transformed.length; transformed.append(ch) }
                }
            }
        }
        map[n] = transformed.length
        val filtered = transformed.toString()

        return TransformedText(AnnotatedString(filtered), PhoneOffsetMapping(map, n, filtered))
    }
}
