/*
 * Chooses which placeholder a lazy list item shows when the client list has nothing to display,
 * based on whether filters are active and whether the lead list is empty. The caller passes the
 * filter flag, the current leads and a callback. The callback is reached only through the button
 * in the no-clients branch. Spacing, colours and shapes come from ThemeTokens and the Material
 * typography.
 */
package crm.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import crm.model.Lead

@Composable
fun LazyItemScope.LeadListEmptyState(
    filtersApplied: Boolean,
    leads: List<Lead>,
    onAddClient: () -> Unit
) {
    // The branches are checked top to bottom, so filtersApplied wins even when leads is empty.
    // With filtersApplied=true and an empty list, only the short filter message appears, not the
    // onboarding card.
    when {
        filtersApplied -> {
            Text("Nenhum resultado para os filtros aplicados.", modifier = Modifier.padding(horizontal = 20.dp, vertical = 4.dp).padding(bottom = 8.dp), color = ThemeTokens.textPrimary(), style = MaterialTheme.typography.body2)
        }
        // This branch is reached only when no filters are applied and the list is empty. It shows
        // an icon, a title, a hint and a button to register the first client.
        leads.isEmpty() -> {
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 32.dp), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(10.dp)) {
                // A 64dp circle filled with the accent colour at 12% alpha sits behind a 30dp icon
                // tinted with the full accent colour.
                Box(modifier = Modifier.size(64.dp).background(ThemeTokens.accent().copy(alpha = 0.12f), CircleShape), contentAlignment = Alignment.Center) {
                    Icon(Icons.Default.Person, null, 
                        modifier = Modifier.size(30.dp),
                        tint = ThemeTokens.accent()
                    )
                }
                Text("Nenhum cliente ainda", style = MaterialTheme.typography.h6, fontWeight = FontWeight.Bold, color = ThemeTokens.textPrimary())
                Text("Cadastre seu primeiro cliente e comece a\norganizar seus atendimentos.", color = ThemeTokens.textSecondary(), textAlign = TextAlign.Center, style = MaterialTheme.typography.body2)
                Spacer(Modifier.height(4.dp))
                // The elevation is zero both at rest and when pressed, so the button stays flat.
                // Tapping it calls onAddClient directly.
                Button(
                    onClick = onAddClient,
                    shape = ThemeTokens.controlShape(),
                    colors = ButtonDefaults.buttonColors(backgroundColor = ThemeTokens.accent()),
                    elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
                ) { Text("Cadastrar cliente") }
            }
        }
        else -> {
            // This branch runs when no filters are applied and leads is not empty. It shows a
            // one-line message with the same padding as the filter message.
            Text("Nenhum cliente cadastrado.", modifier = Modifier.padding(horizontal = 20.dp, vertical = 4.dp).padding(bottom = 8.dp), color = ThemeTokens.textPrimary(), style = MaterialTheme.typography.body2)
        }
    }
}
