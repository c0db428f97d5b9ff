/*
 * Pairs a template's display label with the message text it holds.
 */
package crm.ui

internal data class WaTemplate(val label: String, val message: String)
