package crm.ui

import crm.model.InteractionHistory
import java.util.Comparator

import kotlin.comparisons.compareValues

// Newest first: orders by timestamp, descending
fun <T> timestampComparator(): Comparator<T> =
    Comparator { first, second ->
        compareValues((second as InteractionHistory).timestamp, (first as InteractionHistory).timestamp)
    }
