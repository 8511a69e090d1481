/*
 * Builds the LDAP connection from the bound properties: a context source holding the URL, base DN
 * and bind credentials, wrapped by the LdapTemplate bean that the services use.
 */
package no.selroren.ldap.config

import org.springframework.boot.autoconfigure.condition.ConditionalOnBean
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration
import org.springframework.ldap.core.LdapTemplate
import org.springframework.ldap.core.support.LdapContextSource

@Configuration
@ConditionalOnBean(LdapProperties::class)
class LdapConfig(private val ldapProperties: LdapProperties) {

    @Bean
    fun ldapTemplate(): LdapTemplate = LdapTemplate(contextSource())

    @Bean
    fun contextSource(): LdapContextSource =
        LdapContextSource().apply {
            setUrl(ldapProperties.url)
            setBase(ldapProperties.base)
            userDn = ldapProperties.username
            password = ldapProperties.password
            // afterPropertiesSet finishes the source's setup from the values set above, so it has
            // to run last.
            afterPropertiesSet()
        }

}
