package crm.ui

import b.c.c.Q
import b.c.c.aA
import crm.model.Sale

private class DeleteSaleConfirmText(
    private val sale: Sale,
) : Function2<b.c.d.k, Int, Unit> {
    override fun invoke(composer: b.c.d.k, changed: Int) {
        if (changed and 3 != 2 || !composer.c()) {
            // The sale's itemsSold value is quoted inside the confirmation question, so an empty
            // value shows as empty quotes.
            aA.a(
                "Tem certeza que deseja excluir a venda \"${sale.itemsSold}\"?",
                null,
                ThemeTokens.textPrimary(),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                Q.b(
                    composer,
                    Q.b
                ).f(),
                composer,
                0,
                0,
                65530
            )
        } else {
            // Skipping reuses the earlier output, which is valid only because sale is fixed for
            // this instance.
            composer.m()
        }
    }
}
