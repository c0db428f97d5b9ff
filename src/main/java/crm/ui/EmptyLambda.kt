package crm.ui

import androidx.compose.runtime.Composable

/**
 * Empty composable lambda.
 * Original: CrmScreen.kt line 3798
 * Signature: () -> Unit
 */
val EmptyLambda: @Composable () -> Unit = {
}
