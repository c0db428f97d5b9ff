/*
 * Wraps Supabase Postgrest calls for teams: reads query the teams and team_members tables
 * directly, while create, join and leave go through RPC functions. Each method suspends and runs
 * its call on Dispatchers.IO, so callers may start it from any thread.
 */
package crm.repository

import crm.model.Team
import crm.model.TeamMember

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.postgrest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * 팀 관련(teams / team_members REST + rpc) 담당.
 */
class TeamRepository(
    private val supabase: SupabaseClient
) {

    // ============================================================
    // [팀] 내 팀 조회
    // - 빈 결과면 null
    // ============================================================
    suspend fun getTeam(): Team? = withContext(Dispatchers.IO) {
        // No filter is sent; only the first decoded row is kept, so an empty result gives null.
        supabase.from("teams")
            .select()
            .decodeList<Team>()
            .firstOrNull()
    }

    // ============================================================
    // [팀] 팀원 리스트
    // - 빈 리스트 OK
    // - OWNER 먼저, 그다음 이름순
    // ============================================================
    suspend fun getTeamMembers(teamId: String): List<TeamMember> = withContext(Dispatchers.IO) {
        supabase.from("team_members").select {
            // Sorting happens in memory after decoding: descending on a boolean puts OWNER (true)
            // first, then displayName orders the rest, e.g. Kim/MEMBER, Ahn/OWNER, Bae/MEMBER
            // becomes Ahn, Bae, Kim.
            filter { eq("team_id", teamId) }
        }.decodeList<TeamMember>().sortedWith(
            compareByDescending<TeamMember> { it.role == "OWNER" }
                .thenBy { it.displayName }
        )
    }

    // ============================================================
    // [팀] 팀 생성 (RPC)
    // ============================================================
    suspend fun createTeam(teamName: String, myName: String): String = withContext(Dispatchers.IO) {
        supabase.postgrest.rpc(
            "create_team",
            buildJsonObject {
                // These keys are sent as the named arguments of create_team, and its reply is
                // decoded as one String.
                put("team_name", teamName)
                put("my_name", myName)
            }
        ).decodeAs<String>()
    }

    // ============================================================
    // [팀] 가입 (RPC)
    // ============================================================
    suspend fun joinTeam(code: String, myName: String): String = withContext(Dispatchers.IO) {
        supabase.postgrest.rpc(
            "join_team",
            buildJsonObject {
                // Same shape as createTeam: code and name go in as named arguments.
                put("code", code)
                put("my_name", myName)
            }
        ).decodeAs<String>()
    }

    // ============================================================
    // [팀] 탈퇴 (RPC)
    // ============================================================
    suspend fun leaveTeam(): Unit = withContext(Dispatchers.IO) {
        // The reply is never decoded; the call is awaited only for its effect.
        supabase.postgrest.rpc("leave_team")
    }

    // ============================================================
    // [팀] 팀원 강퇴
    // ============================================================
    suspend fun removeMember(teamId: String, userId: String) = withContext(Dispatchers.IO) {
        supabase.from("team_members").delete {
            // Both conditions together limit the delete to this user's row in this one team.
            filter {
                eq("team_id", teamId)
                eq("user_id", userId)
            }
        }
    }
}
