package crm.ui

import b.c.d.ac
import crm.model.Lead
import crm.model.Property
import crm.model.Team
import crm.model.TeamMember
import crm.model.InteractionHistory
import crm.model.Sale
import crm.model.Negotiation
import crm.repository.LeadRepository
import crm.repository.PlanRepository
import crm.repository.PropertyRepository
import crm.repository.NegotiationRepository2
import crm.repository.InteractionHistoryRepository
import crm.repository.SalesRepository
import crm.repository.NegotiationRepository

/**
 * Each repository and holder argument is forwarded unchanged to loadLeadSnapshot. Several
 * parameter names differ from their types (propertyRepository is a PlanRepository, teamRepository
 * a PropertyRepository, teamMemberRepository a NegotiationRepository2), so match arguments by
 * position and type, not by name.
 */
class LeadSnapshotLoader(
    private val idsHolder: ac<String>,
    private val leadRepository: LeadRepository,
    private val propertyRepository: PlanRepository,
    private val teamRepository: PropertyRepository,
    private val teamMemberRepository: NegotiationRepository2,
    private val leadHolder: ac<Lead?>,
    private val interactionRepository: InteractionHistoryRepository,
    private val saleRepository: SalesRepository,
    private val negotiationRepository: NegotiationRepository,
    private val leadsA: ac<List<Lead>>,
    private val userId: String,
    private val leadsB: ac<List<Lead>>,
    private val leadsC: ac<List<Lead>>,
    private val idHolder: ac<String?>,
    private val propertiesHolder: ac<List<Property>>,
    private val teamHolder: ac<Team?>,
    private val teamMembersHolder: ac<List<TeamMember>>,
    private val historiesHolder: ac<List<InteractionHistory>>,
    private val salesHolder: ac<List<Sale>>,
    private val negotiationsHolder: ac<List<Negotiation>>,
) {
    suspend fun load() {
        // Argument order must match loadLeadSnapshot's parameter list exactly; leadsA, leadsB and
        // leadsC share one type, so swapping them still compiles but fills the wrong holders.
        loadLeadSnapshot(
            idsHolder,
            leadRepository,
            propertyRepository,
            teamRepository,
            teamMemberRepository,
            leadHolder,
            interactionRepository,
            saleRepository,
            negotiationRepository,
            leadsA,
            userId,
            leadsB,
            leadsC,
            idHolder,
            propertiesHolder,
            teamHolder,
            teamMembersHolder,
            historiesHolder,
            salesHolder,
            negotiationsHolder,
        )
    }
}
