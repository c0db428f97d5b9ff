/*
 * Supplies fixed slot content for the CRM screens: labels, titles, icons and button captions that
 * other composables take as parameters. Each property is filled in one of two ways: it either
 * holds an existing value taken from another class, read once when the object is initialized, or
 * it holds a new lambda that calls other composable code each time it runs. The declared receiver,
 * which is none, `RowScope` or `LazyItemScope`, decides which kind of slot a property can fill.
 * Text shown directly here is a fixed Portuguese literal.
 */
package crm.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text

/**
 * Holds each composable lambda as a single shared value, so call sites pass the same object on
 * every recomposition instead of building a new lambda each time. Because the reference stays the
 * same, a composable that takes one of these as a parameter sees an unchanged argument and can
 * skip recomposing it. All properties are initialized together the first time any one is read,
 * which also loads every directly referenced singleton class at that moment.
 */
object ComposableSingletons {
    /**
     * Assigning `OpenCalendarContent.instance` without braces stores whatever that member returns
     * at initialization time, and later reads of this property keep returning that same stored
     * value.
     */
    val `lambda-1`: @Composable () -> Unit = OpenCalendarContent.instance
    /**
     * This property's type has a `RowScope` receiver, so it can only be passed where a composable with
     * that receiver is expected, for example a slot declared as `RowScope.() -> Unit`. A plain `() ->
     * Unit` slot will not accept it. Keep each property's declared receiver matched to the slot
     * that consumes it.
     */
    val `lambda-2`: @Composable RowScope.() -> Unit = CrmScreenTodayLabelLambda.instance
    /**
     * Inside the braces `this` is the `RowScope` receiver, and it is passed on as an ordinary
     * argument, so `ClearButtonLabelLambda.instance` must take the scope as its first parameter. A
     * plain `() -> Unit` target would not compile here.
     */
    val `lambda-3`: @Composable RowScope.() -> Unit = { ClearButtonLabelLambda.instance(this) }
    val `lambda-4`: @Composable RowScope.() -> Unit = { CancelButtonLabelLambda.instance(this) }
    /**
     * The caption is a fixed literal built into the lambda, so editing this string changes the
     * label at every call site that uses this property.
     */
    val `lambda-5`: @Composable () -> Unit = { Text("Escolher data") }
    val `lambda-6`: @Composable () -> Unit = CrmScreenMonthPrevButtonLambda.instance
    val `lambda-7`: @Composable () -> Unit = NextMonthLambda
    val `lambda-8`: @Composable RowScope.() -> Unit = ImportButtonLabel
    /**
     * The receiver is forwarded explicitly as `ExportButton(this)`, so `ExportButton` receives the
     * row scope it is placed in.
     */
    val `lambda-9`: @Composable RowScope.() -> Unit = { ExportButton(this) }
    /**
     * Many properties store a reference to an existing singleton rather than a fresh lambda. Two
     * properties that point at the same class would share one object, so any state kept inside it
     * would be shared as well.
     */
    val `lambda-10`: @Composable RowScope.() -> Unit = { SairButton() }
    /**
     * `INSTANCE` and `instance` are different member names. Each property uses the spelling its
     * target class exposes, and swapping the case will not compile.
     */
    val `lambda-11`: @Composable () -> Unit = CrmScreenDividerLambda.INSTANCE
    val `lambda-12`: @Composable RowScope.() -> Unit = RetryButtonLambda.INSTANCE
    /**
     * The braces delay the lookup. `NewClientIconLambda.instance` is read again on every
     * invocation, not once when this object is initialized as with the direct form used on the
     * line above.
     */
    val `lambda-13`: @Composable () -> Unit = { NewClientIconLambda.instance() }
    val `lambda-14`: @Composable RowScope.() -> Unit = { SubscribeButton() }
    /**
     * A `RowScope` slot receives this value directly, so `AgoraNotAvailableContent.INSTANCE` must
     * be declared with the same `RowScope` receiver type.
     */
    val `lambda-15`: @Composable RowScope.() -> Unit = AgoraNotAvailableContent.INSTANCE
    val `lambda-16`: @Composable () -> Unit = FreePlanLimitContent.instance
    val `lambda-17`: @Composable () -> Unit = FreePlanLimitDetailsContent.instance
    val `lambda-18`: @Composable () -> Unit = { Text("← Voltar") }
    val `lambda-19`: @Composable () -> Unit = { Text("Cadastrar cliente") }
    /**
     * This property's type has a `LazyItemScope` receiver, which differs from the `RowScope` receiver used by the
     * button-style entries. Lambdas with different receivers cannot be swapped for one another
     * even when their content looks alike.
     */
    val `lambda-20`: @Composable LazyItemScope.() -> Unit = CrmScreenSpacerLambda.instance
    /**
     * This property is a button-style entry with a `RowScope` receiver, while the entries on
     * either side of it use `LazyItemScope`.
     */
    val `lambda-21`: @Composable RowScope.() -> Unit = CrmScreenFirstClientLambda.instance
    val `lambda-22`: @Composable LazyItemScope.() -> Unit = CrmScreenLargeSpacerLambda.instance
    val `lambda-23`: @Composable () -> Unit = CrmScreenHelpIconLambda.instance
    val `lambda-24`: @Composable () -> Unit = CrmScreenSearchButtonLabelLambda.instance
    val `lambda-25`: @Composable () -> Unit = CrmScreenSearchPlaceholderLambda.instance
    val `lambda-26`: @Composable () -> Unit = CrmScreenSearchIconLambda.instance
    /**
     * This is a wrapper form, so `ClearFiltersLabelLambda.instance` is fetched when the slot
     * draws, not when `ComposableSingletons` is first touched.
     */
    val `lambda-27`: @Composable () -> Unit = { ClearFiltersLabelLambda.instance() }
    val `lambda-28`: @Composable () -> Unit = { MinBudgetLabelLambda.instance() }
    val `lambda-29`: @Composable () -> Unit = { MaxBudgetLabelLambda.instance() }
    val `lambda-30`: @Composable () -> Unit = { SortLabelLambda.instance() }
    val `lambda-31`: @Composable () -> Unit = { StatusLabelLambda.instance() }
    /**
     * `this` here is the `RowScope` of the hosting row, passed positionally to
     * `AllOptionLabelLambda.instance`.
     */
    val `lambda-32`: @Composable RowScope.() -> Unit = { AllOptionLabelLambda.instance(this) }
    val `lambda-33`: @Composable () -> Unit = NameLabelLambda.instance
    val `lambda-34`: @Composable () -> Unit = PhoneLabelLambda.instance
    val `lambda-35`: @Composable RowScope.() -> Unit = { WhatsAppLabelLambda.instance(this) }
    val `lambda-36`: @Composable RowScope.() -> Unit = { CallButtonLambda.instance(this) }
    val `lambda-37`: @Composable () -> Unit = { EditMessagesLabelLambda.instance() }
    val `lambda-38`: @Composable () -> Unit = { ReferredByLabelLambda.instance() }
    val `lambda-39`: @Composable () -> Unit = { EstimatedBudgetLabel.instance() }
    val `lambda-40`: @Composable () -> Unit = { LocationLabel.instance() }
    val `lambda-41`: @Composable () -> Unit = { SizeLabelLambda.instance() }
    val `lambda-42`: @Composable RowScope.() -> Unit = { GerarVendaButton() }
    val `lambda-43`: @Composable RowScope.() -> Unit = NewNegotiationButtonLabel.instance
    val `lambda-44`: @Composable RowScope.() -> Unit = { RegisterServiceLabelLambda() }
    val `lambda-45`: @Composable RowScope.() -> Unit = { Text("Agendar") }
    /**
     * The caption matches `lambda-49`, but this one needs a `RowScope` receiver and that one takes
     * none, so the two cannot be used in place of each other.
     */
    val `lambda-46`: @Composable RowScope.() -> Unit = { Text("Excluir cliente") }
    /**
     * `lambda-78` assigns the same name, so both properties hold one shared object. Any state kept
     * inside it is therefore shared between the two slots.
     */
    val `lambda-47`: @Composable RowScope.() -> Unit = DeleteSaleButtonLabel
    /**
     * `lambda-51` and `lambda-129` read the same member. All three hold one object whenever
     * `instance` returns a single stored value.
     */
    val `lambda-48`: @Composable RowScope.() -> Unit = CancelButtonLambda.instance
    val `lambda-49`: @Composable () -> Unit = { Text("Excluir cliente") }
    /**
     * `lambda-84` assigns the same `EmptyLambda`, so the two properties are interchangeable
     * references.
     */
    val `lambda-50`: @Composable () -> Unit = EmptyLambda
    val `lambda-51`: @Composable RowScope.() -> Unit = CancelButtonLambda.instance
    val `lambda-52`: @Composable () -> Unit = { Text("Não atendeu") }
    val `lambda-53`: @Composable RowScope.() -> Unit = { Text("Reagendar") }
    val `lambda-54`: @Composable RowScope.() -> Unit = { Text("Manter na lista") }
    val `lambda-55`: @Composable () -> Unit = { Text("Agendar") }
    val `lambda-56`: @Composable () -> Unit = { Text("Concluir agendamento") }
    /**
     * Each brace expression creates its own lambda object. `lambda-57`, `lambda-59` and
     * `lambda-68` all call `ExcluirIcon()`, but they are three distinct references that are not
     * equal to each other.
     */
    val `lambda-57`: @Composable () -> Unit = { ExcluirIcon() }
    /**
     * This property has the same body as `lambda-31` but is a separate object. A slot that
     * switches between the two sees a changed argument and recomposes.
     */
    val `lambda-58`: @Composable () -> Unit = { StatusLabelLambda.instance() }
    val `lambda-59`: @Composable () -> Unit = { ExcluirIcon() }
    val `lambda-60`: @Composable () -> Unit = CrmScreenDeleteObservationLambda.instance
    val `lambda-61`: @Composable RowScope.() -> Unit = CrmScreenCancelButtonLambda.instance
    val `lambda-62`: @Composable () -> Unit = CrmScreenLoteReturnTitleLambda.instance
    val `lambda-63`: @Composable () -> Unit = CrmScreenLoteReturnObservationsLambda.instance
    val `lambda-64`: @Composable RowScope.() -> Unit = CrmScreenDialogCancelButtonLambda.instance
    val `lambda-65`: @Composable () -> Unit = CrmScreenGenerateSaleTitleLambda.instance
    val `lambda-66`: @Composable () -> Unit = CrmScreenSaleInfoLabelLambda.instance
    val `lambda-67`: @Composable () -> Unit = { ComissaoLabel() }
    val `lambda-68`: @Composable () -> Unit = { ExcluirIcon() }
    val `lambda-69`: @Composable RowScope.() -> Unit = { ExcluirButton() }
    val `lambda-70`: @Composable RowScope.() -> Unit = CancelDialogButtonLambda
    val `lambda-71`: @Composable () -> Unit = DeleteNegotiationDialogTitle
    val `lambda-72`: @Composable () -> Unit = IrreversibleWarningText
    val `lambda-73`: @Composable RowScope.() -> Unit = CancelDeleteButtonLambda
    val `lambda-74`: @Composable () -> Unit = NewNegotiationLabelLambda
    val `lambda-75`: @Composable () -> Unit = ProposedValueLabelLambda
    val `lambda-76`: @Composable () -> Unit = ObservationsLabelLambda
    val `lambda-77`: @Composable () -> Unit = DeleteSaleIcon
    val `lambda-78`: @Composable RowScope.() -> Unit = DeleteSaleButtonLabel
    val `lambda-79`: @Composable RowScope.() -> Unit = CancelSaleButtonLambda
    val `lambda-80`: @Composable () -> Unit = DeleteSaleDialogTitle
    val `lambda-81`: @Composable RowScope.() -> Unit = CancelRegisterButtonLambda
    /**
     * The bare name is used here with no receiver, while `lambda-44` invokes
     * `RegisterServiceLabelLambda()` from inside a `RowScope` lambda. The value itself takes no
     * scope.
     */
    val `lambda-82`: @Composable () -> Unit = RegisterServiceLabelLambda
    val `lambda-83`: @Composable () -> Unit = ServiceObservationsLabelLambda
    val `lambda-84`: @Composable () -> Unit = EmptyLambda
    val `lambda-85`: @Composable RowScope.() -> Unit = { ConcluirAgendamentoCancelLabel(this) }
    val `lambda-86`: @Composable () -> Unit = { WhatHappenedLabel() }
    val `lambda-87`: @Composable () -> Unit = EmptySlotContent.INSTANCE
    val `lambda-88`: @Composable RowScope.() -> Unit = { KeepCurrentButton(this) }
    val `lambda-89`: @Composable () -> Unit = { UpdateStatusSection() }
    val `lambda-90`: @Composable RowScope.() -> Unit = { CancelarButton() }
    val `lambda-91`: @Composable () -> Unit = { AgendarContatoButton() }
    val `lambda-92`: @Composable () -> Unit = { ObservacoesLabel() }
    val `lambda-93`: @Composable () -> Unit = { ChevronLeftText() }
    val `lambda-94`: @Composable () -> Unit = { ChevronRightText() }
    /**
     * The `LazyItemScope` receiver means this property fits a lazy-list item slot and not a row
     * slot.
     */
    val `lambda-95`: @Composable LazyItemScope.() -> Unit = { AgendaHeader() }
    val `lambda-96`: @Composable LazyItemScope.() -> Unit = { SpacerLarge() }
    val `lambda-97`: @Composable () -> Unit = { ConfirmarVisitaWhatsAppLabel() }
    val `lambda-98`: @Composable RowScope.() -> Unit = { SalvarButton() }
    val `lambda-99`: @Composable RowScope.() -> Unit = { CancelarDialogButton() }
    val `lambda-100`: @Composable () -> Unit = { QuickMessagesLabel() }
    val `lambda-101`: @Composable RowScope.() -> Unit = { RemoveButton(this) }
    val `lambda-102`: @Composable () -> Unit = { ButtonLabelText() }
    val `lambda-103`: @Composable () -> Unit = { MessageTextLabel() }
    val `lambda-104`: @Composable RowScope.() -> Unit = { AddTemplateButton(this) }
    val `lambda-105`: @Composable RowScope.() -> Unit = { DeleteLeadCancelLabel(this) }
    val `lambda-106`: @Composable () -> Unit = { NewClientTitle() }
    val `lambda-107`: @Composable () -> Unit = { NameLabel() }
    val `lambda-108`: @Composable () -> Unit = { PhoneLabel() }
    val `lambda-109`: @Composable () -> Unit = { AppointmentInfoTitle() }
    val `lambda-110`: @Composable () -> Unit = BatchReturnNotesLambda.INSTANCE
    val `lambda-111`: @Composable () -> Unit = { CloseSearchLambda() }
    val `lambda-112`: @Composable () -> Unit = { SearchIconLambda() }
    val `lambda-113`: @Composable () -> Unit = { SearchPlaceholderLambda() }
    /**
     * `this` is the `LazyItemScope` of the list item, handed to `SearchHintLambda` as an argument.
     */
    val `lambda-114`: @Composable LazyItemScope.() -> Unit = { SearchHintLambda(this) }
    val `lambda-115`: @Composable LazyItemScope.() -> Unit = SpacerLambda.INSTANCE
    val `lambda-116`: @Composable RowScope.() -> Unit = { CloseButtonLabelLambda(this) }
    val `lambda-117`: @Composable () -> Unit = { UsageGuideTitleLambda() }
    val `lambda-118`: @Composable RowScope.() -> Unit = { UnderstoodButtonLambda(this) }
    val `lambda-119`: @Composable () -> Unit = { PrivacyPolicyTitleLambda() }
    val `lambda-120`: @Composable () -> Unit = { PrivacyPolicyBodyLambda() }
    /**
     * The row scope is forwarded, so `CrmScreenExitContent` receives the `RowScope` of the row it
     * is placed in.
     */
    val `lambda-121`: @Composable RowScope.() -> Unit = { CrmScreenExitContent(this) }
    val `lambda-122`: @Composable () -> Unit = RenameIconLambda.instance
    val `lambda-123`: @Composable () -> Unit = RemoveIconLambda.instance
    val `lambda-124`: @Composable () -> Unit = NewOriginTextLambda.instance
    val `lambda-125`: @Composable () -> Unit = AddOriginIconLambda.instance
    val `lambda-126`: @Composable () -> Unit = RenameIconAltLambda.instance
    val `lambda-127`: @Composable () -> Unit = RemoveIconAltLambda.instance
    val `lambda-128`: @Composable RowScope.() -> Unit = RemoveButtonLambda.instance
    /**
     * This property holds the same `CancelButtonLambda.instance` read used by `lambda-48` and
     * `lambda-51`. Changing that member changes all three slots.
     */
    val `lambda-129`: @Composable RowScope.() -> Unit = CancelButtonLambda.instance
    val `lambda-130`: @Composable () -> Unit = NewStatusTextLambda.instance
    val `lambda-131`: @Composable () -> Unit = AddStatusIconLambda.instance
    val `lambda-132`: @Composable () -> Unit = DaysTextLambda.instance
    val `lambda-133`: @Composable () -> Unit = { UsageGuideSection() }
    val `lambda-134`: @Composable () -> Unit = { PrivacyPolicySettingsRow() }
    val `lambda-135`: @Composable RowScope.() -> Unit = { DeleteAccountButton() }
    val `lambda-136`: @Composable RowScope.() -> Unit = { CancelButton() }
    val `lambda-137`: @Composable () -> Unit = { DeleteAccountDialogTitle() }
    /**
     * This is a fixed literal caption in a `RowScope` slot, so it fits only a row-style button
     * slot.
     */
    val `lambda-138`: @Composable RowScope.() -> Unit = { Text("Salvar") }
    val `lambda-139`: @Composable RowScope.() -> Unit = { CancelDialogButton() }
    /**
     * `RenameSourceContent.instance` is the last property declared, so it is read last during
     * initialization, after every other property has been assigned.
     */
    val `lambda-140`: @Composable () -> Unit = RenameSourceContent.instance
}
