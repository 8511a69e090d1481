/*
 * Holds the fint.ldap settings. The bean exists only when fint.ldap.enabled is true, and the other
 * LDAP beans depend on it, so without that flag none of them are created.
 */
package no.selroren.ldap.config

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty
import org.springframework.boot.context.properties.ConfigurationProperties
import org.springframework.context.annotation.Configuration

@ConfigurationProperties(prefix = "fint.ldap")
@ConditionalOnProperty(value = ["fint.ldap.enabled"], havingValue = "true", matchIfMissing = false)
@Configuration
class LdapProperties {
    lateinit var url: String
    lateinit var base: String
    lateinit var username: String
    lateinit var password: String
}
