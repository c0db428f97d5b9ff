/*
 * Holds the screen-wide state holders and draws the top bar over a divider on the surface colour.
 * invoke passes every holder, unchanged, to CrmTopBarContent. Any change the bar makes to a flag
 * therefore reaches CrmScreen, which owns the same objects. The header keeps no state of its own.
 */
package crm.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import crm.model.Lead
import crm.model.Team

import kotlinx.coroutines.CoroutineScope

internal class CrmHeader(
    private val showFilters: MutableState<Boolean>,
    private val showAccount: MutableState<Boolean>,
    private val showMenu: MutableState<Boolean>,
    private val showTeam: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val onSignOut: () -> Unit,
    private val plan: MutableState<String>,
    private val team: MutableState<Team?>,
    private val leads: MutableState<List<Lead>>,
    private val userId: String,
    private val showUpgrade: MutableState<Boolean>,
    private val showImport: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        val modifier = Modifier.background(ThemeTokens.surface)
        // column layout node: modifier
        Column(modifier) {
            // The top bar measures its own width, so it switches between its phone and wide forms
            // with the space actually given to it.
            BoxWithConstraints(
                Modifier.fillMaxWidth(),
            ) {
                // The box scope is handed to the content as its receiver, giving it the
                // constraints it needs to choose its form.
                CrmTopBarContent(showFilters, showAccount, showMenu, showTeam, scope, onSignOut, plan, team, leads, userId, showUpgrade, showImport)(this)
            }
            Divider(color = ThemeTokens.divider)
        }
    }
}
