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
    // The flag is cleared whether the action succeeds or throws; a failure is passed on.
    try {
        action(phone, budget, leadId, leadName)
    } finally {
        flag.value = false
    }
}
