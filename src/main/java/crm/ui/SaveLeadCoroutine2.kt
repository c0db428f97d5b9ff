package crm.ui

import androidx.compose.runtime.MutableState
import crm.model.Lead
import kotlinx.coroutines.delay

/**
 * Corotina de salvamento assíncrono; utiliza estados mutáveis para indicar progresso ou sucesso.
 */
suspend fun SaveLeadEditsCoroutine(saving: MutableState<Boolean>, mensagemErro: MutableState<String>, saved: MutableState<Boolean>, salvar: suspend (Lead) -> Unit, lead: Lead, reminderIntervalDays: Int, budget: Double?, nome: MutableState<String>, phoneRaw: MutableState<String>, indicadoPor: MutableState<String>, origem: MutableState<String>, bairro: MutableState<String>, metragem: MutableState<String>, observacoes: MutableState<String>, tipoImovel: MutableState<String>, canal: MutableState<String>) {
    // Set before any work, and cleared at the end on both success and failure, so the flag is
    // false again once the call returns.
    saving.value = true
    mensagemErro.value = ""
    saved.value = false
    runCatching {
        // The text fields are copied in, with only name and phone trimmed.
        val atualizado = lead.copy(name = nome.value.trim(), phoneNumber = phoneRaw.value.trim(), referrerName = indicadoPor.value, source = origem.value, propertyLocation = bairro.value, propertySize = metragem.value, lotOfInterest = observacoes.value, propertyType = tipoImovel.value, preferredChannel = canal.value, reminderIntervalDays = reminderIntervalDays, budgetEstimate = budget, nextContactDueMillis = lead.nextContactDueMillis, quickNote = lead.quickNote)
        salvar(atualizado)
    }.onSuccess {
        saved.value = true
        // The success indicator stays true for two seconds, and saving is cleared only after
        // this wait.
        delay(2000)
        saved.value = false
    }.onFailure {
        // A failure with a null message falls back to a fixed text.
        mensagemErro.value = it.message ?: "Erro ao salvar."
    }
    saving.value = false
}
