package no.selroren.ldap

import javax.naming.ldap.LdapName

import no.selroren.ldap.config.LdapProperties
import no.selroren.ldap.model.LdapConstants.CLIENT_CONTAINER_NAME
import no.selroren.ldap.model.LdapConstants.OU

import org.springframework.boot.autoconfigure.condition.ConditionalOnBean
import org.springframework.ldap.support.LdapNameBuilder
import org.springframework.stereotype.Component

@Component
@ConditionalOnBean(LdapProperties::class)
class DnFactory(ldapProperties: LdapProperties) {

    /**
     * Relative to the base set on the context source, so it resolves under the configured LDAP
     * base.
     */
    val organisationBase: LdapName = LdapNameBuilder.newInstance().add(OU, "organisations").build()


    /**
     * Example: orgId "SelroRen.no" gives "ou=clients,ou=selroren_no,ou=organisations".
     */
    fun clientBase(orgId: String): LdapName =
        LdapNameBuilder
            .newInstance(organisationBase)
            .add(OU, orgId.formatOrgId())
            .add(OU, CLIENT_CONTAINER_NAME)
            .build()


    /**
     * Formats the orgId to the correct format to be used in the dn.
     * It replaces "-" and "." with "_" and converts all values to lowercase.
     */
    private fun String.formatOrgId() = this.lowercase().replace("-", "_").replace(".", "_")

}
