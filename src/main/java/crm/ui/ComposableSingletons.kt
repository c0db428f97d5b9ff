package crm.ui

import androidx.compose.runtime.Composable
import b.c.b.c.ag
import b.c.b.d.c

/**
 * Holds each composable lambda as a single shared value, so call sites pass the same object on
 * every recomposition instead of building a new lambda each time. Because the reference stays the
 * same, a composable that takes one of these as a parameter sees an unchanged argument and can
 * skip recomposing it. All properties are initialized together the first time any one is read,
 * which also loads every referenced singleton class at that moment.
 */
object ComposableSingletons {
    /**
     * The hyphenated names are only legal inside backticks, so every call site must quote them
     * exactly. Renaming or renumbering a property breaks every reader of it. The number says
     * nothing about screen order or importance.
     */
    val `lambda-1`: @Composable () -> Unit = OpenCalendarContent.instance
    /**
     * This property's type has an `ag` receiver, so it can only be passed where a composable with
     * that receiver is expected, for example a slot declared as `ag.() -> Unit`. A plain `() ->
     * Unit` slot will not accept it. Keep each property's declared receiver matched to the slot
     * that consumes it.
     */
    val `lambda-2`: @Composable ag.() -> Unit = CrmScreenTodayLabelLambda.instance
    val `lambda-3`: @Composable ag.() -> Unit = ClearButtonLabelLambda.instance
    val `lambda-4`: @Composable ag.() -> Unit = CancelButtonLabelLambda.instance
    /**
     * Some singletons expose `INSTANCE` and others `instance`; each property must use the member
     * name its own class declares.
     */
    val `lambda-5`: @Composable () -> Unit = ChooseDateButtonLambda.INSTANCE
    val `lambda-6`: @Composable () -> Unit = CrmScreenMonthPrevButtonLambda.instance
    val `lambda-7`: @Composable () -> Unit = NextMonthLambda.instance
    val `lambda-8`: @Composable ag.() -> Unit = ImportButtonLambda.instance
    val `lambda-9`: @Composable ag.() -> Unit = ExportButton.instance
    /**
     * Each property stores a reference to an existing singleton rather than a fresh lambda. Two
     * properties that point at the same class would share one object, so any state kept inside it
     * would be shared as well.
     */
    val `lambda-10`: @Composable ag.() -> Unit = SairButton.INSTANCE
    val `lambda-11`: @Composable () -> Unit = CrmScreenLambda11.INSTANCE
    val `lambda-12`: @Composable ag.() -> Unit = RetryButtonLambda.INSTANCE
    val `lambda-13`: @Composable () -> Unit = NewClientLabelLambda.instance
    val `lambda-14`: @Composable ag.() -> Unit = SubscribeButton.INSTANCE
    val `lambda-15`: @Composable ag.() -> Unit = AgoraNotAvailableContent.INSTANCE
    val `lambda-16`: @Composable () -> Unit = FreePlanLimitContent.instance
    val `lambda-17`: @Composable () -> Unit = FreePlanLimitDetailsContent.instance
    val `lambda-18`: @Composable () -> Unit = BackButtonContent.instance
    val `lambda-19`: @Composable () -> Unit = NewClientButtonContent.instance
    /**
     * This property's type has a `c` receiver, which differs from the `ag` receiver used by the
     * button-style entries. Lambdas with different receivers cannot be swapped for one another
     * even when their content looks alike.
     */
    val `lambda-20`: @Composable c.() -> Unit = CrmScreenSpacerLambda.instance
    val `lambda-21`: @Composable ag.() -> Unit = CrmScreenFirstClientLambda.instance
    val `lambda-22`: @Composable c.() -> Unit = CrmScreenSpacerLambdaTwo.instance
    val `lambda-23`: @Composable () -> Unit = CrmScreenIconLambda.instance
    val `lambda-24`: @Composable () -> Unit = CrmScreenSearchButtonLabelLambda.instance
    val `lambda-25`: @Composable () -> Unit = CrmScreenSearchPlaceholderLambda.instance
    val `lambda-26`: @Composable () -> Unit = CrmScreenIconLambdaTwo.instance
    val `lambda-27`: @Composable () -> Unit = ClearFiltersLabelLambda.instance
    val `lambda-28`: @Composable () -> Unit = MinOrderLabelLambda.instance
    val `lambda-29`: @Composable () -> Unit = MaxOrderLabelLambda.instance
    val `lambda-30`: @Composable () -> Unit = SortLabelLambda.instance
    val `lambda-31`: @Composable () -> Unit = StatusLabelLambda2.instance
    val `lambda-32`: @Composable ag.() -> Unit = AllOptionLabelLambda.instance
    val `lambda-33`: @Composable () -> Unit = NameLabelLambda.instance
    val `lambda-34`: @Composable () -> Unit = PhoneLabelLambda.instance
    val `lambda-35`: @Composable ag.() -> Unit = WhatsAppLabelLambda.instance
    val `lambda-36`: @Composable ag.() -> Unit = CallButtonLambda.instance
    val `lambda-37`: @Composable () -> Unit = EditMessagesLabelLambda.instance
    val `lambda-38`: @Composable () -> Unit = ReferredByLabelLambda.instance
    val `lambda-39`: @Composable () -> Unit = EstimatedBudgetLabelLambda.instance
    val `lambda-40`: @Composable () -> Unit = LocationLabelLambda.instance
    val `lambda-41`: @Composable () -> Unit = SizeLabelLambda.instance
    val `lambda-42`: @Composable ag.() -> Unit = GerarVendaButton.INSTANCE
    val `lambda-43`: @Composable ag.() -> Unit = NewNegotiationContent.instance
    val `lambda-44`: @Composable ag.() -> Unit = RegisterServiceContent.instance
    val `lambda-45`: @Composable ag.() -> Unit = ScheduleContent.instance
    val `lambda-46`: @Composable ag.() -> Unit = DeleteClientButtonLambda.INSTANCE
    val `lambda-47`: @Composable ag.() -> Unit = DeleteButtonLambda.INSTANCE
    val `lambda-48`: @Composable ag.() -> Unit = CancelButtonLambda2.INSTANCE
    val `lambda-49`: @Composable () -> Unit = DeleteClientTextButtonLambda.INSTANCE
    val `lambda-50`: @Composable () -> Unit = EmptyPlaceholderLambda.INSTANCE
    val `lambda-51`: @Composable ag.() -> Unit = CancelIconButtonLambda.INSTANCE
    val `lambda-52`: @Composable () -> Unit = ClientNoShowButtonLambda.INSTANCE
    val `lambda-53`: @Composable ag.() -> Unit = PostponeReminderButtonLambda.INSTANCE
    val `lambda-54`: @Composable ag.() -> Unit = KeepReminderButtonLambda.INSTANCE
    val `lambda-55`: @Composable () -> Unit = AppointmentLabelLambda.INSTANCE
    val `lambda-56`: @Composable () -> Unit = CompleteAppointmentTextLambda.INSTANCE
    val `lambda-57`: @Composable () -> Unit = DeleteIconTextLambda.INSTANCE
    val `lambda-58`: @Composable () -> Unit = StatusLabelLambda.INSTANCE
    val `lambda-59`: @Composable () -> Unit = DeleteIconLabelLambda.INSTANCE
    val `lambda-60`: @Composable () -> Unit = CrmScreenDeleteObservationLambda.instance
    val `lambda-61`: @Composable ag.() -> Unit = CrmScreenCancelButtonLambda.instance
    val `lambda-62`: @Composable () -> Unit = CrmScreenLoteReturnTitleLambda.instance
    val `lambda-63`: @Composable () -> Unit = CrmScreenLoteReturnObservationsLambda.instance
    val `lambda-64`: @Composable ag.() -> Unit = CrmScreenCancelButtonLambdaTwo.instance
    val `lambda-65`: @Composable () -> Unit = CrmScreenGenerateSaleTitleLambda.instance
    val `lambda-66`: @Composable () -> Unit = CrmScreenSaleInfoLabelLambda.instance
    val `lambda-67`: @Composable () -> Unit = ComissaoLabel.INSTANCE
    val `lambda-68`: @Composable () -> Unit = ExcluirIcon.INSTANCE
    val `lambda-69`: @Composable ag.() -> Unit = ExcluirButton.INSTANCE
    val `lambda-70`: @Composable ag.() -> Unit = CancelDialogButtonLambda.instance
    val `lambda-71`: @Composable () -> Unit = DeleteNegotiationDialogLambda.instance
    val `lambda-72`: @Composable () -> Unit = IrreversibleWarningLambda.instance
    val `lambda-73`: @Composable ag.() -> Unit = CancelDeleteButtonLambda.instance
    val `lambda-74`: @Composable () -> Unit = NewNegotiationLabelLambda.instance
    val `lambda-75`: @Composable () -> Unit = ProposedValueLabelLambda.instance
    /**
     * Even a lambda that draws nothing is kept as a shared value, so a slot can be filled with a
     * stable non-null composable instead of null.
     */
    val `lambda-76`: @Composable () -> Unit = ObservationsLabelLambda.instance
    val `lambda-77`: @Composable () -> Unit = DeleteSaleTextLambda.instance
    val `lambda-78`: @Composable ag.() -> Unit = DeleteButtonLambda2.instance
    val `lambda-79`: @Composable ag.() -> Unit = CancelSaleButtonLambda.instance
    val `lambda-80`: @Composable () -> Unit = DeleteSaleLabelLambda.instance
    val `lambda-81`: @Composable ag.() -> Unit = CancelRegisterButtonLambda.instance
    val `lambda-82`: @Composable () -> Unit = RegisterServiceLabelLambda.instance
    val `lambda-83`: @Composable () -> Unit = ServiceObservationsLabelLambda.instance
    val `lambda-84`: @Composable () -> Unit = EmptyLambda.instance
    val `lambda-85`: @Composable ag.() -> Unit = CancelarButtonLambda85.INSTANCE
    val `lambda-86`: @Composable () -> Unit = WhatHappenedLabel.INSTANCE
    val `lambda-87`: @Composable () -> Unit = PlaceholderLambda87.INSTANCE
    val `lambda-88`: @Composable ag.() -> Unit = KeepCurrentButton.INSTANCE
    val `lambda-89`: @Composable () -> Unit = UpdateStatusSection.INSTANCE
    val `lambda-90`: @Composable ag.() -> Unit = CancelarButton.INSTANCE
    val `lambda-91`: @Composable () -> Unit = AgendarContatoButton.INSTANCE
    val `lambda-92`: @Composable () -> Unit = ObservacoesLabel.INSTANCE
    val `lambda-93`: @Composable () -> Unit = ChevronLeftText.INSTANCE
    val `lambda-94`: @Composable () -> Unit = ChevronRightText.INSTANCE
    val `lambda-95`: @Composable c.() -> Unit = AgendaHeader.INSTANCE
    val `lambda-96`: @Composable c.() -> Unit = SpacerLarge.INSTANCE
    val `lambda-97`: @Composable () -> Unit = ConfirmarVisitaWhatsAppLabel.INSTANCE
    val `lambda-98`: @Composable ag.() -> Unit = SalvarButton.INSTANCE
    val `lambda-99`: @Composable ag.() -> Unit = CancelarDialogButton.INSTANCE
    val `lambda-100`: @Composable () -> Unit = QuickMessagesLabel.INSTANCE
    val `lambda-101`: @Composable ag.() -> Unit = RemoveButton.INSTANCE
    val `lambda-102`: @Composable () -> Unit = ButtonLabelText.INSTANCE
    val `lambda-103`: @Composable () -> Unit = MessageTextField.INSTANCE
    val `lambda-104`: @Composable ag.() -> Unit = AddTemplateButton.INSTANCE
    val `lambda-105`: @Composable ag.() -> Unit = CancelButton2.INSTANCE
    val `lambda-106`: @Composable () -> Unit = NewClientTitle.INSTANCE
    val `lambda-107`: @Composable () -> Unit = NameLabel.INSTANCE
    val `lambda-108`: @Composable () -> Unit = PhoneLabel.INSTANCE
    val `lambda-109`: @Composable () -> Unit = AppointmentInfoTitle.INSTANCE
    val `lambda-110`: @Composable () -> Unit = BatchReturnNotesLambda.INSTANCE
    val `lambda-111`: @Composable () -> Unit = CloseSearchLambda.INSTANCE
    val `lambda-112`: @Composable () -> Unit = SearchIconLambda.INSTANCE
    val `lambda-113`: @Composable () -> Unit = SearchPlaceholderLambda.INSTANCE
    val `lambda-114`: @Composable c.() -> Unit = SearchHintLambda.INSTANCE
    val `lambda-115`: @Composable c.() -> Unit = SpacerLambda.INSTANCE
    val `lambda-116`: @Composable ag.() -> Unit = CloseButtonLabelLambda.INSTANCE
    val `lambda-117`: @Composable () -> Unit = UsageGuideTitleLambda.INSTANCE
    val `lambda-118`: @Composable ag.() -> Unit = UnderstoodButtonLambda.INSTANCE
    val `lambda-119`: @Composable () -> Unit = PrivacyPolicyTitleLambda.INSTANCE
    val `lambda-120`: @Composable () -> Unit = PrivacyPolicyBodyLambda.INSTANCE
    val `lambda-121`: @Composable ag.() -> Unit = CrmScreenExitContent.INSTANCE
    val `lambda-122`: @Composable () -> Unit = RenameIconLambda.instance
    val `lambda-123`: @Composable () -> Unit = RemoveIconLambda.instance
    val `lambda-124`: @Composable () -> Unit = NewOriginTextLambda.instance
    val `lambda-125`: @Composable () -> Unit = AddIconLambda.instance
    val `lambda-126`: @Composable () -> Unit = RenameIconAltLambda.instance
    val `lambda-127`: @Composable () -> Unit = RemoveIconAltLambda.instance
    val `lambda-128`: @Composable ag.() -> Unit = RemoveButtonLambda.instance
    val `lambda-129`: @Composable ag.() -> Unit = CancelButtonLambda3.instance
    val `lambda-130`: @Composable () -> Unit = NewStatusTextLambda.instance
    val `lambda-131`: @Composable () -> Unit = AddIconAltLambda.instance
    val `lambda-132`: @Composable () -> Unit = DaysTextLambda.instance
    val `lambda-133`: @Composable () -> Unit = UsageGuideSection.instance
    val `lambda-134`: @Composable () -> Unit = PrivacyPolicySection.instance
    val `lambda-135`: @Composable ag.() -> Unit = DeleteAccountButton.instance
    val `lambda-136`: @Composable ag.() -> Unit = CancelButton.instance
    val `lambda-137`: @Composable () -> Unit = DeleteAccountDialogTitle.instance
    val `lambda-138`: @Composable ag.() -> Unit = SectionLambda.instance
    val `lambda-139`: @Composable ag.() -> Unit = CancelDialogButton.instance
    val `lambda-140`: @Composable () -> Unit = RenameSourceContent.instance
}
