/*
 * Removes one member from the given team through the repository, raising loading around the call
 * and reporting the result through onSuccess or errorState.
 */
package crm.ui

import androidx.compose.runtime.MutableState
import crm.model.Team
import crm.repository.TeamRepository
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun removeMemberCoroutine(
    loading: MutableState<Boolean>,
    repository: TeamRepository,
    team: Team,
    memberId: String,
    onSuccess: () -> Unit,
    errorState: MutableState<String>
) {
    TeamPanel.assignFlag(loading, true)
    // Only team.id is read from the Team, and memberId is passed on unchecked, so any error the
    // repository throws becomes the message below.
    runCatching { repository.removeMember(team.id, memberId) }
        .onSuccess { onSuccess() }
        .onFailure { error -> if (error is CancellationException) throw error; TeamPanel.setTextValue(errorState, error.message?.take(140) ?: "Erro ao remover membro.") }
    TeamPanel.assignFlag(loading, false)
}
