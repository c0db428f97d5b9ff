/*
 * Shows a four-step introductory walkthrough and reports completion through one callback. The
 * function keeps the current step index in remembered state, reads the matching entry from the
 * page list to fill the icon, title and body, and draws one indicator per entry. The bottom button
 * advances the index until the last page, where it calls onFinish instead. The skip button, shown
 * before the last page, also calls onFinish.
 */
package crm.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.AttachMoney
import androidx.compose.ui.graphics.Color

/**
 * List order is the step order. Its size drives the last-page checks, the dot count and the button
 * label, so entries can be added or removed without other changes. Each title holds a line break
 * so the heading wraps at a fixed point.
 */
private val onboardingPages = listOf(
    OnboardingPage(Icons.Filled.Home,      "Bem-vindo ao\nVivant Flow",   "Seu CRM imobiliário completo. Organize clientes, acompanhe negociações e aumente suas vendas."),
    OnboardingPage(Icons.Filled.People,    "Gerencie seus\nclientes",     "Cadastre leads, acompanhe o histórico de atendimentos e nunca perca uma oportunidade de negócio."),
    OnboardingPage(Icons.Filled.DateRange, "Agenda\nintegrada",           "Agende visitas, receba lembretes no celular e confirme pelo WhatsApp com um único toque."),
    OnboardingPage(Icons.Filled.AttachMoney, "Controle suas\ncomissões",  "Painel financeiro com metas mensais, comissões por venda e histórico completo de resultados.")
)

/**
 * onFinish runs either from Pular on a non-final page or from the main button on the final page.
 * The caller decides what follows.
 */
@Composable
fun OnboardingScreen(onFinish: () -> Unit) {
    // Index into onboardingPages, starting at 0. Only the main button increments it, and only
    // while it is below the last index, so it stays within 0..3. Because it is held with remember,
    // it returns to 0 whenever the screen re-enters composition.
    val page = remember { mutableStateOf(0) }
    // Reading page.value here makes each increment recompose the screen with the next entry.
    val current = onboardingPages[page.value]

    // The Box layers the skip button, the centered content and the bottom controls, and each child
    // places itself with align.
    Box(Modifier.fillMaxSize().background(ThemeTokens.background)) {
        // Skip button
        if (page.value < onboardingPages.size - 1) {
            // Shown only while page.value is below size minus 1, which is 3. It jumps straight to
            // onFinish without visiting the remaining pages.
            TextButton(
                onClick = onFinish,
                modifier = Modifier.align(Alignment.TopEnd).padding(top = 48.dp, end = 16.dp),
                colors = ButtonDefaults.textButtonColors(contentColor = ThemeTokens.textMuted)
            ) {
                Text("Pular", fontSize = 14.sp)
            }
        }

        Column(
            Modifier.align(Alignment.Center).fillMaxWidth().padding(horizontal = 40.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Logo pequeno
            if (page.value == 0) {
                // The wordmark appears only on page 0. Because the parent column is centered, this
                // extra block changes the column's height, so the icon and text sit at a different
                // position than on later pages.
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text("VIVANT", fontWeight = FontWeight.Bold, fontSize = 32.sp, color = ThemeTokens.textPrimary, letterSpacing = 6.sp)
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Two 24 by 1.5 dp rules flank the spaced label in the same literal color.
                        Box(Modifier.width(24.dp).height(1.5.dp).background(Color(0xFF06D6A0)))
                        Text("F L O W", fontWeight = FontWeight.Light, fontSize = 11.sp, color = Color(0xFF06D6A0), letterSpacing = 4.sp)
                        Box(Modifier.width(24.dp).height(1.5.dp).background(Color(0xFF06D6A0)))
                    }
                }
                // This spacer adds to the column's 24 dp spacing, so the gap below the wordmark is
                // 32 dp instead of 24.
                Spacer(Modifier.height(8.dp))
            }

            // Ícone
            Box(
                Modifier.size(96.dp).background(ThemeTokens.accent.copy(alpha = 0.12f), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // contentDescription is null, so the icon is treated as decorative. Accessibility
                // services rely on the title and body text.
                Icon(
                    imageVector = current.icon,
                    contentDescription = null,
                    modifier = Modifier.size(44.dp),
                    tint = ThemeTokens.accent
                )
            }

            Text(current.title, fontWeight = FontWeight.Bold, color = ThemeTokens.textPrimary,
                textAlign = TextAlign.Center, style = MaterialTheme.typography.h5)

            Text(current.body, textAlign = TextAlign.Center,
                color = ThemeTokens.textSecondary, style = MaterialTheme.typography.body1)
        }

        Column(
            Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(horizontal = 32.dp, vertical = 48.dp),
            verticalArrangement = Arrangement.spacedBy(28.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Dots
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The active dot is 24 dp wide in the accent color, and the others are 8 dp in the
                // border color. RoundedCornerShape(50) means 50 percent, giving the 8 dp height
                // rounded pill ends. For example, on page 2 only index 2 is wide.
                onboardingPages.forEachIndexed { i, _ ->
                    Box(
                        Modifier.height(8.dp)
                            .width(if (i == page.value) 24.dp else 8.dp)
                            .clip(RoundedCornerShape(50))
                            .background(if (i == page.value) ThemeTokens.accent else ThemeTokens.border)
                    )
                }
            }

            // On pages 0 to 2 the click increments the index. On page 3 it calls onFinish and
            // leaves the index unchanged.
            Button(
                onClick = {
                    if (page.value < onboardingPages.size - 1) page.value++
                    else onFinish()
                },
                modifier = Modifier.fillMaxWidth().height(52.dp),
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
                shape = ThemeTokens.controlShape,
                colors = ButtonDefaults.buttonColors(backgroundColor = ThemeTokens.accent)
            ) {
                // The label uses the same last-page test as the click handler, so "Próximo" always
                // pairs with advancing and "Começar" with finishing.
                Text(
                    if (page.value < onboardingPages.size - 1) "Próximo" else "Começar",
                    fontWeight = FontWeight.SemiBold,
                    color = Color.White,
                    style = MaterialTheme.typography.body1
                )
            }
        }
    }
}
