package crm.repository

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.from
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlanRepository(private val supabase: SupabaseClient) {

    // Falls back to "FREE" when no plan row exists, the plan has expired, or the request fails
    suspend fun fetchPlan(): String = withContext(Dispatchers.IO) {
        try {
            // Only the first decoded row is used; any further rows are ignored and an empty result
            // also yields "FREE".
            supabase.from("user_plans")
                .select()
                .decodeList<UserPlan>()
                .firstOrNull()
                ?.let { plan ->
                    if (plan.plan == "FREE") return@withContext "FREE"
                    // A non-FREE plan is kept only while its expiry has not passed.
                    if (PlanExpiryChecker.isExpired(plan)) "FREE" else plan.plan
                } ?: "FREE"
        } catch (_: Throwable) {
            "FREE"
        }
    }
}
