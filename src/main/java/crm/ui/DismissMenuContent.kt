package crm.ui

import b.c.c.k
import b.c.c.m
import b.c.d.ac

private class DismissMenuContent(
    private val flag: ac<Boolean>,
) : Function2<b.c.d.k, Int, Unit> {
    override fun invoke(composer: b.c.d.k, changed: Int) {
        // When the low two bits of changed equal 2, the composer can skip this group; otherwise
        // the button is drawn.
        if (changed and 3 != 2 || !composer.c()) {
            // Tapping this button only closes the delete dialog by setting its flag to false.
            m.c(
                { setShowDeleteDialog(flag, false) },
                null,
                false,
                null,
                null,
                null,
                null,
                k.b(0L, ThemeTokens.textSecondary(), 0L, composer, k.b shl 9, 5),
                null,
                ComposableSingletons.dismissButtonContent(),
                composer,
                805306374,
                382
            )
        } else {
            composer.m()
        }
    }
}
