package crm.ui

import androidx.compose.runtime.MutableState

private suspend fun LeadActionCoroutine(
    phone: String,
    budget: Double?,
    leadId: String,
    leadName: String,
    action: suspend (String, Double?, String, String) -> Unit,
    flag: MutableState<Boolean>
) {
    // The action's failure is swallowed, so the flag is cleared whether it succeeds or throws.
    runCatching {
        action(phone, budget, leadId, leadName)
    }
    flag.value = false
}
