package crm.repository

import crm.model.Lead

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order
import io.github.jan.supabase.postgrest.result.PostgrestResult

import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * LeadRepository
 *
 * Acesso ao banco de dados Supabase para a seção CRM, cobrindo as tabelas
 * leads e interaction_history.
 */
class LeadRepository(private val client: SupabaseClient) {

    // Insere um novo lead no banco de dados e o retorna; o próximo contato vence após reminderIntervalDays dias
    @OptIn(ExperimentalUuidApi::class)
    suspend fun insertLead(
        name: String, reminderIntervalDays: Int, phoneNumber: String = "",
        status: String = "COLD_LEAD", lotOfInterest: String = "",
        budgetEstimate: Double? = null, preferredChannel: String = "", actualCommission: Double? = null,
        source: String = "", referrerName: String = "", propertyType: String = "", propertyLocation: String = "", propertySize: String = ""
    ): Lead =
        withContext(Dispatchers.IO) {
            val now = Clock.System.now()
            // Days are added in the system time zone, so a 7-day interval from 10:00 lands on
            // 10:00 local time even across a daylight-saving change, where it may differ from 7 ×
            // 24 hours.
            val zone = TimeZone.currentSystemDefault()
            // currentUserId() runs while the lead is being built, so without a session this throws
            // before any request is sent.
            val lead = Lead(
                id = Uuid.random().toString(),
                userId = currentUserId(),
                name = name,
                lastContactMillis = now.toEpochMilliseconds(),
                reminderIntervalDays = reminderIntervalDays,
                nextContactDueMillis = now.plus(reminderIntervalDays, DateTimeUnit.DAY, zone).toEpochMilliseconds(),
                phoneNumber = phoneNumber,
                status = status,
                lotOfInterest = lotOfInterest,
                budgetEstimate = budgetEstimate,
                preferredChannel = preferredChannel,
                actualCommission = actualCommission,
                source = source,
                referrerName = referrerName,
                propertyType = propertyType,
                propertyLocation = propertyLocation,
                propertySize = propertySize
            )
            // The same object that was sent is returned, so the id and timestamps the caller sees
            // are the ones generated here.
            client.from("leads").insert(lead)
            lead
        }

    // Retorna todos os leads, ordenados por próximo contato
    suspend fun getAllLeads(): List<Lead> =
        withContext(Dispatchers.IO) {
            client.from("leads")
                .select(Columns.ALL) { order(column = "next_contact_due", order = Order.ASCENDING) }
                .decodeList<Lead>()
        }

    // Retorna o lead específico pelo ID informado
    suspend fun getLeadById(id: String): Lead? =
        withContext(Dispatchers.IO) {
            // An unknown id yields an empty list, so the function returns null instead of
            // throwing.
            client.from("leads")
                .select(Columns.ALL) { filter { eq("id", id) } }
                .decodeList<Lead>()
                .firstOrNull()
        }

    // Retorna os leads com next_contact_due menor ou igual a agora, ordenados por urgência
    suspend fun getDueLeads(): List<Lead> =
        withContext(Dispatchers.IO) {
            val nowMillis = Clock.System.now().toEpochMilliseconds()
            client.from("leads")
                .select(Columns.ALL) {
                    // lte includes leads due exactly now. The comparison uses epoch milliseconds,
                    // the same unit insertLead stores.
                    filter { lte("next_contact_due", nowMillis) }
                    // Ascending order puts the most overdue lead first.
                    order(column = "next_contact_due", order = Order.ASCENDING)
                }
                .decodeList<Lead>()
        }

    // Retorna os leads com o contato mais recente, limitados a uma quantidade padrão
    suspend fun fetchRecentLeads(limit: Int = 20): List<Lead> =
        withContext(Dispatchers.IO) {
            client.from("leads")
                .select(Columns.ALL) {
                    // Descending order puts the newest last_contact first, so the limit keeps the
                    // most recent ones.
                    order(column = "last_contact", order = Order.DESCENDING)
                    // With the default, at most 20 rows are returned. The limit is converted
                    // because the query builder takes a Long.
                    limit(limit.toLong())
                }
                .decodeList<Lead>()
        }

    // Atualiza especificamente o campo status de um lead para qualquer um dos estágios do funil
    suspend fun updateLeadStatus(leadId: String, status: String): PostgrestResult =
        withContext(Dispatchers.IO) {
            client.from("leads")
                .update(buildJsonObject { put("status", status) }) {
                    // Only the row with this id changes. The status text is stored as given,
                    // without checking it against known stages.
                    filter { eq("id", leadId) }
                }
        }

    // Moves the user's own leads from one status to another (used when a custom status is deleted)
    suspend fun moveLeadsToStatus(from: String, to: String): PostgrestResult =
        withContext(Dispatchers.IO) {
            client.from("leads")
                .update(buildJsonObject { put("status", to) }) {
                    filter {
                        eq("status", from)
                        eq("user_id", currentUserId())
                    }
                }
        }

    // Atualiza os dados de um lead existente no banco (datas, nome, notas)
    suspend fun updateLead(lead: Lead): PostgrestResult =
        withContext(Dispatchers.IO) {
            // Every field is written, so empty strings and nulls in the lead overwrite stored
            // values. For example, a null budgetEstimate clears the column. id and userId are not
            // sent, so ownership never changes here.
            val updateFields = buildJsonObject {
                put("name", lead.name)
                put("last_contact", lead.lastContactMillis)
                put("reminder_interval_days", lead.reminderIntervalDays)
                put("next_contact_due", lead.nextContactDueMillis)
                put("phone_number", lead.phoneNumber)
                put("status", lead.status)
                put("lot_of_interest", lead.lotOfInterest)
                put("budget_estimate", lead.budgetEstimate)
                put("preferred_channel", lead.preferredChannel)
                put("actual_commission", lead.actualCommission)
                put("next_contact_notes", lead.nextContactNotes)
                put("source", lead.source)
                put("referrer_name", lead.referrerName)
                put("property_type", lead.propertyType)
                put("property_location", lead.propertyLocation)
                put("property_size", lead.propertySize)
                put("quick_note", lead.quickNote)
            }
            // If no row matches the id, nothing is updated and no error is raised by this code.
            client.from("leads")
                .update(updateFields) { filter { eq("id", lead.id) } }
        }

    // Deleta permanentemente o lead junto com todo o histórico de interações do banco Supabase
    suspend fun deleteLead(id: String): PostgrestResult =
        withContext(Dispatchers.IO) {
            // Interaction history is deleted first, so no history rows are left pointing at a lead
            // id that no longer exists. If this call throws, the lead itself is kept. The returned
            // result comes only from the leads delete.
            client.from("interaction_history").delete { filter { eq("lead_id", id) } }
            client.from("leads").delete { filter { eq("id", id) } }
        }

    // Retorna o ID do usuário autenticado no Supabase ou lança exceção se não houver sessão ativa
    private fun currentUserId(): String =
        client.auth.currentUserOrNull()?.id ?: error("Usuário não autenticado")
}
