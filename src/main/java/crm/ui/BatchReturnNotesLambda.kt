package crm.ui

import b.c.c.aA
import b.c.d.k

/**
 * Title text for the batch return notes section, drawn with default color and style.
 */
object BatchReturnNotesLambda : (k, Int) -> Unit {
    override fun invoke(composer: k, changed: Int) {
        // Nothing changed since the last composition: skip this group.
        if ((changed and 3) == 2 && composer.c()) {
            composer.m()
        } else {
            aA.a("Observa\u00e7\u00f5es do Retorno de Lote", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 6, 0, 131070)
        }
    }
}
