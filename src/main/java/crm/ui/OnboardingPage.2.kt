package crm.ui

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * One onboarding step; title may contain a line break to split it over two lines.
 */
data class OnboardingPage(
    val icon: ImageVector,
    val title: String,
    val body: String
)
