/*
 * Closed set of three singleton cases, visible only in this file.
 */
package crm

private sealed class Variant {
    object First : Variant()
    object Second : Variant()
    object Third : Variant()
}
