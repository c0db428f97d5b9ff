package crm.ui

import b.c.b.c.aj
import b.c.c.Q
import b.c.c.Y
import b.c.c.aA
import b.c.c.at
import b.c.c.y
import b.c.d.aW
import b.c.d.ac
import b.c.d.d_2
import b.c.e.g.T
import b.c.e.g_2
import b.c.e.j.E
import b.c.e.j_2
import b.c.e.s.P
import b.c.e.s.c.A
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.todayIn

/**
 * Composable lambda for the new-lead form; each constructor argument is a state holder read and
 * written through CrmScreenKt accessors.
 */
internal class NovoLeadFormContent(
    private val name: ac<String>,
    private val enabled: ac<Boolean>,
    private val error: ac<String>,
    private val phone: ac<String>,
    private val source: ac<String>,
    private val visitDate: ac<String>,
    private val contact: ac<String>,
    private val lotReturn: ac<String>,
    private val origin: ac<String>
) : (Any?, Any?) -> Any? {
    /**
     * Caps the name at 80 characters and clears any shown error, so editing the field dismisses a
     * previous validation message.
     */
    private fun setNameField(nameState: ac<String>, errorState: ac<String>, s: String) {
        CrmScreenKt.setName(nameState, s.take(80))
        CrmScreenKt.setError(errorState, "")
    }

    /**
     * Keeps only digits, then caps at 14, so "(11) 98765-4321" is stored as "11987654321"; the
     * mask re-adds formatting on display.
     */
    private fun setDocumentDigits(nameState: ac<String>, s: String) {
        val sb = StringBuilder()
        for (c in s) {
            if (Character.isDigit(c)) sb.append(c)
        }
        // The cap applies after filtering, so punctuation never counts toward the 14 characters.
        CrmScreenKt.setPhone(nameState, sb.toString().take(14))
    }

    /**
     * Changing the initial status wipes the appointment and lot-return fields, so values typed
     * under one status are not kept after switching to another.
     */
    private fun onSourceChanged(sourceState: ac<String>, errorState: ac<String>, visitState: ac<String>, contactState: ac<String>, lotState: ac<String>, s: String) {
        CrmScreenKt.setSource(sourceState, s)
        CrmScreenKt.setError(errorState, "")
        CrmScreenKt.setVisitDate(visitState, "")
        CrmScreenKt.setContact(contactState, "")
        CrmScreenKt.setLotReturn(lotState, "")
    }

    /**
     * Despite its name, this writes the origin state; it is the handler wired to the origin
     * dropdown.
     */
    private fun onPhoneChanged(phoneState: ac<String>, errorState: ac<String>, s: String) {
        CrmScreenKt.setOrigin(phoneState, s)
        CrmScreenKt.setError(errorState, "")
    }

    private fun onVisitDateChanged(visitState: ac<String>, errorState: ac<String>, s: String) {
        CrmScreenKt.setVisitDate(visitState, s)
        CrmScreenKt.setError(errorState, "")
    }

    private fun onContactChanged(contactState: ac<String>, errorState: ac<String>, s: String) {
        CrmScreenKt.setContact(contactState, s)
        CrmScreenKt.setError(errorState, "")
    }

    private fun onLotReturnChanged(lotState: ac<String>, errorState: ac<String>, s: String) {
        CrmScreenKt.setLotReturn(lotState, s)
        CrmScreenKt.setError(errorState, "")
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as b.c.d.k
        val changed = (p2 as Number).toInt()
        // Low two bits equal to 2 mean nothing changed; if the composer also allows skipping, the
        // whole form is skipped.
        if ((changed and 3) == 2 && composer.c()) {
            composer.m()
        } else {
            // Column node with 10.dp spacing between its children
            val arrangement = b.c.b.c.a.a(b.c.e.t.d.c(10.0f)) as b.c.b.c.a.l
            val columnModifier: j_2 = j_2.b
            val measurePolicy: E = b.c.b.c.n.a(arrangement, b.c.e.a.a_2.l(), composer, 6)
            val compositeKeyHash = b.c.a.c.b(composer, 0)
            val localMap = composer.s()
            val materializedModifier = g_2.a(composer, columnModifier)
            val nodeFactory = b.c.e.l.g.a.a()
            // Emitting a node requires an applier of type d_2; anything else triggers the
            // b.c.a.c.d() call.
            if (composer.a() !is d_2) {
                b.c.a.c.d()
            }
            composer.n()
            // While inserting, a new node is created from the factory; on recomposition the
            // existing node is reused instead.
            if (composer.b()) {
                composer.a(nodeFactory)
            } else {
                composer.o()
            }
            aW.a(composer, measurePolicy, b.c.e.l.g.a.d())
            aW.a(composer, localMap, b.c.e.l.g.a.c())
            val setKeyHash = b.c.e.l.g.a.e()
            // The key hash is written only on insertion or when it differs from the stored one,
            // avoiding a redundant update.
            if (composer.b() || composer.r() != compositeKeyHash) {
                composer.a(compositeKeyHash as Any)
                composer.a(compositeKeyHash as Any, setKeyHash)
            }
            aW.a(composer, materializedModifier, b.c.e.l.g.a.b())

            val nameValue = CrmScreenKt.getName(name)
            val nameModifier = aj.a(j_2.b, 0.0f, 1)
            val nameEnabled = !CrmScreenKt.isSaving(enabled)
            val nameShape = CrmTheme.shape()
            val nameColors: at = crm.TextFieldStyles.colors(composer, 0)
            // Change handlers are remembered once per composition
            composer.b(1814799591)
            var onNameChange = composer.r()
            // The empty sentinel marks a slot not yet filled; the lambda is created and stored
            // once, then reused.
            if (onNameChange == b.c.d.k.a.a()) {
                onNameChange = { value: String -> setNameField(name, error, value) }
                composer.a(onNameChange)
            }
            composer.h()
            Y.a(nameValue, onNameChange as (String) -> Unit, nameModifier, nameEnabled, false, null, CrmScreenLabels.nameLabel(), null, null, null, false, null, null, null, true, 0, 0,
                null, nameShape as T, nameColors, composer, 1573296, 24576, 245680)

            val phoneValue = CrmScreenKt.getPhone(phone)
            val phoneModifier = aj.a(j_2.b, 0.0f, 1)
            val phoneEnabled = !CrmScreenKt.isSaving(enabled)
            val phoneShape = CrmTheme.shape()
            val phoneColors: at = crm.TextFieldStyles.colors(composer, 0)
            // A new mask instance is built on every recomposition; it only formats the shown text
            // and does not change the stored digits.
            val phoneMask = PhoneMaskTransformation()
            composer.b(1814811068)
            var onPhoneChange = composer.r()
            if (onPhoneChange == b.c.d.k.a.a()) {
                onPhoneChange = { value: String -> setDocumentDigits(phone, value) }
                composer.a(onPhoneChange)
            }
            composer.h()
            Y.a(phoneValue, onPhoneChange as (String) -> Unit, phoneModifier, phoneEnabled, false, null, CrmScreenLabels.phoneLabel(), null, null, null, false, phoneMask as A, null, null, true, 0, 0,
                null, phoneShape as T, phoneColors, composer, 1573296, 24576, 243632)

            val sourceValue = CrmScreenKt.getSource(source)
            composer.b(1814826553)
            var onSourceChange = composer.r()
            if (onSourceChange == b.c.d.k.a.a()) {
                onSourceChange = { value: String -> onSourceChanged(source, error, visitDate, contact, lotReturn, value) }
                composer.a(onSourceChange)
            }
            composer.h()
            // Status values are compared below as "APPOINTMENT" and "LOT_RETURN", so the selector
            // must emit those exact strings.
            CrmScreenKt.StatusSelector(sourceValue, onSourceChange as (String) -> Unit, aj.a(j_2.b, 0.0f, 1), "Status Inicial", composer, 3504, 0)

            val originLabel = "Origem do Cliente"
            // A blank origin shows a placeholder rather than an empty field.
            val originText = if (CrmScreenKt.getOrigin(origin).isBlank()) "Selecione..." else CrmScreenKt.getOrigin(origin)
            val originOptions = LeadOrigins.options().current() as List<String>
            composer.b(1814841696)
            var onOriginChange = composer.r()
            if (onOriginChange == b.c.d.k.a.a()) {
                onOriginChange = { value: String -> onPhoneChanged(origin, error, value) }
                composer.a(onOriginChange)
            }
            composer.h()
            CrmScreenKt.OptionDropdown(originLabel, originText, originOptions, onOriginChange as (String) -> Unit, aj.a(j_2.b, 0.0f, 1), composer, 27654, 0)

            // Each conditional section sits inside its own group so slots stay aligned whether the
            // section is shown or not; the matching h() follows the if.
            composer.b(1814846836)
            if (CrmScreenKt.getSource(source) == "APPOINTMENT") {
                y.a(null, CrmTheme.dividerColor(), 0.0f, 0.0f, composer, 0, 13)
                val sectionStyle: P = Q.b(composer, Q.b).h()
                val bold = b.c.e.s.b.o.a.e()
                aA.a("AGENDAMENTO", null, CrmTheme.accentColor(), 0L, null, bold, null, b.c.a.c.m(1), null, null, 0L, 0, false, 0, 0,
                    null, sectionStyle, composer, 12779526, 0, 65370)
                val visitDateLabel = "Data da Visita"
                val visitDateValue = CrmScreenKt.getVisitDate(visitDate)
                composer.b(1814863780)
                var onVisitDateChange = composer.r()
                if (onVisitDateChange == b.c.d.k.a.a()) {
                    onVisitDateChange = { value: String -> onVisitDateChanged(visitDate, error, value) }
                    composer.a(onVisitDateChange)
                }
                composer.h()
                CrmScreenKt.DateField(visitDateLabel, visitDateValue, onVisitDateChange as (String) -> Unit, null, !CrmScreenKt.isSaving(enabled), false,
                    Clock.System.todayIn(TimeZone.currentSystemDefault()).plus(1, DateTimeUnit.DAY), composer, 390, 40)
                val contactValue = CrmScreenKt.getContact(contact)
                // Minimum height of 70.dp with a 4-line cap gives the notes field room for several
                // lines.
                val contactModifier = aj.a(aj.a(j_2.b, 0.0f, 1), b.c.e.t.d.c(70.0f), 0.0f, 2)
                val contactShape = CrmTheme.shape()
                val contactColors: at = crm.TextFieldStyles.colors(composer, 0)
                val contactEnabled = !CrmScreenKt.isSaving(enabled)
                composer.b(1814875464)
                var onContactChange = composer.r()
                if (onContactChange == b.c.d.k.a.a()) {
                    onContactChange = { value: String -> onContactChanged(contact, error, value) }
                    composer.a(onContactChange)
                }
                composer.h()
                Y.a(contactValue, onContactChange as (String) -> Unit, contactModifier, contactEnabled, false, null, CrmScreenLabels.contactLabel(), null, null, null, false, null, null, null, false, 4,
                    0, null, contactShape as T, contactColors, composer, 1573296, 196608, 229296)
            }
            composer.h()
            composer.b(1814891446)
            if (CrmScreenKt.getSource(source) == "LOT_RETURN") {
                y.a(null, CrmTheme.dividerColor(), 0.0f, 0.0f, composer, 0, 13)
                val sectionStyle: P = Q.b(composer, Q.b).h()
                val bold = b.c.e.s.b.o.a.e()
                aA.a("RETORNO DE LOTE", null, CrmTheme.accentColor(), 0L, null, bold, null, b.c.a.c.m(1), null, null, 0L, 0, false, 0, 0,
                    null, sectionStyle, composer, 12779526, 0, 65370)
                val lotReturnValue = CrmScreenKt.getLotReturn(lotReturn)
                val lotReturnModifier = aj.a(aj.a(j_2.b, 0.0f, 1), b.c.e.t.d.c(70.0f), 0.0f, 2)
                val lotReturnShape = CrmTheme.shape()
                val lotReturnColors: at = crm.TextFieldStyles.colors(composer, 0)
                val lotReturnEnabled = !CrmScreenKt.isSaving(enabled)
                composer.b(1814907174)
                var onLotReturnChange = composer.r()
                if (onLotReturnChange == b.c.d.k.a.a()) {
                    onLotReturnChange = { value: String -> onLotReturnChanged(lotReturn, error, value) }
                    composer.a(onLotReturnChange)
                }
                composer.h()
                Y.a(lotReturnValue, onLotReturnChange as (String) -> Unit, lotReturnModifier, lotReturnEnabled, false, null, CrmScreenLabels.lotReturnLabel(), null, null, null, false, null, null, null, false, 4,
                    0, null, lotReturnShape as T, lotReturnColors, composer, 1573296, 196608, 229296)
            }
            composer.h()
            composer.b(1814922379)
            // The error line appears only when the message is non-empty; every field handler
            // clears it on input.
            if (CrmScreenKt.getError(error).isNotEmpty()) {
                val errorText = CrmScreenKt.getError(error)
                val errorColor = CrmTheme.errorColor()
                aA.a(errorText, null, errorColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, Q.b(composer, Q.b).h(),
                    composer, 0, 0, 65530)
            }
            composer.h()
            // Closes the column node opened before the children; it must balance the earlier
            // n()/a()/o() call.
            composer.p()
        }
        return Unit
    }

}
