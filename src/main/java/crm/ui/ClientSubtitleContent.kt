package crm.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.c
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.a
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private fun ClientSubtitleContent(clientName: String) {
    Row(
        modifier = Modifier.padding(12.dp, 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.k
    ) {
        // A null contentDescription leaves the icon out of accessibility, since the text beside it
        // carries the meaning.
        Icon(
            Icons.Default.a,
            contentDescription = null,
            tint = ThemeTokens.accentColor(),
            modifier = Modifier.c(16.dp)
        )
        // The label states the client belongs to $clientName and that the shared team portfolio is
        // view-only; an empty clientName still renders the sentence.
        Text(
            "Cliente de $clientName \u2014 carteira compartilhada da equipe (somente visualiza\u00e7\u00e3o)",
            color = ThemeTokens.accentColor(),
            style = MaterialTheme.typography.h
        )
    }
}
