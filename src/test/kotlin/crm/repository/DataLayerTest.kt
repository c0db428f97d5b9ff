/*
 * Exercises the repositories directly on SupabaseClientHolder.client. Each test signs in a freshly
 * created user through TestSupport, builds the repository it needs on that client and checks round
 * trips of insert, list, update and delete. Since every test starts with a new user, whole-list
 * results are expected to hold only that test's rows. Some tests switch users partway through,
 * because the client carries one session and repository calls act for whoever signed in last. The
 * closing tests cover fallbacks: plan expiry, an unreachable server and a stored session that does
 * not decode.
 */
package crm.repository

import crm.SupabaseClientHolder
import crm.TestSupport
import crm.auth.SessionStore
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.createSupabaseClient
import io.github.jan.supabase.postgrest.Postgrest
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.time.Duration.Companion.days

class DataLayerTest {
    /**
     * A getter, so each use reads the holder's current client rather than one captured when the
     * test object was built.
     */
    private val client get() = SupabaseClientHolder.client

    @Test
    fun signUpAndSignInSaveTheSession() = runBlocking {
        val id = TestSupport.signInNewUser()
        assertEquals(id, SessionStore.loadSession()?.user?.id)
    }

    @Test
    fun leadsInsertListUpdateStatusAndDeleteWithHistory() = runBlocking {
        TestSupport.signInNewUser()
        val leads = LeadRepository(client)
        val history = InteractionHistoryRepository(client)
        // An interval of 0 days makes Ana due at once; Bruno's 5 days put him in the future, so
        // getDueLeads returns only Ana while fetchRecentLeads returns both.
        val due = leads.insertLead("Ana", reminderIntervalDays = 0, phoneNumber = "11999990000")
        val later = leads.insertLead("Bruno", reminderIntervalDays = 5)
        // The exact list holds only because the user is new. Ana then Bruno is both insertion
        // order and name order, so either ordering passes.
        assertEquals(listOf("Ana", "Bruno"), leads.getAllLeads().map { it.name })
        assertEquals(listOf(due.id), leads.getDueLeads().map { it.id })
        assertEquals(setOf(due.id, later.id), leads.fetchRecentLeads().map { it.id }.toSet())

        // updateLead takes the whole copied lead, while the status goes through updateLeadStatus
        // by id. Reading back name, status and note shows the second call did not undo the first.
        leads.updateLead(later.copy(name = "Bruno Lima", quickNote = "ligar"))
        leads.updateLeadStatus(later.id, "HOT_LEAD")
        val updated = leads.getLeadById(later.id)!!
        assertEquals("Bruno Lima", updated.name)
        assertEquals("HOT_LEAD", updated.status)
        assertEquals("ligar", updated.quickNote)

        // A history row is attached before the lead is deleted, so the empty history afterwards
        // shows that deleting a lead also removes its history.
        history.insertHistory(later.id, updated.userId, Clock.System.now().toEpochMilliseconds(), "visita", "ATENDIMENTO")
        leads.deleteLead(later.id)
        assertNull(leads.getLeadById(later.id))
        assertTrue(history.getHistoryByLeadId(later.id).isEmpty())
    }

    @Test
    fun insertLeadIsDueAfterItsReminderInterval() = runBlocking {
        TestSupport.signInNewUser()
        val lead = LeadRepository(client).insertLead("Carla", reminderIntervalDays = 3)
        // The gap between due time and last contact must be 3 days, which is 259,200,000 ms,
        // within a tolerance of one hour (3,600,000 ms).
        assertEquals(3.days.inWholeMilliseconds.toDouble(), (lead.nextContactDueMillis - lead.lastContactMillis).toDouble(), 3_600_000.0)
    }

    @Test
    fun interactionHistoryInsertListDelete() = runBlocking {
        val userId = TestSupport.signInNewUser()
        val lead = LeadRepository(client).insertLead("Dora", 7)
        val history = InteractionHistoryRepository(client)
        // Epochs 1,000 and 2,000 fix the order. Only the second entry is an AGENDAMENTO with a
        // scheduled date, so getLatestScheduling returns 5,000.
        history.insertHistory(lead.id, userId, 1_000, "primeiro", "ATENDIMENTO")
        history.insertHistory(lead.id, userId, 2_000, "visita", "AGENDAMENTO", scheduledDate = 5_000)
        val rows = history.getHistoryByLeadId(lead.id)
        assertEquals(listOf("primeiro", "visita"), rows.map { it.notes })
        assertEquals(5_000L, history.getLatestScheduling(lead.id)?.scheduledDate)
        history.deleteHistory(rows.first().id)
        assertEquals(listOf("visita"), history.getHistoryByLeadId(lead.id).map { it.notes })
    }

    @Test
    fun propertiesCreateListUpdateDelete() = runBlocking {
        TestSupport.signInNewUser()
        val repo = PropertyRepository(client)
        val created = repo.createProperty("Casa", "Rua A, 1", "Casa", 500_000.0, "120", "Quintal")
        // Comparing with the whole created object requires listProperties to return every field
        // exactly as createProperty did.
        assertEquals(listOf(created), repo.listProperties())
        repo.updateProperty(created.copy(status = "SOLD", price = 450_000.0))
        // price is nullable, hence the !!; a delta of 0.0 demands the exact value.
        assertEquals(450_000.0, repo.listProperties().single().price!!, 0.0)
        repo.deleteProperty(created.id)
        assertTrue(repo.listProperties().isEmpty())
    }

    @Test
    fun negotiationsCreateByLeadByPropertyDelete() = runBlocking {
        TestSupport.signInNewUser()
        val lead = LeadRepository(client).insertLead("Eva", 7)
        val property = PropertyRepository(client).createProperty("Apto", "Rua B", "Apartamento", null, "70", "")
        val repo = NegotiationRepository(client)
        val linked = repo.createNegotiation(property.id, lead.id, 300_000.0, "proposta", "EM_ANDAMENTO")
        // A negotiation with no property counts for the lead but must not appear under the
        // property.
        repo.createNegotiation(null, lead.id, null, "sem imóvel", "EM_ANDAMENTO")
        assertEquals(2, repo.findByLeadId(lead.id).size)
        assertEquals(listOf(linked.id), repo.findByPropertyId(property.id).map { it.id })
        assertEquals(lead.id, repo.findByPropertyId(property.id).single().leadId)
        repo.deleteNegotiation(linked.id)
        assertEquals(listOf("sem imóvel"), repo.findByLeadId(lead.id).map { it.notes })
    }

    @Test
    fun salesCreateByLeadThisMonthDelete() = runBlocking {
        TestSupport.signInNewUser()
        val lead = LeadRepository(client).insertLead("Fabio", 7)
        val repo = SalesRepository(client)
        // The sale is created now, so it is expected in listThisMonth.
        val sale = repo.createSale(lead.id, "Casa Rua A", 15_000.0, null)
        assertEquals(listOf(sale), repo.listByLeadId(lead.id))
        assertEquals(listOf(sale.id), repo.listThisMonth().map { it.id })
        repo.deleteSale(sale.id)
        assertTrue(repo.listByLeadId(lead.id).isEmpty())
    }

    @Test
    fun teamCreateJoinMembersRemoveAndLeave() = runBlocking {
        TestSupport.signInNewUser()
        val repo = TeamRepository(client)
        repo.createTeam("Imobiliária Sol", "Gestora")
        val team = repo.getTeam()!!
        // Signing in a second new user switches the client's session, so joinTeam and the later
        // calls act as that member.
        TestSupport.signInNewUser()
        repo.joinTeam(team.inviteCode, "Corretor")
        // Members come back in joining order, with the owner first.
        assertEquals(listOf("Gestora", "Corretor"), repo.getTeamMembers(team.id).map { it.displayName })
        repo.leaveTeam()
        assertNull(repo.getTeam())
    }

    @Test
    fun ownerRemovesAMember() = runBlocking {
        TestSupport.signInNewUser()
        val repo = TeamRepository(client)
        repo.createTeam("Equipe", "Gestor")
        val team = repo.getTeam()!!
        // The owner's e-mail is kept so the test can sign back in as the owner once the member has
        // joined. signUp = false signs in to the existing account.
        val ownerEmail = client.auth.currentUserOrNull()!!.email!!
        val memberId = TestSupport.signInNewUser()
        repo.joinTeam(team.inviteCode, "Membro")
        TestSupport.signInNewUser(ownerEmail, signUp = false)
        // Removal runs as the owner, the user signed in last.
        repo.removeMember(team.id, memberId)
        assertEquals(listOf("Gestor"), repo.getTeamMembers(team.id).map { it.displayName })
    }

    @Test
    fun userPrefsUpsert() = runBlocking {
        TestSupport.signInNewUser()
        val repo = UserPrefRepository(client)
        // An unset key reads as null. The second save under the same key replaces the first value
        // instead of adding one.
        assertNull(repo.getPrefValue("source_options"))
        repo.savePref("source_options", "[\"Site\"]")
        repo.savePref("source_options", "[\"Site\",\"Indicação\"]")
        assertEquals("[\"Site\",\"Indicação\"]", repo.getPrefValue("source_options"))
    }

    @Test
    fun planIsFreeUntilPaidAndPaidUntilItExpires() = runBlocking {
        val userId = TestSupport.signInNewUser()
        val repo = PlanRepository(client)
        // No plan row means FREE. A far-future expiry keeps the paid plan, and a past expiry falls
        // back to FREE.
        assertEquals("FREE", repo.fetchPlan())
        TestSupport.stub.setPlan(userId, "IMOBILIARIA", "2999-01-01T00:00:00Z")
        assertEquals("IMOBILIARIA", repo.fetchPlan())
        TestSupport.stub.setPlan(userId, "IMOBILIARIA", "2001-01-01T00:00:00Z")
        assertEquals("FREE", repo.fetchPlan())
    }

    @Test
    fun planExpiryRules() {
        assertTrue(PlanExpiryChecker.isExpired(UserPlan("PRO", "2001-01-01T00:00:00Z")))
        // An expiry that cannot be parsed, and a missing one, both count as not expired.
        assertFalse(PlanExpiryChecker.isExpired(UserPlan("PRO", "amanhã")))
        assertFalse(PlanExpiryChecker.isExpired(UserPlan("PRO", null)))
    }

    @Test
    fun fetchPlanFallsBackToFreeWhenTheRequestFails() = runBlocking {
        // Nothing is expected to listen on port 1 of loopback, so fetchPlan has to catch the
        // failed request and return FREE.
        val unreachable = createSupabaseClient("http://127.0.0.1:1", "k") { install(Postgrest) }
        assertEquals("FREE", PlanRepository(unreachable).fetchPlan())
    }

    @Test
    fun sessionStoreDropsASessionThatDoesNotDecode() = runBlocking {
        // Text that is not JSON under session_json must be ignored and also removed from
        // PreferencesStore.
        crm.PreferencesStore.putString("session_json", "{não é json")
        assertNull(SessionStore.loadSession())
        assertNull(crm.PreferencesStore.getString("session_json", null))
    }
}
