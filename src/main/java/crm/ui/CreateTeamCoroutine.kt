package crm.ui

import androidx.compose.runtime.MutableState
import crm.repository.TeamRepository
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun createTeamCoroutine(
    loading: MutableState<Boolean>,
    repository: TeamRepository,
    teamName: String,
    myName: String,
    onSuccess: () -> Unit,
    errorState: MutableState<String>
) {
    // The flag is cleared after runCatching, so it resets on both success and failure; a
    // cancellation thrown while suspended is passed on and skips the reset.
    TeamPanel.assignFlag(loading, true)
    runCatching { repository.createTeam(teamName, myName) }
        .onSuccess { onSuccess() }
        .onFailure { error -> if (error is CancellationException) throw error; TeamPanel.setTextValue(errorState, error.message?.take(140) ?: "Erro ao criar equipe.") }
    TeamPanel.assignFlag(loading, false)
}
