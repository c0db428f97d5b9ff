/*
 * Builds a plain-text list of leads due for contact and sends it through authenticated SMTP with
 * STARTTLS, resolving settings from the environment or supabase.properties on every call.
 * isConfigured and sendDailyReminder share loadSettings, so both see the same values. A separate
 * once-a-day guard stores the local date in PreferencesStore. Sending doesn't record that date, so
 * markNotifiedToday must be called after a successful send for wasNotifiedToday to block repeats.
 */
package crm

import crm.model.Lead
import jakarta.mail.Authenticator
import jakarta.mail.Message
import jakarta.mail.PasswordAuthentication
import jakarta.mail.Session
import jakarta.mail.Transport
import jakarta.mail.internet.InternetAddress
import jakarta.mail.internet.MimeMessage
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Properties
import kotlinx.datetime.toJavaInstant

/**
 * Envia e-mail via SMTP (Gmail por padrão).
 * Credenciais via variáveis de ambiente ou supabase.properties:
 *   EMAIL_SMTP_USER     — endereço remetente
 *   EMAIL_SMTP_PASSWORD — senha SMTP do remetente
 *   EMAIL_TO            — destinatário do lembrete (padrão = EMAIL_SMTP_USER)
 *   EMAIL_SMTP_HOST     — padrão smtp.gmail.com
 *   EMAIL_SMTP_PORT     — padrão 587
 */
object EmailNotifier {

    /**
     * Formatting an Instant needs a zone, and the system default makes the printed due date the
     * local calendar day.
     */
    private val DATE_FORMATTER = DateTimeFormatter
        .ofPattern("dd/MM/yyyy")
        .withZone(ZoneId.systemDefault())

    private fun loadSettings(): Properties {
        val props = Properties()
        val envKeys = listOf(
            "EMAIL_SMTP_USER", "EMAIL_SMTP_PASSWORD",
            "EMAIL_SMTP_HOST", "EMAIL_SMTP_PORT", "EMAIL_TO",
        )
        // 1. Variáveis de ambiente
        envKeys.forEach { k -> System.getenv(k)?.let { props.put(k, it) } }

        // 2. Sem EMAIL_SMTP_USER no ambiente, lê as chaves de supabase.properties (sobrescrevendo as do ambiente)
        if (props.getProperty("EMAIL_SMTP_USER") == null) {
            // A failure in loadSupabaseConfig, such as no properties file, is ignored and leaves
            // only the environment values. When both SUPABASE variables are set it returns just
            // those two keys, so no EMAIL_ settings come from the file.
            runCatching {
                val cfg = loadSupabaseConfig()
                envKeys.forEach { k -> cfg.getProperty(k)?.let { props.put(k, it) } }
            }
        }
        return props
    }

    fun isConfigured(): Boolean {
        val p = loadSettings()
        return p.getProperty("EMAIL_SMTP_USER") != null &&
               p.getProperty("EMAIL_SMTP_PASSWORD") != null
    }

    /**
     * Every failure, from missing credentials and bad addresses to SMTP errors, ends up in the
     * returned Result instead of being thrown. An empty list still sends a message saying 0
     * lead(s).
     */
    fun sendDailyReminder(leads: List<Lead>): Result<Unit> = runCatching {
        val p = loadSettings()
        val user = p.getProperty("EMAIL_SMTP_USER")
            ?: error("EMAIL_SMTP_USER não configurado")
        val password = p.getProperty("EMAIL_SMTP_PASSWORD")
            ?: error("EMAIL_SMTP_PASSWORD não configurado")
        val host = p.getProperty("EMAIL_SMTP_HOST") ?: "smtp.gmail.com"
        val port = p.getProperty("EMAIL_SMTP_PORT") ?: "587"
        val to   = p.getProperty("EMAIL_TO") ?: user

        val smtpProps = Properties().apply {
            put("mail.smtp.host", host)
            put("mail.smtp.port", port)
            put("mail.smtp.auth", "true")
            put("mail.smtp.starttls.enable", "true")
        }

        // A new session is created on each call; the authenticator supplies the credentials
        // because mail.smtp.auth is true.
        val session = Session.getInstance(smtpProps, PasswordAuthenticator(user, password))

        val body = buildString {
            appendLine("Olá!")
            appendLine()
            appendLine("Você tem ${leads.size} lead(s) aguardando contato hoje:")
            appendLine()
            leads.forEach { lead ->
                append("  • ${lead.name}")
                if (lead.phoneNumber.isNotBlank()) append("  —  ${lead.phoneNumber}")
                // Each lead gets one line: the name, the phone only when it isn't blank, and the
                // due date as dd/MM/yyyy.
                append("  (vence: ${DATE_FORMATTER.format(lead.nextContactDue.toJavaInstant())})")
                appendLine()
            }
            appendLine()
            appendLine("Acesse o CRM Imobiliário para registrar os atendimentos.")
        }

        val msg = MimeMessage(session).apply {
            setFrom(InternetAddress(user))
            setRecipient(Message.RecipientType.TO, InternetAddress(to))
            setSubject("CRM — ${leads.size} lead(s) para contato hoje")
            setText(body, "UTF-8")
        }

        Transport.send(msg)
    }

    // ---- Controle de "já notificou hoje" ----

    @JvmStatic
    fun wasNotifiedToday(): Boolean {
        // Compares ISO yyyy-MM-dd strings of the local date; the empty default never matches, so a
        // first run reports not notified.
        val last = PreferencesStore.getString("last_notified_date", "")
        return last == LocalDate.now().toString()
    }

    @JvmStatic
    fun markNotifiedToday() {
        PreferencesStore.putString("last_notified_date", LocalDate.now().toString())
    }

    // ---- Autenticador interno ----

    private class PasswordAuthenticator(
        private val username: String,
        private val password: String,
    ) : Authenticator() {
        override fun getPasswordAuthentication(): PasswordAuthentication =
            PasswordAuthentication(username, password)
    }
}
