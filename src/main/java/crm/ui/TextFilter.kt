package crm.ui

import b.c.e.s.a
import b.c.e.s.c.A
import b.c.e.s.c.z

class TextFilter : A {
    override fun filter(input: a): z {
        val sourceText = input.a()
        val formattedText = formatCurrency(sourceText)
        val result = formattedText
        // The mapper receives both texts so every cursor offset snaps to the end of either
        // version.
        return z(a(result), LengthCounter(result, sourceText))
    }
}
