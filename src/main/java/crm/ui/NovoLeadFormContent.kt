/*
 * Renders the new-lead form as a Compose column and writes every edit back into the MutableState
 * holders passed to the constructor. Each field's change callback calls a private handler, which
 * writes through NovoLeadFormState. Every handler except the phone one also clears the shared
 * error state, so a shown message disappears on the next edit. The status value decides which
 * extra section is drawn: "APPOINTMENT" adds a visit date and a notes field, and "LOT_RETURN" adds
 * a lot-return notes field. Any status change wipes all three of those values. The saving flag
 * disables the text fields and the date field while it is true, and the error text appears at the
 * bottom only when it is non-empty.
 */
package crm.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn

/**
 * Composable lambda for the new-lead form; each constructor argument is a state holder read and
 * written through NovoLeadFormState accessors.
 */
internal class NovoLeadFormContent(
    private val name: MutableState<String>,
    private val saving: MutableState<Boolean>,
    private val error: MutableState<String>,
    private val phone: MutableState<String>,
    private val status: MutableState<String>,
    private val visitDate: MutableState<String>,
    private val appointmentInfo: MutableState<String>,
    private val lotReturn: MutableState<String>,
    private val origin: MutableState<String>
) : @Composable () -> Unit {
    /**
     * take(80) keeps the first 80 characters and leaves shorter input unchanged, so a pasted
     * 100-character name is stored as its first 80. Clearing the error here hides a pending
     * message as soon as the user edits the name.
     */
    private fun setNameField(nameState: MutableState<String>, errorState: MutableState<String>, s: String) {
        NovoLeadFormState.setName(nameState, s.take(80))
        NovoLeadFormState.setError(errorState, "")
    }

    /**
     * Keeps only digit characters, at most 14 of them, so "(11) 98765-4321" is stored as
     * "11987654321". Display formatting is left to the PhoneMaskFilter visual transformation, so
     * the stored value stays digits only. Character.isDigit also accepts non-ASCII Unicode digits.
     * Unlike the other handlers, this one leaves the error state as it is.
     */
    private fun setPhoneDigits(phoneState: MutableState<String>, s: String) {
        val sb = StringBuilder()
        for (c in s) {
            if (Character.isDigit(c)) sb.append(c)
        }
        NovoLeadFormState.setPhone(phoneState, sb.toString().take(14))
    }

    /**
     * Besides storing the new status, this empties visit date, appointment info and lot return.
     * Switching from "APPOINTMENT" to "LOT_RETURN" and back therefore shows empty sections rather
     * than text typed under the earlier status.
     */
    private fun onStatusChanged(statusState: MutableState<String>, errorState: MutableState<String>, visitState: MutableState<String>, appointmentInfoState: MutableState<String>, lotState: MutableState<String>, s: String) {
        NovoLeadFormState.setStatus(statusState, s)
        NovoLeadFormState.setError(errorState, "")
        NovoLeadFormState.setVisitDate(visitState, "")
        NovoLeadFormState.setAppointmentInfo(appointmentInfoState, "")
        NovoLeadFormState.setLotReturn(lotState, "")
    }

    /**
     * Matching its name, this writes the origin state; it is the handler wired to the origin
     * dropdown.
     */
    private fun onOriginChanged(originState: MutableState<String>, errorState: MutableState<String>, s: String) {
        NovoLeadFormState.setOrigin(originState, s)
        NovoLeadFormState.setError(errorState, "")
    }

    /**
     * This handler and the appointment-info and lot-return handlers store the value exactly as
     * typed, with no length cap or filtering, and clear the error like the name handler.
     */
    private fun onVisitDateChanged(visitState: MutableState<String>, errorState: MutableState<String>, s: String) {
        NovoLeadFormState.setVisitDate(visitState, s)
        NovoLeadFormState.setError(errorState, "")
    }

    private fun onAppointmentInfoChanged(appointmentInfoState: MutableState<String>, errorState: MutableState<String>, s: String) {
        NovoLeadFormState.setAppointmentInfo(appointmentInfoState, s)
        NovoLeadFormState.setError(errorState, "")
    }

    private fun onLotReturnChanged(lotState: MutableState<String>, errorState: MutableState<String>, s: String) {
        NovoLeadFormState.setLotReturn(lotState, s)
        NovoLeadFormState.setError(errorState, "")
    }

    @Composable
    override fun invoke() {
        // Column node with 10.dp spacing between its children
        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            // Each value is read from its state holder during composition, so a write in any
            // handler recomposes this column with the new text.
            val nameValue = NovoLeadFormState.getName(name)
            val nameModifier = Modifier.fillMaxWidth().testTag("novoLeadName")
            // A field is enabled only while saving is false; the flag is read again for each field
            // rather than once for the column.
            val nameEnabled = !NovoLeadFormState.isSaving(saving)
            val nameShape = ThemeTokens.controlShape()
            val nameColors: TextFieldColors = ThemeTokens.fieldColors()
            // Change handlers are remembered once per composition
            val onNameChange = { value: String -> setNameField(name, error, value) }
            OutlinedTextField(nameValue, onNameChange, nameModifier, nameEnabled, label = { NameLabel() }, singleLine = true,
                shape = nameShape, colors = nameColors)

            val phoneValue = NovoLeadFormState.getPhone(phone)
            val phoneModifier = Modifier.fillMaxWidth().testTag("novoLeadPhone")
            val phoneEnabled = !NovoLeadFormState.isSaving(saving)
            val phoneShape = ThemeTokens.controlShape()
            val phoneColors: TextFieldColors = ThemeTokens.fieldColors()
            // The mask only changes what is drawn. The text passed to onPhoneChange is the
            // untransformed value, so setPhoneDigits receives the stored digits plus the user's
            // edit.
            val phoneMask = PhoneMaskFilter()
            val onPhoneChange = { value: String -> setPhoneDigits(phone, value) }
            OutlinedTextField(phoneValue, onPhoneChange, phoneModifier, phoneEnabled, label = { PhoneLabel() }, visualTransformation = phoneMask,
                singleLine = true, shape = phoneShape, colors = phoneColors)

            val statusValue = NovoLeadFormState.getStatus(status)
            // All three conditional state holders are passed so that a status change resets them
            // together with the status.
            val onStatusChange = { value: String -> onStatusChanged(status, error, visitDate, appointmentInfo, lotReturn, value) }
            StatusSelector(statusValue, onStatusChange, Modifier.fillMaxWidth(), "Status Inicial")

            val originLabel = "Origem do Cliente"
            // A blank origin, whether "" or whitespace only such as "  ", shows the "Selecione..."
            // placeholder; any other value is shown as stored.
            val originText = if (NovoLeadFormState.getOrigin(origin).isBlank()) "Selecione..." else NovoLeadFormState.getOrigin(origin)
            // The option list is read each time this column composes, not captured once.
            val originOptions = SourceOptions.options.value
            val onOriginChange = { value: String -> onOriginChanged(origin, error, value) }
            DropdownField(originLabel, originText, originOptions, onOriginChange, Modifier.fillMaxWidth())

            // Each conditional section is shown only for its status.
            if (NovoLeadFormState.getStatus(status) == "APPOINTMENT") {
                Divider(color = ThemeTokens.divider)
                val sectionStyle: TextStyle = MaterialTheme.typography.caption
                val bold = FontWeight.Medium
                Text("AGENDAMENTO", color = ThemeTokens.accent, fontWeight = bold, letterSpacing = 1.sp, style = sectionStyle)
                val visitDateLabel = "Data da Visita"
                val visitDateValue = NovoLeadFormState.getVisitDate(visitDate)
                val onVisitDateChange = { value: String -> onVisitDateChanged(visitDate, error, value) }
                // The enabled flag is read directly from saving.value, which is the same value
                // isSaving returns. Today's date in the system default time zone is computed again
                // on every recomposition.
                DateField(visitDateLabel, visitDateValue, onVisitDateChange, Modifier.testTag("novoLeadVisitDate"), !saving.value, false,
                    Clock.System.todayIn(TimeZone.currentSystemDefault()))
                val appointmentInfoValue = NovoLeadFormState.getAppointmentInfo(appointmentInfo)
                // The 70.dp minimum height makes the notes box taller than a single-line field,
                // and maxLines = 4 caps how many lines it shows.
                val appointmentInfoModifier = Modifier.fillMaxWidth().heightIn(min = 70.dp).testTag("novoLeadVisitInfo")
                val appointmentInfoShape = ThemeTokens.controlShape()
                val appointmentInfoColors: TextFieldColors = ThemeTokens.fieldColors()
                val appointmentInfoEnabled = !NovoLeadFormState.isSaving(saving)
                val onAppointmentInfoChange = { value: String -> onAppointmentInfoChanged(appointmentInfo, error, value) }
                OutlinedTextField(appointmentInfoValue, onAppointmentInfoChange, appointmentInfoModifier, appointmentInfoEnabled, label = { AppointmentInfoTitle() }, maxLines = 4,
                    shape = appointmentInfoShape, colors = appointmentInfoColors)
            }
            if (NovoLeadFormState.getStatus(status) == "LOT_RETURN") {
                Divider(color = ThemeTokens.divider)
                val sectionStyle: TextStyle = MaterialTheme.typography.caption
                val bold = FontWeight.Medium
                Text("RETORNO DE LOTE", color = ThemeTokens.accent, fontWeight = bold, letterSpacing = 1.sp, style = sectionStyle)
                val lotReturnValue = NovoLeadFormState.getLotReturn(lotReturn)
                val lotReturnModifier = Modifier.fillMaxWidth().heightIn(min = 70.dp).testTag("novoLeadLotReturn")
                val lotReturnShape = ThemeTokens.controlShape()
                val lotReturnColors: TextFieldColors = ThemeTokens.fieldColors()
                val lotReturnEnabled = !NovoLeadFormState.isSaving(saving)
                val onLotReturnChange = { value: String -> onLotReturnChanged(lotReturn, error, value) }
                OutlinedTextField(lotReturnValue, onLotReturnChange, lotReturnModifier, lotReturnEnabled, label = { CrmScreenLoteReturnObservationsLambda.instance() }, maxLines = 4,
                    shape = lotReturnShape, colors = lotReturnColors)
            }
            // The message is shown only when non-empty. Since most handlers reset it to "", it
            // disappears after the first edit that follows it.
            if (NovoLeadFormState.getError(error).isNotEmpty()) {
                val errorText = NovoLeadFormState.getError(error)
                val errorColor = ThemeTokens.danger()
                Text(errorText, color = errorColor, style = MaterialTheme.typography.caption)
            }
        }
    }

}

/** The form's state accessors, under the names the form calls them by. */
private object NovoLeadFormState {
    /**
     * Each getter returns the holder's current value and each setter assigns it with no checks.
     * Reads made inside invoke are tracked by Compose, so any setter call triggers recomposition
     * of the form.
     */
    fun getName(state: MutableState<String>) = state.value
    fun getPhone(state: MutableState<String>) = state.value
    fun getStatus(state: MutableState<String>) = state.value
    fun getOrigin(state: MutableState<String>) = state.value
    fun getVisitDate(state: MutableState<String>) = state.value
    fun getAppointmentInfo(state: MutableState<String>) = state.value
    fun getLotReturn(state: MutableState<String>) = state.value
    fun getError(state: MutableState<String>) = state.value
    fun isSaving(state: MutableState<Boolean>) = state.value
    fun setName(state: MutableState<String>, value: String) { state.value = value }
    fun setPhone(state: MutableState<String>, value: String) { state.value = value }
    fun setStatus(state: MutableState<String>, value: String) { state.value = value }
    fun setOrigin(state: MutableState<String>, value: String) { state.value = value }
    fun setVisitDate(state: MutableState<String>, value: String) { state.value = value }
    fun setAppointmentInfo(state: MutableState<String>, value: String) { state.value = value }
    fun setLotReturn(state: MutableState<String>, value: String) { state.value = value }
    fun setError(state: MutableState<String>, value: String) { state.value = value }
}
