/*
 * Team management is built from remembered MutableState values held in EquipePanel and passed down
 * into the form, card and dialog composables. Every team action goes through launchTeamCall, which
 * clears the shown error and then launches the repository coroutine in the panel's scope. That
 * coroutine is handed loading, error and onChanged. The TeamPanel object holds the setters used by
 * that launcher and by the leave dialog. TeamSurface gives each section the same bordered card,
 * and MemberAvatar and showMetric are small building blocks for the member cards.
 */
package crm.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import crm.model.Lead
import crm.model.Sale
import crm.model.Team
import crm.model.TeamMember
import crm.repository.TeamRepository
import crm.repository.SalesRepository
import kotlinx.coroutines.launch

/**
 * The "Equipe" panel. Without a team it offers to create one (the Imobiliária plan's job: on the
 * FREE plan the plan's text shows instead of the form) and to join one by invite code. With a team
 * it shows the team card, one card per member with this month's figures, and the leave or disband
 * action. Every change that succeeds calls onChanged, which reloads team and members.
 */
@Composable
fun EquipePanel(
    teamRepository: TeamRepository,
    saleRepository: SalesRepository,
    team: Team?,
    teamMembers: List<TeamMember>,
    leads: List<Lead>,
    userId: String,
    plan: String,
    onChanged: () -> Unit,
) {
    // Coroutines launched here are tied to the panel's place in the composition and are cancelled
    // when the panel leaves it.
    val scope = rememberCoroutineScope()
    // Disables the member-card actions and the leave or disband button, and is passed to the
    // create and join forms and to every team coroutine.
    val loading = remember { mutableStateOf(false) }
    // An empty string means no error. The error text is drawn only when this is non-empty, and
    // launchTeamCall empties it before each call.
    val error = remember { mutableStateOf("") }
    // The create and join form fields are kept at this level and handed to CreateTeamContent and
    // JoinTeamContent.
    val teamName = remember { mutableStateOf("") }
    val managerName = remember { mutableStateOf("") }
    val inviteCode = remember { mutableStateOf("") }
    val memberName = remember { mutableStateOf("") }
    // Opens the leave or disband confirmation while true.
    val showExit = remember { mutableStateOf(false) }
    // Holds the user id of the member whose removal is awaiting confirmation, and null means no
    // dialog. If a reload drops that member from teamMembers, the lookup finds nothing and the
    // dialog does not show.
    val removeUserId = remember { mutableStateOf<String?>(null) }
    // This month's sales the user can see (own and teammates'), for each member's commission
    val monthSales = remember { mutableStateOf<List<Sale>>(emptyList()) }
    // Runs again when the team id or the member list changes, as after an onChanged reload. A
    // failing call leaves an empty list, so every member's commission sums to zero.
    LaunchedEffect(team?.id, teamMembers) {
        monthSales.value = runCatching { saleRepository.listThisMonth() }.getOrElse { emptyList() }
    }
    // Clears the last error, then runs one team call
    val launchTeamCall: (suspend () -> Unit) -> Unit = { call ->
        TeamPanel.setTextValue(error, "")
        scope.launch { call() }
    }

    // The whole panel scrolls vertically, with 24 dp padding and 16 dp between sections.
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text("Equipe", color = ThemeTokens.textPrimary, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.h5)
        if (error.value.isNotEmpty()) {
            Text(error.value, color = ThemeTokens.danger, style = MaterialTheme.typography.body2)
        }
        // Without a team, the create section and the join section are both shown.
        if (team == null) {
            TeamSurface {
                // Only the exact string "FREE" hides the create form, and every other plan value
                // gets the form.
                if (plan == "FREE") {
                    EquipePanelLambdas.createTeamPanel()
                } else {
                    // The form hands back the team name and the user's own name, which go to
                    // createTeamCoroutine.
                    CreateTeamContent(loading.value, { name, myName ->
                        launchTeamCall { createTeamCoroutine(loading, teamRepository, name, myName, onChanged, error) }
                    }, teamName, managerName)
                }
            }
            TeamSurface {
                // The form hands back the invite code and the user's own name, which go to
                // joinTeamCoroutine.
                JoinTeamContent(loading.value, { code, myName ->
                    launchTeamCall { joinTeamCoroutine(loading, teamRepository, code, myName, onChanged, error) }
                }, inviteCode, memberName)
            }
        } else {
            // isOwner chooses the team card's content, each member card's controls, the action
            // button's label and the dialog text.
            val isOwner = team.ownerId == userId
            TeamSurface { TeamCardContent(teamMembers, isOwner, team) }
            for (member in teamMembers) {
                // Leads are matched to a member by userId. For example, a member with leads in
                // states NEW, SOLD and ARCHIVED shows 1 active and 1 sold, because SOLD and
                // ARCHIVED are excluded from the active count.
                val memberLeads = leads.filter { it.userId == member.userId }
                TeamSurface {
                    TeamMembersContent(
                        member, isOwner, userId, !loading.value, { removeUserId.value = it }, memberLeads,
                        memberLeads.count { it.status !in listOf("SOLD", "ARCHIVED") },
                        memberLeads.count { it.status == "SOLD" },
                        monthSales.value.filter { it.userId == member.userId }.sumOf { it.commissionAmount },
                    )
                }
            }
            // One button serves both owner and member: it only opens the dialog, and its label
            // comes from TeamActionLabel(isOwner).
            OutlinedButton(
                onClick = { TeamPanel.assignFlag(showExit, true) },
                modifier = Modifier.fillMaxWidth(),
                enabled = !loading.value,
                border = BorderStroke(1.dp, ThemeTokens.danger.copy(alpha = 0.5f)),
                colors = ButtonDefaults.outlinedButtonColors(contentColor = ThemeTokens.danger),
            ) { TeamActionLabel(isOwner) }

            // The confirm button closes the dialog before launching the call. It calls
            // leaveTeamCoroutine for owners and members alike, and isOwner only changes the title
            // and text.
            if (showExit.value) {
                AlertDialog(
                    onDismissRequest = { TeamPanel.resetFlag(showExit, false) },
                    title = TeamExitDialogTitle(isOwner).content,
                    text = { DisbandTeamContent(isOwner) },
                    confirmButton = {
                        Button(
                            onClick = {
                                TeamPanel.resetFlag(showExit, false)
                                launchTeamCall { leaveTeamCoroutine(loading, teamRepository, onChanged, error) }
                            },
                            colors = ButtonDefaults.buttonColors(backgroundColor = ThemeTokens.danger),
                            content = EquipePanelLambdas.confirmButton,
                        )
                    },
                    dismissButton = TeamExitCancelButton(showExit).content,
                    shape = ThemeTokens.cardShape,
                    backgroundColor = ThemeTokens.surface,
                )
            }
            // The member is looked up again on each recomposition, so the dialog can only show
            // someone who is still in teamMembers.
            val removing = teamMembers.find { it.userId == removeUserId.value }
            // A blank display name is shown as "Corretor". Confirming clears removeUserId first,
            // so the dialog closes while removeMemberCoroutine runs with the captured userId.
            if (removing != null) {
                AlertDialog(
                    onDismissRequest = { removeUserId.value = null },
                    title = {
                        Text(
                            "Remover ${removing.displayName.ifBlank { "Corretor" }} da equipe?",
                            color = ThemeTokens.textPrimary,
                            fontWeight = FontWeight.SemiBold,
                        )
                    },
                    confirmButton = {
                        Button(
                            onClick = {
                                removeUserId.value = null
                                launchTeamCall { removeMemberCoroutine(loading, teamRepository, team, removing.userId, onChanged, error) }
                            },
                            colors = ButtonDefaults.buttonColors(backgroundColor = ThemeTokens.danger),
                            content = EquipePanelLambdas.confirmButton,
                        )
                    },
                    dismissButton = {
                        TextButton(onClick = { removeUserId.value = null }, content = EquipePanelLambdas.cancelButton)
                    },
                    shape = ThemeTokens.cardShape,
                    backgroundColor = ThemeTokens.surface,
                )
            }
        }
    }
}

/** The state setters the team coroutines and dialogs call. */
object TeamPanel {
    /**
     * Writes value into the state. The value argument decides the result, not the method's name,
     * so resetFlag with true would also set the flag.
     */
    fun assignFlag(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    /**
     * Used by launchTeamCall with "" to clear the previous error before each team call.
     */
    fun setTextValue(state: MutableState<String>, value: String) {
        state.value = value
    }

    fun resetFlag(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }
}

/**
 * A full-width card with the theme's card shape, a 1 dp border and no elevation, wrapping every
 * section of the panel.
 */
@Composable
private fun TeamSurface(content: @Composable () -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = ThemeTokens.cardShape,
        color = ThemeTokens.surface,
        border = BorderStroke(1.dp, ThemeTokens.border),
        elevation = 0.dp,
        content = content,
    )
}

/** Circle with the name's first letter. */
@Composable
internal fun MemberAvatar(name: String, size: Dp) {
    // The circle is the caller's size, filled with the accent colour at 15% opacity.
    Box(
        modifier = Modifier.size(size).background(ThemeTokens.accent.copy(alpha = 0.15f), CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // An empty name yields an empty circle, because take(1) of "" is "".
        Text(name.take(1).uppercase(), color = ThemeTokens.accent, fontWeight = FontWeight.Bold)
    }
}

/** One member figure: the value in its colour over a small label. */
@Composable
internal fun showMetric(label: String, value: String, color: Color, modifier: Modifier) {
    // MemberMetricContent returns composable content, and it is invoked at once inside the rounded
    // surface. The caller's modifier sets size or weight.
    Surface(modifier = modifier, shape = ThemeTokens.controlShape, color = ThemeTokens.surfaceVariant) {
        MemberMetricContent(value, color, label).invoke()
    }
}
