/*
 * Feeds CSV text through parseCsv and ImportRowsTask, and feeds rows straight into
 * LeadRepository.importCsvRows, then reads the created leads back for the signed-in user. The
 * mapping from CSV headers to lead fields is passed as states holding header names, and
 * csvImportLimit supplies the cap for a plan. escapeCsvField is checked on its own, with no
 * client.
 */
package crm.ui

import androidx.compose.runtime.mutableStateOf
import crm.SupabaseClientHolder
import crm.TestSupport
import crm.repository.LeadRepository
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.io.File

/** CSV import (file and paste flows) against the stand-in, and the export's cell rule. */
class CsvImportTest {
    /**
     * A getter, so each use builds the repository on the holder's current client.
     */
    private val repository get() = LeadRepository(SupabaseClientHolder.client)

    @Test
    fun fileRowsAreImportedThroughTheColumnMapping() = runBlocking {
        val userId = TestSupport.signInNewUser()
        val file = File.createTempFile("clientes", ".csv").apply { deleteOnExit() }
        // The quoted note contains the separator ';'. One row has only empty cells, and
        // 'desconhecido' is not a known status.
        file.writeText(
            "Nome;Fone;Situação;Canal;Obs\n" +
                "Ana;(11) 98888-7777;Cliente Quente;Instagram;\"Quer 2 quartos; perto do metrô\"\n" +
                ";;;;\n" +
                "Beto;11977776666;desconhecido;Site;\n"
        )
        val (_, rows) = parseCsv(file.readText())!!
        val done = CompletableDeferred<Int>()
        // The states map the CSV headers to name, phone, status, source and notes. The callback
        // completes done with the number of leads added.
        ImportRowsTask(
            null, mutableStateOf(rows), mutableStateOf("Nome"), mutableStateOf("Fone"), mutableStateOf("Situação"),
            mutableStateOf("Canal"), mutableStateOf("Obs"), repository, { done.complete(it) }, mutableStateOf(true)
        ).run()

        // Two of the three data rows are imported, because the all-empty row is dropped.
        assertEquals(2, done.await())
        val leads = repository.getAllLeads().filter { it.userId == userId }.associateBy { it.name }
        // The phone keeps only its digits, 'Cliente Quente' maps to HOT_LEAD, and the quoted cell
        // keeps its semicolon.
        assertEquals(listOf("11988887777", "HOT_LEAD", "Instagram", "Quer 2 quartos; perto do metrô"),
            leads.getValue("Ana").let { listOf(it.phoneNumber, it.status, it.source, it.lotOfInterest) })
        // An unknown status falls back to COLD_LEAD.
        assertEquals("COLD_LEAD", leads.getValue("Beto").status)
    }

    @Test
    fun freePlanImportsOnlyUpToItsTwentyClients() = runBlocking {
        val userId = TestSupport.signInNewUser()
        val rows = (1..5).map { mapOf("Nome" to "Cliente $it") }
        // A paid plan has no cap.
        assertNull(csvImportLimit("PRO", 50))

        // With 18 existing clients and the free cap of twenty, only 2 of the 5 rows fit.
        val added = repository.importCsvRows(rows, "Nome", "", "", "", "", csvImportLimit("FREE", 18))

        assertEquals(2, added)
        assertEquals(2, repository.getAllLeads().count { it.userId == userId })
    }

    @Test
    fun exportQuotesCellsAndGuardsFormulas() {
        // Commas and quotes force quoting, with inner quotes doubled. A leading = or + gets an
        // apostrophe, and when both rules apply the apostrophe goes inside the quotes.
        assertEquals("\"Silva, Ana\"", escapeCsvField("Silva, Ana"))
        assertEquals("\"diz \"\"oi\"\"\"", escapeCsvField("diz \"oi\""))
        assertEquals("'=HYPERLINK(1)", escapeCsvField("=HYPERLINK(1)"))
        assertEquals("'+5511988887777", escapeCsvField("+5511988887777"))
        assertEquals("\"'=A1,B1\"", escapeCsvField("=A1,B1"))
        assertEquals("Ana", escapeCsvField("Ana"))
    }
}
