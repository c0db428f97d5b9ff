/*
 * Emits one Material Tab per label in a fixed list, with no container of its own, so the caller
 * supplies the row that lays the tabs out. A tab's position in the list is the value stored in
 * selectedTab. A tab is highlighted only while the filter panel is closed, so opening that panel
 * unhighlights every tab without changing selectedTab.
 */
package crm.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun TabRowContent(
    selectedTab: MutableState<Int>,
    showFilterPanel: MutableState<Boolean>,
    showAccount: MutableState<Boolean>,
    showMoreMenu: MutableState<Boolean>,
    showTeamPanel: MutableState<Boolean>,
    notificationsCount: Int
) {
    // Order matters: selectedTab holds the position, and the badge check uses index 2, so
    // reordering labels changes which tab is selected and which carries the badge.
    val tabs = listOf("Clientes", "Pipeline", "Agenda", "Hoje", "Imóveis", "Financeiro")
    tabs.forEachIndexed { index, label ->
        val selected = selectedTab.value == index && !showFilterPanel.value
        // Keying remember on index reuses one click lambda per tab across recompositions.
        val onTabSelect = remember(index) {
            {
                // Picking a tab also closes every open panel, so the tab always opens on its
                // own screen.
                selectedTab.value = index
                showFilterPanel.value = false
                showAccount.value = false
                showMoreMenu.value = false
                showTeamPanel.value = false
            }
        }
        Tab(
            selected = selected,
            onClick = onTabSelect,
            selectedContentColor = ThemeTokens.accent,
            unselectedContentColor = ThemeTokens.textSecondary
        ) {
            Box(modifier = Modifier.padding(vertical = 14.dp)) {
                // The weight repeats the highlight test. For example, selectedTab 3 with the
                // filter panel closed makes "Hoje" semibold.
                Text(
                    text = label,
                    fontWeight = if (selectedTab.value == index && !showFilterPanel.value) FontWeight.SemiBold else FontWeight.Normal,
                    style = MaterialTheme.typography.body2
                )
                // Only the "Agenda" tab carries the notification badge
                if (index == 2 && notificationsCount > 0) {
                    // RoundedCornerShape(50) rounds by half the size, so at the 16dp minimum the
                    // badge is a circle and widens into a pill for longer text.
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .offset(x = 8.dp, y = (-4).dp)
                            .defaultMinSize(minWidth = 16.dp, minHeight = 16.dp)
                            .background(ThemeTokens.danger, shape = RoundedCornerShape(50))
                            .padding(horizontal = 3.dp, vertical = 0.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // For example, 150 shows "99+" and 7 shows "7". Zero or negative counts
                        // never get here.
                        Text(
                            text = if (notificationsCount > 99) "99+" else notificationsCount.toString(),
                            color = Color.White,
                            fontSize = 9.sp,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.caption
                        )
                    }
                }
            }
        }
    }
}
