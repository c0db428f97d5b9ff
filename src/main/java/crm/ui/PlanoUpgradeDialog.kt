package crm.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * Upgrade dialog shown when the free plan's client limit blocks a new client: "Assinar agora"
 * opens the subscribe page, "Agora não" closes. Neither changes the plan here.
 */
@Composable
fun PlanoUpgradeDialog(userId: String, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = FreePlanLimitContent.instance,
        text = FreePlanLimitDetailsContent.instance,
        confirmButton = { PlanoUpgradeSubscribeButton(userId, onDismiss)() },
        dismissButton = { PlanoUpgradeCloseButton(onDismiss)() },
        shape = ThemeTokens.cardShape,
        backgroundColor = ThemeTokens.surface
    )
}

/** Title of the upgrade dialog. */
internal class FreePlanLimitContent private constructor() {
    @Composable
    operator fun invoke() {
        Text("Limite do plano gratuito", color = ThemeTokens.textPrimary, fontWeight = FontWeight.Bold)
    }

    internal companion object {
        val instance: @Composable () -> Unit = { FreePlanLimitContent()() }
    }
}

/** Body of the upgrade dialog. */
internal class FreePlanLimitDetailsContent private constructor() {
    @Composable
    operator fun invoke() {
        Text(
            "Você atingiu o limite de 20 clientes do plano gratuito. Assine para cadastrar mais clientes.",
            color = ThemeTokens.textSecondary,
            style = MaterialTheme.typography.body2
        )
    }

    internal companion object {
        val instance: @Composable () -> Unit = { FreePlanLimitDetailsContent()() }
    }
}

/** Label of the upgrade dialog's close button. */
internal class AgoraNotAvailableContent private constructor() {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text("Agora não")
    }

    internal companion object {
        val INSTANCE: @Composable RowScope.() -> Unit = { AgoraNotAvailableContent()(this) }
    }
}
