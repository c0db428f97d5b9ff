package crm.ui

import crm.model.Team
import crm.model.TeamMember
import crm.repository.TeamRepository

import kotlinx.coroutines.CoroutineScope

class TeamWithMembersFetcher(private val repository: TeamRepository) {
    // Without a current team, or on any failure, the member list is empty.
    suspend operator fun invoke(scope: CoroutineScope): Pair<Team?, List<TeamMember>> =
        runCatching {
            val team = repository.getTeam()
            // Members are fetched only when a team exists, and a null member list from the
            // repository also becomes empty.
            val members = team?.let { repository.getTeamMembers(it.id) ?: emptyList() } ?: emptyList()
            // On failure the pair becomes (null, empty), even if the team lookup had already
            // succeeded.
            team to members
        }.getOrElse { null to emptyList() }
}
