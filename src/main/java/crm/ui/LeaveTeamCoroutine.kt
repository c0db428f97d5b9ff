/*
 * Leaves the current team through the repository, showing busy state via loading and reporting
 * onSuccess or a shortened error text.
 */
package crm.ui

import androidx.compose.runtime.MutableState
import crm.repository.TeamRepository
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun leaveTeamCoroutine(
    loading: MutableState<Boolean>,
    repository: TeamRepository,
    onSuccess: () -> Unit,
    errorState: MutableState<String>
) {
    TeamPanel.assignFlag(loading, true)
    runCatching { repository.leaveTeam() }
        .onSuccess { onSuccess() }
        .onFailure { error -> if (error is CancellationException) throw error; TeamPanel.setTextValue(errorState, error.message?.take(140) ?: "Erro ao sair da equipe.") }
    // This line runs after success and after any failure other than cancellation, so the busy
    // state clears in both cases.
    TeamPanel.assignFlag(loading, false)
}
