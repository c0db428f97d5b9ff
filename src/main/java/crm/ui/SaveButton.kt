/*
 * Emits the semi-bold "Salvar" label inside a RowScope, in hard-coded white rather than a
 * ThemeTokens color, so its contrast depends on the surrounding background.
 */
package crm.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

@Composable
fun RowScope.SaveButton() {
                    Text(
                        text = "Salvar",
                        color = Color.White,
                        fontWeight = FontWeight.SemiBold
                    )
                }
