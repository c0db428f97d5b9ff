/*
 * Reads, creates and deletes rows of the negotiations table through a Supabase client, running
 * each call on the IO dispatcher so callers can suspend from any context. Both finders filter on
 * one column and return rows newest first by created_at. Creation stamps the signed-in user's id,
 * so a session must exist first.
 */
package crm.repository

import crm.model.Negotiation
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order
import io.github.jan.supabase.postgrest.result.PostgrestResult
import kotlin.uuid.Uuid
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock

class NegotiationRepository(private val client: SupabaseClient) {

    /**
     * Returns an empty list when no row has this lead_id; with descending order, index 0 is the
     * most recently created.
     */
    suspend fun findByLeadId(leadId: String): List<Negotiation> = withContext(Dispatchers.IO) {
        client.from("negotiations").select(columns = Columns.ALL) {
            filter { eq("lead_id", leadId) }
            order("created_at", order = Order.DESCENDING)
        }.decodeList()
    }

    suspend fun findByPropertyId(propertyId: String): List<Negotiation> = withContext(Dispatchers.IO) {
        client.from("negotiations").select(columns = Columns.ALL) {
            filter { eq("property_id", propertyId) }
            order("created_at", order = Order.DESCENDING)
        }.decodeList()
    }

    suspend fun createNegotiation(
        propertyId: String?,
        leadId: String,
        amount: Double?,
        notes: String,
        status: String
    ): Negotiation = withContext(Dispatchers.IO) {
        // One timestamp feeds both createdAt and updatedAt, so a new negotiation starts with them
        // equal.
        val now = Clock.System.now().toEpochMilliseconds()

        // Constructor order: id, userId, leadId, propertyId, status, amount, notes, createdAt, updatedAt
        val negotiation = Negotiation(
            Uuid.random().toString(),
            getCurrentUserId(),
            leadId,
            propertyId,
            status,
            amount,
            notes,
            now,
            now
        )

        client.from("negotiations").insert(listOf(negotiation))
        // Returns the locally built object, not a row read back from the database.
        negotiation
    }

    /**
     * Only rows whose id equals the argument are deleted, and the raw PostgrestResult goes back to
     * the caller.
     */
    suspend fun deleteNegotiation(id: String): PostgrestResult = withContext(Dispatchers.IO) {
        client.from("negotiations").delete {
            filter { eq("id", id) }
        }
    }

    /**
     * Throws IllegalStateException when nobody is signed in, which stops createNegotiation before
     * any insert runs.
     */
    private fun getCurrentUserId(): String {
        return client.auth.currentUserOrNull()?.id ?: throw IllegalStateException("Usuário não autenticado")
    }
}
