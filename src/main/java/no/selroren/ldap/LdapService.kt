/*
 * Reads every entry of a given type under a base DN. It first checks with a lookup that the base
 * exists, so a missing base returns null instead of failing the search.
 */
package no.selroren.ldap

import javax.naming.Name
import javax.naming.directory.SearchControls

import org.slf4j.LoggerFactory
import org.springframework.ldap.core.LdapTemplate
import org.springframework.ldap.support.LdapNameBuilder

class LdapService(private val ldapTemplate: LdapTemplate) {

    private val logger = LoggerFactory.getLogger(this.javaClass)

    fun <T> getAll(base: String, type: Class<T>): MutableList<T>? =
        if (entryExists(base)) ldapTemplate.findAll(buildName(base), searchControls(), type)
        else null


    /**
     * Any failure of the lookup, not only a missing entry, is logged and treated as absent.
     */
    fun entryExists(dn: String): Boolean = try {
        ldapTemplate.lookup(buildName(dn))
        true

    } catch (e: Throwable) {
        logger.warn("Failed to lookup dn=$dn", e)
        false
    }

    private fun buildName(dn: String): Name = LdapNameBuilder.newInstance(dn).build()

    private fun searchControls(): SearchControls =
        SearchControls().apply {
            searchScope = SearchControls.SUBTREE_SCOPE
            returningAttributes = null
        }

}
