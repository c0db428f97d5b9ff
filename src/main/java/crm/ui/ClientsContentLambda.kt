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
 * Content for a BoxWithConstraints that picks a layout from the available width. A null lead means
 * nothing is selected; leads is what the list shows and allLeads is passed alongside it.
 */
internal class ClientsContentLambda(
    private val lead: Lead?,
    private val leads: List<Lead>,
    private val allLeads: List<Lead>,
    private val contactForm: ContactForm,
    private val fieldValues: Map<String, String>,
    private val query: String,
    private val onLeadSelected: (Lead) -> Unit,
    private val onBack: () -> Unit,
    private val interactions: List<InteractionHistory>,
    private val sales: List<Sale>,
    private val negotiations: List<Negotiation>,
    private val properties: List<Property>,
    private val title: String,
    private val onOpenWhatsApp: suspend (Lead) -> Unit,
    private val onNoteSaved: suspend (String) -> Unit,
    private val onNextContactSaved: suspend (String, LocalDate) -> Unit,
    private val onInteractionSelected: (InteractionHistory) -> Unit,
    private val onEdit: () -> Unit,
    private val onStatusChanged: (String) -> Unit,
    private val onValueSaved: suspend (String, Double, LocalDate?) -> Unit,
    private val onEmailChanged: (String) -> Unit,
    private val onSaleSaved: suspend (InteractionHistory, String) -> Unit,
    private val onDealSaved: suspend (String, Double, String?, String) -> Unit,
    private val onPhoneChanged: (String) -> Unit,
    private val onConfirmed: suspend (Boolean) -> Unit,
) : @Composable BoxWithConstraintsScope.() -> Unit {
    @Composable
    override fun invoke(scope: BoxWithConstraintsScope) {
        // Narrow screens show either the list or the selected lead; wider ones show both side by side
        if (scope.maxWidth < 600.dp) {
            if (lead == null) {
                // No selection is passed here because the list fills the screen and nothing is
                // shown beside it to highlight.
                ClientsList(leads, allLeads, contactForm, fieldValues, query, null, onLeadSelected, onBack, Modifier.fillMaxSize(), false)
            } else {
                Column(
                    Modifier.fillMaxSize().background(CrmColors.surface),
                ) {
                    // Header sits above the keyed block, so it is recomposed for a new lead rather
                    // than recreated.
                    Surface(
                        Modifier.fillMaxWidth(),
                        color = CrmColors.surface,
                        elevation = 0.dp,
                        content = ClientsDetailHeaderLambda(onEdit, lead),
                    )
                    // Keying on lead.id drops all remembered state inside LeadDetail when another
                    // lead is selected, so edits in progress for one lead never carry over to the
                    // next.
                    key(lead.id) {
                        // Built once per onEdit/onStatusChanged pair, so recomposition does not
                        // hand LeadDetail a new lambda each time. On narrow screens a status pick
                        // first runs onEdit, then onStatusChanged; the side-by-side layout passes
                        // onStatusChanged alone.
                        val onStatusSelected = remember(onEdit, onStatusChanged) {
                            { status: String ->
                                onEdit()
                                onStatusChanged(status)
                            }
                        }
                        LeadDetail(
                            lead = lead,
                            interactions = interactions,
                            sales = sales,
                            negotiations = negotiations,
                            properties = properties,
                            title = title,
                            onOpenWhatsApp = onOpenWhatsApp,
                            onNoteSaved = onNoteSaved,
                            onNextContactSaved = onNextContactSaved,
                            onInteractionSelected = onInteractionSelected,
                            onStatusChanged = onStatusSelected,
                            onValueSaved = onValueSaved,
                            onEmailChanged = onEmailChanged,
                            onSaleSaved = onSaleSaved,
                            onDealSaved = onDealSaved,
                            onPhoneChanged = onPhoneChanged,
                            onConfirmed = onConfirmed,
                        )
                    }
                }
            }
        } else {
            Row(Modifier.fillMaxSize()) {
                // The list keeps a fixed 300 dp and receives the current lead so the open item can
                // be marked; the detail pane takes the remaining width.
                ClientsList(leads, allLeads, contactForm, fieldValues, query, lead, onLeadSelected, onBack, Modifier.width(300.dp).fillMaxHeight(), false)
                Divider(Modifier.fillMaxHeight().width(1.dp), color = CrmColors.divider)
                Box(
                    Modifier.weight(1f).fillMaxHeight().background(CrmColors.surface),
                ) {
                    // In the wide layout the detail pane is always present, so an empty selection
                    // shows a prompt instead of collapsing it.
                    if (lead == null) {
                        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            Text(
                                "Selecione um cliente para ver a ficha.",
                                color = CrmColors.textMuted,
                                style = MaterialTheme.typography.body2,
                            )
                        }
                    } else {
                        // Same keying as the narrow layout: switching leads resets LeadDetail's
                        // remembered state instead of reusing it for the new id.
                        key(lead.id) {
                            LeadDetail(
                                lead = lead,
                                interactions = interactions,
                                sales = sales,
                                negotiations = negotiations,
                                properties = properties,
                                title = title,
                                onOpenWhatsApp = onOpenWhatsApp,
                                onNoteSaved = onNoteSaved,
                                onNextContactSaved = onNextContactSaved,
                                onInteractionSelected = onInteractionSelected,
                                onStatusChanged = onStatusChanged,
                                onValueSaved = onValueSaved,
                                onEmailChanged = onEmailChanged,
                                onSaleSaved = onSaleSaved,
                                onDealSaved = onDealSaved,
                                onPhoneChanged = onPhoneChanged,
                                onConfirmed = onConfirmed,
                            )
                        }
                    }
                }
            }
        }
    }
}
