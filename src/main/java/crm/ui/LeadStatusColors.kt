package crm.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The getters read isDarkMode, so any composable that uses them recomposes when the theme flag
 * changes.
 */
object LeadStatusColors {

    // ── Colors ──
    val isDarkMode: MutableState<Boolean> = mutableStateOf(true)

    val backgroundColor get() = if (isDarkMode.value) Color(0xFF0C0F18) else Color(0xFFF4F6FB)

    val contentColor get() = if (isDarkMode.value) Color(0xFF141928) else Color(0xFFFFFFFF)

    val borderColor get() = if (isDarkMode.value) Color(0xFF1B2236) else Color(0xFFF0F3FA)

    val surfaceColor get() = if (isDarkMode.value) Color(0xFF263047) else Color(0xFFDDE3F0)

    val archivedColor get() = if (isDarkMode.value) Color(0xFF1A2235) else Color(0xFFEAEFF8)

    val coldLeadColor get() = if (isDarkMode.value) Color(0xFFEEF2FF) else Color(0xFF111827)

    val dividerColor get() = if (isDarkMode.value) Color(0xFF8896B3) else Color(0xFF4B5563)

    val hotLeadColor get() = if (isDarkMode.value) Color(0xFF485472) else Color(0xFF9CA3AF)

    val hintColor get() = if (isDarkMode.value) Color(0xFF818CF8) else Color(0xFF4F46E5)

    val cardColor get() = if (isDarkMode.value) Color(0xFFF87171) else Color(0xFFEF4444)

    // ── Pill color palette: Map<statusName, PillColors> ──
    data class PillColors(val bg: Color, val text: Color)

    /**
     * Keys are status identifiers; a status with no entry should fall back to defaultPillColors.
     */
    val pillColors get() = if (isDarkMode.value) darkPillColors else lightPillColors

    private val darkPillColors = mapOf(
        "COLD_LEAD"   to PillColors(Color(0xFF1E293B), Color(0xFF94A3B8)),
        "HOT_LEAD"    to PillColors(Color(0xFF3B1111), Color(0xFFFC8181)),
        "APPOINTMENT" to PillColors(Color(0xFF2E1065), Color(0xFFA78BFA)),
        "PROPOSAL"    to PillColors(Color(0xFF3B1F05), Color(0xFFFB923C)),
        "LOT_RETURN"  to PillColors(Color(0xFF0C2340), Color(0xFF60A5FA)),
        "SOLD"        to PillColors(Color(0xFF052E16), Color(0xFF34D399)),
        "ARCHIVED"    to PillColors(Color(0xFF1A2235), Color(0xFF64748B))
    )

    private val lightPillColors = mapOf(
        "COLD_LEAD"   to PillColors(Color(0xFFEEF2FF), Color(0xFF3730A3)),
        "HOT_LEAD"    to PillColors(Color(0xFFFEF2F2), Color(0xFFB91C1C)),
        "APPOINTMENT" to PillColors(Color(0xFFF5F3FF), Color(0xFF6D28D9)),
        "PROPOSAL"    to PillColors(Color(0xFFFFF7ED), Color(0xFFC2410C)),
        "LOT_RETURN"  to PillColors(Color(0xFFEFF6FF), Color(0xFF1D4ED8)),
        "SOLD"        to PillColors(Color(0xFFECFDF5), Color(0xFF065F46)),
        "ARCHIVED"    to PillColors(Color(0xFFF8FAFC), Color(0xFF6B7280))
    )

    /**
     * Uses the same values as the COLD_LEAD entry in each palette.
     */
    val defaultPillColors get() = if (isDarkMode.value) PillColors(Color(0xFF1E293B), Color(0xFF94A3B8)) else PillColors(Color(0xFFEEF2FF), Color(0xFF3730A3))

    // ── Corner shapes ──
    val smallSpacing = RoundedCornerShape(12.dp)
    val mediumSpacing = RoundedCornerShape(16.dp)
    /**
     * The 50 here is a percentage, so the corners are fully rounded at any height.
     */
    val pillRadius = RoundedCornerShape(50)
}
