/*
 * Holds the app's theme values in one object. Most colors are getters that read the shared
 * dark-mode flag on every access, so a composable reading them recomposes and switches palette
 * when that flag changes. Status pills take background and text colors from a palette keyed by
 * status identifier, with a fallback style, while corner shapes are fixed. Function forms return
 * the same values as the properties for callers that use call syntax, and fieldColors hands text
 * field colors to ContactForm.
 */
package crm.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import crm.ContactForm

object ThemeTokens {

    // ── Colors ──
    val isDarkMode: MutableState<Boolean> = ThemeState.darkMode

    /**
     * Each getter evaluates isDarkMode.value on access with no caching, so the color always
     * matches the mode at read time.
     */
    val background get() = if (isDarkMode.value) Color(0xFF0C0F18) else Color(0xFFF4F6FB)

    val surface get() = if (isDarkMode.value) Color(0xFF141928) else Color(0xFFFFFFFF)

    val surfaceVariant get() = if (isDarkMode.value) Color(0xFF1B2236) else Color(0xFFF0F3FA)

    val border get() = if (isDarkMode.value) Color(0xFF263047) else Color(0xFFDDE3F0)

    val divider get() = if (isDarkMode.value) Color(0xFF1A2235) else Color(0xFFEAEFF8)

    val textPrimary get() = if (isDarkMode.value) Color(0xFFEEF2FF) else Color(0xFF111827)

    val textSecondary get() = if (isDarkMode.value) Color(0xFF8896B3) else Color(0xFF4B5563)

    val textMuted get() = if (isDarkMode.value) Color(0xFF485472) else Color(0xFF9CA3AF)

    val accent get() = if (isDarkMode.value) Color(0xFF818CF8) else Color(0xFF4F46E5)

    val danger get() = if (isDarkMode.value) Color(0xFFF87171) else Color(0xFFEF4444)

    /**
     * onAccent and brandTeal are plain values and stay the same in both modes.
     */
    val onAccent = Color.White

    val success get() = if (isDarkMode.value) Color(0xFF34D399) else Color(0xFF065F46)

    val brandTeal = Color(0xFF06D6A0)

    // ── Pill color palette: Map<statusName, StatusStyle> ──
    data class StatusStyle(val background: Color, val text: Color)

    /**
     * Keys are status identifiers; a status with no entry should fall back to defaultStatusStyle.
     */
    val statusStyles get() = if (isDarkMode.value) darkPillColors else lightPillColors

    /**
     * Both palettes have the same seven keys, so switching mode never drops a status that had a
     * style.
     */
    private val darkPillColors = mapOf(
        "COLD_LEAD"   to StatusStyle(Color(0xFF1E293B), Color(0xFF94A3B8)),
        "HOT_LEAD"    to StatusStyle(Color(0xFF3B1111), Color(0xFFFC8181)),
        "APPOINTMENT" to StatusStyle(Color(0xFF2E1065), Color(0xFFA78BFA)),
        "PROPOSAL"    to StatusStyle(Color(0xFF3B1F05), Color(0xFFFB923C)),
        "LOT_RETURN"  to StatusStyle(Color(0xFF0C2340), Color(0xFF60A5FA)),
        "SOLD"        to StatusStyle(Color(0xFF052E16), Color(0xFF34D399)),
        "ARCHIVED"    to StatusStyle(Color(0xFF1A2235), Color(0xFF64748B))
    )

    private val lightPillColors = mapOf(
        "COLD_LEAD"   to StatusStyle(Color(0xFFEEF2FF), Color(0xFF3730A3)),
        "HOT_LEAD"    to StatusStyle(Color(0xFFFEF2F2), Color(0xFFB91C1C)),
        "APPOINTMENT" to StatusStyle(Color(0xFFF5F3FF), Color(0xFF6D28D9)),
        "PROPOSAL"    to StatusStyle(Color(0xFFFFF7ED), Color(0xFFC2410C)),
        "LOT_RETURN"  to StatusStyle(Color(0xFFEFF6FF), Color(0xFF1D4ED8)),
        "SOLD"        to StatusStyle(Color(0xFFECFDF5), Color(0xFF065F46)),
        "ARCHIVED"    to StatusStyle(Color(0xFFF8FAFC), Color(0xFF6B7280))
    )

    /**
     * Equal to the COLD_LEAD entry of the current mode's palette, so a status without an entry
     * looks like a cold lead.
     */
    val defaultStatusStyle get() = if (isDarkMode.value) StatusStyle(Color(0xFF1E293B), Color(0xFF94A3B8)) else StatusStyle(Color(0xFFEEF2FF), Color(0xFF3730A3))

    // ── Corner shapes ──
    val controlShape = RoundedCornerShape(12.dp)
    val cardShape = RoundedCornerShape(16.dp)
    /**
     * An Int argument is a percentage, so 50 rounds each end into a half circle whatever the
     * pill's size.
     */
    val pillShape = RoundedCornerShape(50)

    // ── Call forms, as readers call them ──
    fun surface(): Color = surface
    /**
     * Each function reads its getter when called, so it also reflects the mode at call time.
     */
    fun surfaceVariant(): Color = surfaceVariant
    fun border(): Color = border
    fun divider(): Color = divider
    fun textPrimary(): Color = textPrimary
    fun textSecondary(): Color = textSecondary
    fun textMuted(): Color = textMuted
    fun accent(): Color = accent
    fun danger(): Color = danger
    /**
     * Returns the palette of the current mode. Keys missing from it get no entry, and
     * defaultStatusStyle() supplies the fallback.
     */
    fun statusStyles(): Map<String, StatusStyle> = statusStyles
    fun defaultStatusStyle(): StatusStyle = defaultStatusStyle
    fun controlShape(): Shape = controlShape
    fun cardShape(): Shape = cardShape
    fun pillShape(): Shape = pillShape

    // ---- Helper de cores dos TextFields ----
    @Composable
    fun fieldColors(): TextFieldColors = ContactForm.premiumFieldColors()
}
