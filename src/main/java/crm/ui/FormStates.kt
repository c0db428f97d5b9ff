/*
 * Thin read and write wrappers over Compose MutableState values for the dialog forms' loading
 * flag, error line, date text and description text; each getter returns state.value and each
 * setter assigns it, so composables that read the state recompose.
 */
package crm.ui

import androidx.compose.runtime.MutableState

// Small accessors of the dialog form states (schedule sheet, new-lead dialog).

internal fun isLoading(state: MutableState<Boolean>): Boolean = state.value

internal fun setLoading(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun getErrorMessage(state: MutableState<String>): String = state.value

internal fun setErrorMessage(state: MutableState<String>, value: String) {
    state.value = value
}

/**
 * Same write as setErrorMessage, under a second name.
 */
internal fun setError(state: MutableState<String>, value: String) = setErrorMessage(state, value)

internal fun getDateText(state: MutableState<String>): String = state.value

internal fun setDateText(state: MutableState<String>, value: String) {
    state.value = value
}

internal fun getDescriptionText(state: MutableState<String>): String = state.value

internal fun setDescriptionText(state: MutableState<String>, value: String) {
    state.value = value
}

internal fun textValue(state: MutableState<String>): String = state.value
