package no.selroren.ldap

import org.springframework.boot.autoconfigure.SpringBootApplication
import org.springframework.boot.runApplication

/**
 * Uses the library as a back end does: its component scan covers no.selroren.ldap. Prints what
 * FintLdapService reads, with the clients of each orgId given as an argument, then ends.
 */
@SpringBootApplication
class ExampleApplication

fun main(args: Array<String>) {
    // Closing the context stops the in-memory directory, which would keep the JVM running.
    runApplication<ExampleApplication>(*args).use { context ->
        val service = context.getBean(FintLdapService::class.java)
        println("Organisations: ${service.getOrganisations()}")
        println("All clients: ${service.getClients()}")
        args.filterNot { it.startsWith("--") }.forEach { println("Clients of $it: ${service.getClients(it)}") }
    }
}
