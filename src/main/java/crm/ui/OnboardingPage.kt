package crm.ui

import b.c.e.g.e.d

/**
 * Holds the icon, title and body text for one onboarding screen.
 */
private data class OnboardingPage(val icon: d, val title: String, val body: String)
