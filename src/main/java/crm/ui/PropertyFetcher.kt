/*
 * Lists properties from the repository; exceptions become a failed Result, so callers check it
 * with isSuccess or getOrElse.
 */
package crm.ui

import crm.model.Property
import crm.repository.PropertyRepository

import kotlinx.coroutines.CoroutineScope

class PropertyFetcher(private val repository: PropertyRepository) {
    suspend operator fun invoke(scope: CoroutineScope): Result<List<Property>> =
        runCatching { repository.listProperties() }
}
