package crm.ui

import java.util.Comparator

import kotlin.comparisons.compareValues

// Newest first: orders by timestamp, descending
fun <T> timestampComparator(): Comparator<T> =
    Comparator { first, second ->
        compareValues((second as TimedEntry).timestamp, (first as TimedEntry).timestamp)
    }
