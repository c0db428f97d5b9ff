package crm.ui

import b.c.b.Y
import b.c.b.c.n
import b.c.c.Q
import b.c.c.aA
import b.c.d.aW
import b.c.d.d_2
import b.c.d.k
import b.c.e.g_2
import b.c.e.j_2
import b.c.e.t.d

object PrivacyPolicyBodyLambda : (k, Int) -> Unit {
    override fun invoke(composer: k, changed: Int) {
        // Nothing changed since the last composition: skip this group.
        if ((changed and 3) == 2 && composer.c()) {
            composer.m()
        } else {
            // Wraps the column in vertical scrolling; the scroll state is remembered so the
            // position survives recomposition.
            val modifier = Y.a(j_2.b, Y.a(0, composer, 0, 1), false, null, false, 14)
            // Items in the column are spaced 12 dp apart, so the sections need no spacers between
            // them.
            val arrangement = b.c.b.c.a.a(d.c(12.0f)) as b.c.b.c.a.l
            val measurePolicy = n.a(arrangement, b.c.e.a.a_2.l(), composer, 6)
            val compositeKeyHash = b.c.a.c.b(composer, 0)
            val localMap = composer.s()
            val materialized = g_2.a(composer, modifier)
            val factory = b.c.e.l.`g$a`.a()
            // Emit the layout node, then set its measure policy, locals, key hash and modifier.
            if (composer.a() !is d_2) {
                b.c.a.c.d()
            }
            composer.n()
            // A new node is built only on first insertion; later passes reuse and update it.
            if (composer.b()) {
                composer.a(factory)
            } else {
                composer.o()
            }
            aW.a(composer, measurePolicy, b.c.e.l.`g$a`.d())
            aW.a(composer, localMap, b.c.e.l.`g$a`.c())
            val setCompositeKeyHash = b.c.e.l.`g$a`.e()
            // Rewrites the key hash only on insertion or when it has changed.
            if (composer.b() || composer.r() != compositeKeyHash) {
                composer.a(Integer.valueOf(compositeKeyHash))
                composer.a(Integer.valueOf(compositeKeyHash), setCompositeKeyHash)
            }
            aW.a(composer, materialized, b.c.e.l.`g$a`.b())
            val style = Q.b(composer, Q.b).h()
            // The update line is plain text, so it must be edited by hand when the policy changes.
            aA.a("\u00daltima atualiza\u00e7\u00e3o: junho de 2026", null, ThemeTokens.getHintColor(), 0L, null, null,
                null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 6, 0, 65530)
            // Sections appear in the order called here; the numbers in the titles are part of the
            // text and are not generated.
            PolicySection("1. Dados coletados", "O Nimbo coleta as informa\u00e7\u00f5es inseridas diretamente por voc\u00ea: nomes e telefones de clientes, hist\u00f3rico de atendimentos, dados de im\u00f3veis e negocia\u00e7\u00f5es.", composer, 54)
            PolicySection("2. Armazenamento", "Todos os dados s\u00e3o armazenados com seguran\u00e7a no Supabase (PostgreSQL), com criptografia em tr\u00e2nsito (HTTPS/TLS). Cada usu\u00e1rio acessa exclusivamente seus pr\u00f3prios dados.", composer, 54)
            PolicySection("3. Uso dos dados", "Seus dados s\u00e3o utilizados exclusivamente para o funcionamento do CRM. N\u00e3o compartilhamos nem vendemos suas informa\u00e7\u00f5es a terceiros.", composer, 54)
            PolicySection("4. Notifica\u00e7\u00f5es", "Com sua autoriza\u00e7\u00e3o, o aplicativo pode enviar notifica\u00e7\u00f5es locais para lembretes de contato com clientes.", composer, 54)
            PolicySection("5. Exclus\u00e3o de dados", "Para excluir sua conta e todos os dados associados, entre em contato pelo e-mail: suporte@nimbo.example", composer, 54)
            PolicySection("6. Contato", "suporte@nimbo.example", composer, 54)
            // Ends the column node opened above; all sections must be emitted before this call.
            composer.p()
        }
    }
}
