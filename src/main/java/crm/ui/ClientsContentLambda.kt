/*
 * An instance holds a client screen's data and callbacks and, when invoked with a
 * BoxWithConstraintsScope, lays out a clients list and a lead detail pane, picking the layout from
 * the available width. The nullable selected lead decides what appears: with none, the narrow
 * layout shows only the list and the wide one shows a placeholder message. All lists and callbacks
 * go through unchanged to ClientsList and LeadDetail, except that the narrow layout wraps the
 * delete handler. Each detail pane sits inside key(lead.id), so choosing another lead discards the
 * previous pane's composition state.
 */
package crm.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import crm.ContactForm
import crm.model.InteractionHistory
import crm.model.Lead
import crm.model.Negotiation
import crm.model.Property
import crm.model.Sale
import kotlinx.datetime.LocalDate

/**
 * Implements the composable function type that takes a BoxWithConstraintsScope, so an instance can
 * be invoked wherever such content is expected and can read maxWidth from the scope.
 */
internal class ClientsContentLambda(
    private val lead: Lead?,
    private val leads: List<Lead>,
    private val allLeads: List<Lead>,
    private val contactForm: ContactForm,
    private val ownerNames: Map<String, String>,
    private val userId: String,
    private val onLeadSelected: (Lead) -> Unit,
    private val onNewLead: () -> Unit,
    private val interactions: List<InteractionHistory>,
    private val sales: List<Sale>,
    private val negotiations: List<Negotiation>,
    private val properties: List<Property>,
    private val ownerName: String,
    private val onSaveLead: suspend (Lead) -> Unit,
    private val onAddNote: suspend (String) -> Unit,
    private val onSchedule: suspend (String, LocalDate) -> Unit,
    private val onDeleteHistory: (InteractionHistory) -> Unit,
    private val onBack: () -> Unit,
    private val onDeleteLead: (String) -> Unit,
    private val onAddSale: suspend (String, Double, LocalDate?) -> Unit,
    private val onDeleteSale: (String) -> Unit,
    private val onCompleteAppointment: suspend (InteractionHistory, String) -> Unit,
    private val onAddNegotiation: suspend (String?, Double?, String, String) -> Unit,
    private val onDeleteNegotiation: (String) -> Unit,
    private val onNoAnswer: suspend (Boolean) -> Unit,
    private val onStatus: suspend (Lead, String) -> Unit,
    private val onUpdateLead: suspend (Lead) -> Unit,
) : @Composable (BoxWithConstraintsScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxWithConstraintsScope) {
        // Narrow screens show either the list or the selected lead; wider ones show both side by side
        if (scope.maxWidth < 600.dp) {
            // The 600.dp test is strict: at exactly 600.dp the side-by-side branch runs, while at
            // 599.dp this single-pane branch shows either the list or the detail, depending on
            // whether a lead is selected.
            if (lead == null) {
                // With no selection the list fills the whole screen and gets null as its selected
                // lead.
                ClientsList(leads, allLeads, contactForm, ownerNames, userId, null, onLeadSelected, onNewLead, Modifier.fillMaxSize(), false)
            } else {
                // Stacks the header bar above the detail and paints the full column with the
                // surface colour, so the area below a short detail is not left unpainted.
                Column(
                    Modifier.fillMaxSize().background(ThemeTokens.surface),
                ) {
                    // The header has zero elevation and builds a new ClientsDetailHeaderLambda
                    // from onBack and the lead each time this content composes, then invokes it
                    // right away.
                    Surface(
                        Modifier.fillMaxWidth(),
                        color = ThemeTokens.surface,
                        elevation = 0.dp,
                        content = { ClientsDetailHeaderLambda(onBack, lead)() },
                    )
                    // When the selected lead changes to one with a different id, the remembered
                    // delete wrapper and any state inside LeadDetail are dropped and built again.
                    // A lead with the same id but changed fields keeps that state.
                    key(lead.id) {
                        // Built once per onBack/onDeleteLead pair, so recomposition does not
                        // hand LeadDetail a new lambda each time. On narrow screens a delete
                        // first runs onBack, then onDeleteLead; the side-by-side layout passes
                        // onDeleteLead alone.
                        val onDeleteSelected = remember(onBack, onDeleteLead) {
                            { id: String ->
                                onBack()
                                onDeleteLead(id)
                            }
                        }
                        // Takes the same arguments as the wide-layout call, except onDeleteLead,
                        // which here is the wrapper that runs onBack first.
                        LeadDetail(
                            lead = lead,
                            interactions = interactions,
                            sales = sales,
                            negotiations = negotiations,
                            properties = properties,
                            ownerName = ownerName,
                            onSaveLead = onSaveLead,
                            onAddNote = onAddNote,
                            onSchedule = onSchedule,
                            onDeleteHistory = onDeleteHistory,
                            onDeleteLead = onDeleteSelected,
                            onAddSale = onAddSale,
                            onDeleteSale = onDeleteSale,
                            onCompleteAppointment = onCompleteAppointment,
                            onAddNegotiation = onAddNegotiation,
                            onDeleteNegotiation = onDeleteNegotiation,
                            onNoAnswer = onNoAnswer,
                            onStatus = onStatus,
                            onUpdateLead = onUpdateLead,
                        )
                    }
                }
            }
        } else {
            // The list has a fixed 300.dp width, the divider 1.dp, and the detail takes what
            // remains. For example, at a 1000.dp maximum width the detail pane gets 699.dp.
            Row(Modifier.fillMaxSize()) {
                // Unlike the narrow case, the current lead, which may be null, is passed as the
                // selected lead, because the list stays visible next to the detail.
                ClientsList(leads, allLeads, contactForm, ownerNames, userId, lead, onLeadSelected, onNewLead, Modifier.width(300.dp).fillMaxHeight(), false)
                Divider(Modifier.fillMaxHeight().width(1.dp), color = ThemeTokens.divider)
                // weight(1f) gives this box all the width left after the list and the divider, and
                // its background fills even the empty placeholder state.
                Box(
                    Modifier.weight(1f).fillMaxHeight().background(ThemeTokens.surface),
                ) {
                    // With nothing selected, the pane shows a muted hint centred in the remaining
                    // space instead of a detail.
                    if (lead == null) {
                        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            Text(
                                "Selecione um cliente para ver a ficha.",
                                color = ThemeTokens.textMuted,
                                style = MaterialTheme.typography.body2,
                            )
                        }
                    } else {
                        // Uses the same keying on the lead id as the narrow layout, so switching
                        // leads resets the detail pane here too.
                        key(lead.id) {
                            // onDeleteLead is passed directly: the list stays on screen, so no
                            // back navigation is run before a delete.
                            LeadDetail(
                                lead = lead,
                                interactions = interactions,
                                sales = sales,
                                negotiations = negotiations,
                                properties = properties,
                                ownerName = ownerName,
                                onSaveLead = onSaveLead,
                                onAddNote = onAddNote,
                                onSchedule = onSchedule,
                                onDeleteHistory = onDeleteHistory,
                                onDeleteLead = onDeleteLead,
                                onAddSale = onAddSale,
                                onDeleteSale = onDeleteSale,
                                onCompleteAppointment = onCompleteAppointment,
                                onAddNegotiation = onAddNegotiation,
                                onDeleteNegotiation = onDeleteNegotiation,
                                onNoAnswer = onNoAnswer,
                                onStatus = onStatus,
                                onUpdateLead = onUpdateLead,
                            )
                        }
                    }
                }
            }
        }
    }
}
