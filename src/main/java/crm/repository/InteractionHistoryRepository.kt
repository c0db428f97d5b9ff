/*
 * Reads and writes rows of the Supabase "interaction_history" table for leads, running each
 * PostgREST call as a suspend function on Dispatchers.IO. Queries filter by lead, time window or
 * id and decode rows into InteractionHistory, while writes insert, delete or patch rows. The
 * methods share only the injected client, so they need no call order.
 */
package crm.repository

import crm.model.InteractionHistory
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Order
import io.github.jan.supabase.postgrest.result.PostgrestResult
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class InteractionHistoryRepository(private val supabase: SupabaseClient) {

    suspend fun getHistoryByLeadId(leadId: String): List<InteractionHistory> = withContext(Dispatchers.IO) {
        supabase.from("interaction_history")
            .select {
                filter {
                    eq("lead_id", leadId)
                }
                // Ascending order returns the lead's history oldest first.
                order(column = "timestamp", order = Order.ASCENDING)
            }.decodeList<InteractionHistory>()
    }

    @OptIn(ExperimentalUuidApi::class)
    suspend fun insertHistory(leadId: String, userId: String, timestamp: Long, notes: String, type: String, scheduledDate: Long? = null): PostgrestResult = withContext(Dispatchers.IO) {
        supabase.from("interaction_history")
            .insert(InteractionHistory(
                id = Uuid.random().toString(),
                leadId = leadId,
                userId = userId,
                type = type,
                epochMillis = timestamp,
                notes = notes,
                scheduledDate = scheduledDate
            ))
    }

    suspend fun getHistoryBetween(fromTs: Long, toTs: Long): List<InteractionHistory> =
        withContext(Dispatchers.IO) {
            supabase.from("interaction_history")
                .select {
                    filter {
                        gte("timestamp", fromTs)
                        // The window is half-open: with fromTs 1000 and toTs 2000, a row at 1000
                        // is returned but one at 2000 is not.
                        lt("timestamp", toTs)
                    }
                    order("timestamp", Order.DESCENDING)
                }
                .decodeList()
        }

    suspend fun deleteHistory(id: String) = withContext(Dispatchers.IO) {
        supabase.from("interaction_history")
            .delete {
                filter {
                    // Only the row with this id is removed; an unmatched id removes nothing.
                    eq("id", id)
                }
            }
    }

    suspend fun updateType(id: String, newType: String) = withContext(Dispatchers.IO) {
        supabase.from("interaction_history")
            .update(buildJsonObject { put("type", newType) }) { filter { eq("id", id) } }
    }

    suspend fun getLatestScheduling(leadId: String): InteractionHistory? = withContext(Dispatchers.IO) {
        supabase.from("interaction_history")
            .select {
                filter {
                    eq("lead_id", leadId)
                    eq("type", "AGENDAMENTO")
                }
                order("timestamp", Order.DESCENDING)
                // Newest first with a limit of one picks the latest scheduling row; firstOrNull
                // gives null when the lead has none.
                limit(1)
            }.decodeList<InteractionHistory>().firstOrNull()
    }
}
