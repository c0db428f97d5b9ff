/*
 * Pairs a status code with its display label.
 */
package crm.ui

data class StatusDef(val code: String, val label: String)
