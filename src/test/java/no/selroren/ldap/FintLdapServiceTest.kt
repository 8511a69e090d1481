/*
 * Checks FintLdapService against the sample directory, and the rules that hold without it. The
 * first class starts a full Spring context and reads organisations and clients through the
 * injected service. The second builds LdapService, LdapConfig and DnFactory directly, or through
 * ApplicationContextRunner, so it needs no running directory.
 */
package no.selroren.ldap

import java.net.ServerSocket

import no.selroren.ldap.config.LdapConfig
import no.selroren.ldap.config.LdapProperties
import no.selroren.ldap.model.Client

import org.assertj.core.api.Assertions.assertThat
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.boot.test.context.SpringBootTest
import org.springframework.boot.test.context.runner.ApplicationContextRunner

/** Runs against the sample directory of src/test/resources, as ExampleApplication does. */
@SpringBootTest
class FintLdapServiceTest(@Autowired private val service: FintLdapService) {

    @Test
    fun `lists the organisations and no container`() {
        // The ou=organisations and ou=clients containers are also organizationalUnit entries, so
        // only the fintOrganisation filter keeps them out of this set.
        assertEquals(setOf("selro_ren_no", "other_no"), service.getOrganisations()!!.map { it.name }.toSet())
    }

    @Test
    fun `lists the clients of every organisation`() {
        assertEquals(setOf("portal", "reports", "sync"), service.getClients()!!.map { it.name }.toSet())
    }

    @Test
    fun `lists one organisation's clients by its orgId`() {
        // "Selro-Ren.no" maps to ou=selro_ren_no, the same organisation listed above, so its
        // clients are found through the raw orgId.
        val clients = service.getClients("Selro-Ren.no")!!.associateBy { it.name }

        assertEquals(setOf("portal", "reports"), clients.keys)
        val portal = clients.getValue("portal")
        assertEquals("portal-oauth", portal.clientId)
        assertEquals(listOf("administrasjon_personal", "utdanning_elev"), portal.components.sorted())
        assertTrue(portal.isManaged())
        assertFalse(clients.getValue("reports").isManaged())
    }

    @Test
    fun `an orgId with no clients gives null`() {
        // An organisation with no entry gives null, not an empty list.
        assertNull(service.getClients("Nobody.no"))
    }
}

class LdapRulesTest {

    @Test
    fun `without fint ldap enabled none of the beans is created`() {
        // No fint ldap property is set here, so the context must start with none of the
        // conditional beans.
        ApplicationContextRunner().withUserConfiguration(ExampleApplication::class.java).run {
            assertThat(it).hasNotFailed()
                .doesNotHaveBean(LdapConfig::class.java)
                .doesNotHaveBean(DnFactory::class.java)
                .doesNotHaveBean(FintLdapService::class.java)
        }
    }

    @Test
    fun `a directory that can't be reached gives false and null, not a throw`() {
        // Port 0 gets a free port, and closing the socket leaves nothing listening there, so every
        // connection fails.
        val closedPort = ServerSocket(0).use { it.localPort }
        val properties = LdapProperties().apply {
            url = "ldap://localhost:$closedPort"
            base = "dc=selroren,dc=no"
            username = "uid=admin"
            password = "secret"
        }
        val ldapService = LdapService(LdapConfig(properties).ldapTemplate())

        assertFalse(ldapService.entryExists("ou=organisations"))
        assertNull(ldapService.getAll("ou=organisations", Client::class.java))
    }

    @Test
    fun `the orgId is lowercased with - and dot made _`() {
        // "Selro-Ren.no" is lowercased to "selro-ren.no", then - and . become _, giving
        // selro_ren_no; the DN holds no base.
        assertEquals(
            "ou=clients,ou=selro_ren_no,ou=organisations",
            DnFactory(LdapProperties()).clientBase("Selro-Ren.no").toString()
        )
    }

    @Test
    fun `only the exact string TRUE counts as managed`() {
        assertTrue(Client(managed = "TRUE").isManaged())
        // The comparison is case-sensitive, and a null value counts as not managed.
        assertFalse(Client(managed = "true").isManaged())
        assertFalse(Client().isManaged())
    }
}
