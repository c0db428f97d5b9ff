package crm.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.graphics.vector.ImageVector

/** Property types offered by the new-property form. */
internal val PropertyTypesValue = listOf("Casa", "Apartamento", "Terreno", "Sala comercial", "Galpão", "Chácara", "Outro")

/** Property status → label; new properties start as AVAILABLE. */
internal val PropertyStatusLabels = mapOf("AVAILABLE" to "Disponível")

/** Negotiation status → label; new negotiations start as EM_ANDAMENTO. */
internal fun negotiationStatusLabels(): Map<String, String> =
    mapOf("EM_ANDAMENTO" to "Em andamento", "FECHADA" to "Fechada", "PERDIDA" to "Perdida")

// Field labels of the new-property form.
internal const val DefaultPropertyTitleLabel = "Título / Identificação"
internal const val DefaultPropertyAddressLabel = "Endereço (opcional)"
/**
 * The units exist only in the label text, R$ for value and m² for area; the fields themselves hold
 * no unit.
 */
internal const val DefaultPropertyValueLabel = "Valor R$"
internal const val DefaultPropertyAreaLabel = "Área m²"

/** Label of the red confirm button of the delete-property dialog. */
internal const val PropertyDeleteLabel = "Excluir"

/** Icon of the button that closes the delete-property dialog. */
internal val PropertyDeleteCancelIcon: ImageVector get() = Icons.Default.Close
