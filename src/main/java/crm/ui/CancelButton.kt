/*
 * Emits the fixed label "Cancelar" as a plain Text, usable only within a RowScope.
 */
package crm.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope

@Composable
fun RowScope.CancelButton() {
                    Text(
                        "Cancelar"
                    )
                }
