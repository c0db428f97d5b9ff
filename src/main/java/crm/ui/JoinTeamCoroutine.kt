/*
 * Joins a team by code through the repository while the shared loading flag is raised, then calls
 * onSuccess or writes a failure message into errorState.
 */
package crm.ui

import androidx.compose.runtime.MutableState
import crm.repository.TeamRepository
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun joinTeamCoroutine(
    loading: MutableState<Boolean>,
    repository: TeamRepository,
    teamCode: String,
    myName: String,
    onSuccess: () -> Unit,
    errorState: MutableState<String>
) {
    TeamPanel.assignFlag(loading, true)
    runCatching { repository.joinTeam(teamCode, myName) }
        .onSuccess { onSuccess() }
        .onFailure { error -> if (error is CancellationException) throw error; TeamPanel.setTextValue(errorState, error.message?.take(140) ?: "Erro ao entrar na equipe.") }
    TeamPanel.assignFlag(loading, false)
}
