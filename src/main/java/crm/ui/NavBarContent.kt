/*
 * Renders a five-item bottom navigation bar whose highlighted item and click behaviour both come
 * from MutableState flags supplied by the caller. Content builds the item list, works out one
 * active index from those flags, and emits one BottomNavigationItem per item. Each click writes
 * back to the same flags, so the next recomposition picks a new active index. NavIconContent draws
 * an icon with an optional count badge, and NavBadgeContent draws the label text.
 */
package crm.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.People
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The states are shared with the caller, and this class both reads and writes them.
 * agendaBadgeCount is a plain Int, so a new count needs a new instance.
 */
internal class NavBarContent(
  private val agendaBadgeCount: Int,
  private val moreMenuOpen: MutableState<Boolean>,
  private val teamScreenOpen: MutableState<Boolean>,
  private val accountScreenOpen: MutableState<Boolean>,
  private val selectedTab: MutableState<Int>,
  private val filterPanelOpen: MutableState<Boolean>
) {
  @Composable
  public fun RowScope.Content() {
    // Only "Agenda" gets a badge, taken from agendaBadgeCount. The other tabs keep the default badge
    // of 0, so they never show a badge.
    val items: List<NavItem> = listOf(NavItem(
      "Clientes",
      Icons.Default.People
    ), NavItem(
      "Pipeline",
      Icons.Default.List
    ), NavItem(
      "Agenda",
      Icons.Default.DateRange,
      agendaBadgeCount
    ), NavItem(
      "Im" +
      "\u00f3" +
      "veis",
      Icons.Default.Home
    ), NavItem(
      "Mais",
      Icons.Default.Menu
    ))
    // The "Mais" tab (index 4) is highlighted while a section is expanded or menu state 3 or 5 is shown
    val isMoreSelected: Boolean = moreMenuOpen.value ||
    teamScreenOpen.value || accountScreenOpen.value ||
    selectedTab.value == 3 || selectedTab.value == 5
    // The result is the index in items that is drawn as selected. A value of -1 matches no index,
    // so nothing is highlighted while the filter panel is open.
    val activeIndex: Int = when {
      filterPanelOpen.value -> -1
      isMoreSelected -> 4
      // This maps menu state to bar index. For example, selectedTab 4 becomes index 3, the
      // properties tab, and any unmapped value falls back to index 0.
      selectedTab.value != 0 -> when (selectedTab.value) {
          1 -> 1
          2 -> 2
          4 -> 3
          else -> 0
      }
      else -> 0
    }
    // The icon and label lambdas each wrap the item in a new helper instance on every composition.
    // Those helpers hold no state.
    items.forEachIndexed { index, item ->
      val isSelected: Boolean = activeIndex == index
      BottomNavigationItem(
        selected = isSelected,
        onClick = remember(index) {
          {
            // Every click closes the filter panel first. Otherwise activeIndex would stay at -1
            // and hide the tab that was just chosen.
            filterPanelOpen.value = false
            // Tabs 0 to 3 set their menu state and collapse every section. Tab 4 leaves selectedTab
            // as it is and only opens the Mais menu, which is enough to make isMoreSelected
            // true.
            when (index) {
              0 -> {
                selectedTab.value = 0
                moreMenuOpen.value = false
                teamScreenOpen.value = false
                accountScreenOpen.value = false
              }
              1 -> {
                selectedTab.value = 1
                moreMenuOpen.value = false
                teamScreenOpen.value = false
                accountScreenOpen.value = false
              }
              2 -> {
                selectedTab.value = 2
                moreMenuOpen.value = false
                teamScreenOpen.value = false
                accountScreenOpen.value = false
              }
              3 -> {
                // This is the reverse of the mapping in activeIndex, so bar index 3 writes menu
                // state 4, not 3.
                selectedTab.value = 4
                moreMenuOpen.value = false
                teamScreenOpen.value = false
                accountScreenOpen.value = false
              }
              4 -> {
                moreMenuOpen.value = true
                teamScreenOpen.value = false
                accountScreenOpen.value = false
              }
              else -> Unit
            }
          }
        },
        icon = { NavIconContent(item).Content() },
        label = { NavBadgeContent(item).Content() },
        selectedContentColor = ThemeTokens.accent,
        unselectedContentColor = ThemeTokens.textSecondary
      )
    }
  }

  /**
   * badge defaults to 0, and only values above 0 draw a badge. Negative counts are therefore
   * hidden as well.
   */
  public data class NavItem(
    val label: String,
    val icon: ImageVector,
    val badge: Int = 0
  )

  /**
   * The badge box is pinned to the icon's top-end corner and shifted 8dp right and 4dp up. That
   * makes it overlap the icon's edge instead of covering its centre.
   */
  private class NavIconContent(
    private val navItem: NavItem
  ) {
    @Composable
    public fun Content() {
      Box {
        Icon(
          navItem.icon,
          navItem.label,
          Modifier.size(22.dp)
        )
        // The shape is RoundedCornerShape(50), meaning 50 percent corners, on a 15 by 15 box, so
        // the badge is a circle.
        if (navItem.badge > 0) {
          Box(
            Modifier.align(
              Alignment.TopEnd
            ).offset(
              8.dp,
              (-4).dp
            ).size(15.dp, 15.dp).background(
              ThemeTokens.danger,
              RoundedCornerShape(50)
            ).padding(
              horizontal = 3.dp
            ),
            contentAlignment = Alignment.Center
          ) {
            // Counts are capped in display only. For example, a count of 150 shows "99+", while a
            // count of 42 shows "42".
            Text(
              if (navItem.badge > 99) "99+" else navItem.badge.toString(),
              color = Color.White,
              fontSize = 8.sp,
              fontWeight = FontWeight.SemiBold
            )
          }
        }
      }
    }
  }

  /**
   * Despite its name, this draws only the item's label, on a single line at 10sp. The badge count
   * is drawn in NavIconContent.
   */
  private class NavBadgeContent(
    private val navItem: NavItem
  ) {
    @Composable
    public fun Content() {
      Text(
        navItem.label,
        fontSize = 10.sp,
        maxLines = 1
      )
    }
  }
}
