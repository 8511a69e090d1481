/*
 * Exposes client and organisation reads from the directory. Each method asks DnFactory for a
 * search base name, turns it into a string and passes it with the target type to LdapService,
 * which returns null when that base is missing.
 */
package no.selroren.ldap

import no.selroren.ldap.config.LdapProperties
import no.selroren.ldap.model.Client
import no.selroren.ldap.model.Organisation

import org.springframework.boot.autoconfigure.condition.ConditionalOnBean
import org.springframework.ldap.core.LdapTemplate
import org.springframework.stereotype.Service

@Service
@ConditionalOnBean(LdapProperties::class)
class FintLdapService(
    private val dnFactory: DnFactory,
    ldapTemplate: LdapTemplate
) {

    private val ldapService: LdapService = LdapService(ldapTemplate)


    fun getClients(): MutableList<Client>? = ldapService.getAll(
        dnFactory.organisationBase.toString(),
        Client::class.java
    )


    /**
     * Searches only under one organisation's client container, so an orgId whose container does
     * not exist yields null rather than an empty list.
     */
    fun getClients(orgId: String): MutableList<Client>? = ldapService.getAll(
        dnFactory.clientBase(orgId).toString(),
        Client::class.java
    )


    fun getOrganisations(): List<Organisation>? = ldapService.getAll(
        dnFactory.organisationBase.toString(),
        Organisation::class.java
    )?.toList()

}
