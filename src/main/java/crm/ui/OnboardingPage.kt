package crm.ui

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Holds the icon, title and body text for one onboarding screen.
 * One onboarding step; title may contain a line break to split it over two lines.
 */
data class OnboardingPage(
    val icon: ImageVector,
    val title: String,
    val body: String
)
