/*
 * Keeps a contact list's filter text, status filter, sort key and budget bounds as Compose
 * snapshot state, so composables that read the properties recompose when a property is set. The
 * companion adds three helpers that don't depend on each other: a per-status reminder switch read
 * from PreferencesStore, a small printf-style formatter, and outlined text field colors taken from
 * ThemeTokens. The top-level String.format extension sends callers to that formatter instead of
 * the JVM one.
 */
package crm

import androidx.compose.runtime.Composable
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.mutableStateOf
import crm.ui.ThemeTokens
import kotlin.math.roundToLong

open class ContactForm {
    /**
     * The open properties below only forward get and set to these holders. Every holder starts
     * empty or null except the sort key, and the budget bounds stay raw strings that are never
     * parsed here.
     */
    private val filterTextState = mutableStateOf("")
    private val statusFilterState = mutableStateOf<String?>(null)
    private val sortKeyState = mutableStateOf("proxContato")
    private val minBudgetState = mutableStateOf("")
    private val maxBudgetState = mutableStateOf("")

    open var filterText: String
        get() = filterTextState.value
        set(value) { filterTextState.value = value }

    open var statusFilter: String?
        get() = statusFilterState.value
        set(value) { statusFilterState.value = value }

    open var sortKey: String
        get() = sortKeyState.value
        set(value) { sortKeyState.value = value }

    open var minBudget: String
        get() = minBudgetState.value
        set(value) { minBudgetState.value = value }

    open var maxBudget: String
        get() = maxBudgetState.value
        set(value) { maxBudgetState.value = value }

    /**
     * In isReminderEnabled a stored "1" turns reminders off for that status and "0" turns them on.
     * With no stored value or any other value, every status except SOLD and ARCHIVED is enabled,
     * so an explicit "0" can re-enable SOLD.
     */
    companion object {
        // ---- Configurações de lembretes ----
        fun isReminderEnabled(status: String): Boolean =
            when (PreferencesStore.getString("reminder_off_$status", null)) {
                "1" -> false
                "0" -> true
                else -> status !in listOf("SOLD", "ARCHIVED")
            }

        // ---- Formatador simples de string (%d, %f, %s, %%) ----
        fun format(template: String, vararg args: Any?): String {
            // Walks the template once. Each % starts a spec made of an optional 0 flag, width
            // digits and a .precision, followed by one conversion character. Each d, f or s takes
            // the next argument in order, and the call throws ArrayIndexOutOfBoundsException when
            // the arguments run out.
            val sb = StringBuilder()
            var i = 0
            var argIdx = 0

            while (i < template.length) {
                val c = template[i]
                if (c != '%') { sb.append(c); i++; continue }

                // Escape %% → %
                if (i + 1 < template.length && template[i + 1] == '%') {
                    sb.append('%'); i += 2; continue
                }

                var j = i + 1
                var zeroPad = false
                var width = 0
                var precision = -1

                if (j < template.length && template[j] == '0') { zeroPad = true; j++ }
                while (j < template.length && template[j].isDigit()) { width = width * 10 + (template[j] - '0'); j++ }
                if (j < template.length && template[j] == '.') {
                    j++; precision = 0
                    while (j < template.length && template[j].isDigit()) { precision = precision * 10 + (template[j] - '0'); j++ }
                }
                // A spec cut off by the end of the template, such as a trailing "%" or "%5", is
                // copied as written and formatting stops.
                if (j >= template.length) { sb.append(template.substring(i)); break }

                when (template[j]) {
                    'd' -> {
                        // Other values are parsed as text, and anything unparsable falls back to 0
                        // like null; fractional numbers are truncated, so 3.9 prints 3.
                        val n = when (val a = args[argIdx++]) {
                            is Int  -> a.toLong()
                            is Long -> a
                            is Number -> a.toLong()
                            null -> 0L
                            else -> a.toString().toLongOrNull() ?: 0L
                        }
                        val neg  = n < 0
                        var d    = Math.abs(n).toString()
                        // The minus sign counts toward the width: %05d with -42 gives d "42" and
                        // pad 5-2-1 = 2, hence "-0042"; without the 0 flag the result is "-  42".
                        val pad  = width - d.length - if (neg) 1 else 0
                        if (pad > 0) d = (if (zeroPad) "0" else " ").repeat(pad) + d
                        sb.append(if (neg) "-$d" else d)
                    }
                    'f' -> {
                        val d    = (args[argIdx++] as? Number)?.toDouble() ?: 0.0
                        val prec = if (precision >= 0) precision else 6
                        // Works in fixed point through a scaled long and ignores width and the 0
                        // flag. For %.2f with 0.05 the value scales by 100 to 5, giving integer
                        // part 0 and fraction "5" padded to "05", so the result is "0.05".
                        // Precision 0 prints only the rounded integer.
                        val sc   = Math.pow(10.0, prec.toDouble()).toLong()
                        val sn   = (d * sc).roundToLong()
                        // The sign is taken after rounding, so a value that rounds to zero, such
                        // as -0.001 at two places, prints "0.00" with no minus.
                        val neg  = sn < 0
                        val abs  = Math.abs(sn)
                        sb.append(buildString {
                            if (neg) append('-')
                            append(abs / sc)
                            if (prec > 0) { append('.'); append((abs % sc).toString().padStart(prec, '0')) }
                        })
                    }
                    's' -> sb.append(args[argIdx++]?.toString() ?: "null")
                    else -> sb.append(template.substring(i, j + 1))
                }
                i = j + 1
            }
            return sb.toString()
        }

        // ---- Helper de cores dos TextFields ----
        @Composable
        fun premiumFieldColors(): TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(
            textColor = ThemeTokens.textPrimary,
            backgroundColor = ThemeTokens.surfaceVariant,
            cursorColor = ThemeTokens.accent,
            focusedBorderColor = ThemeTokens.accent.copy(alpha = 0.6f),
            unfocusedBorderColor = ThemeTokens.border,
            focusedLabelColor = ThemeTokens.accent.copy(alpha = 0.8f),
            unfocusedLabelColor = ThemeTokens.textSecondary,
            placeholderColor = ThemeTokens.textMuted,
            trailingIconColor = ThemeTokens.textSecondary,
            leadingIconColor = ThemeTokens.textSecondary,
            errorBorderColor = ThemeTokens.danger,
            errorLabelColor = ThemeTokens.danger,
            errorCursorColor = ThemeTokens.danger,
            errorTrailingIconColor = ThemeTokens.danger,
            disabledTextColor = ThemeTokens.textMuted,
            disabledBorderColor = ThemeTokens.border.copy(alpha = 0.4f),
            disabledLabelColor = ThemeTokens.textMuted,
        )
    }
}

// The companion's formatter as the top-level name files import (`import crm.format`); unlike the
// JVM's String.format it always writes '.' as the decimal separator, whatever the locale.
fun String.format(vararg args: Any?): String = ContactForm.format(this, *args)
