/*
 * Wraps the Supabase `properties` table in suspend list, create, update and delete calls, each run
 * on the IO dispatcher. New rows get their id, owner and creation time on the client. The owner
 * comes from the current auth session, so creating a property needs a signed-in user. Updates and
 * deletes select their row by id.
 */
package crm.repository

import crm.model.Property
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Order
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock

/**
 * Operações de leitura/escrita na tabela `properties`:
 * listar / criar / atualizar / excluir.
 */
class PropertyRepository(private val client: SupabaseClient) {

    suspend fun listProperties(): List<Property> = withContext(Dispatchers.IO) {
        client.from("properties")
            .select {
                // Descending order puts the newest rows first.
                order("created_at", Order.DESCENDING)
            }
            .decodeList<Property>()
    }

    @OptIn(ExperimentalUuidApi::class)
    suspend fun createProperty(
        title: String,
        address: String,
        type: String,
        price: Double?,
        area: String,
        description: String,
    ): Property = withContext(Dispatchers.IO) {
        // The id, the "AVAILABLE" status and the creation time are set here, so the caller gets
        // the full row without reading it back.
        val property = Property(
            id = Uuid.random().toString(),
            userId = currentUserId(),
            title = title,
            address = address,
            type = type,
            price = price,
            area = area,
            status = "AVAILABLE",
            description = description,
            createdAt = Clock.System.now().toEpochMilliseconds(),
        )
        client.from("properties").insert(listOf(property))
        // Returns the object built here, not a row fetched from the server.
        property
    }

    suspend fun updateProperty(property: Property) = withContext(Dispatchers.IO) {
        client.from("properties").update(property) {
            filter { eq("id", property.id) }
        }
    }

    suspend fun deleteProperty(propertyId: String) = withContext(Dispatchers.IO) {
        client.from("properties").delete {
            filter { eq("id", propertyId) }
        }
    }

    /**
     * Throws IllegalStateException when there is no session, so createProperty fails before any
     * insert.
     */
    private fun currentUserId(): String =
        client.auth.currentUserOrNull()?.id
            ?: error("Usuário não autenticado")
}
