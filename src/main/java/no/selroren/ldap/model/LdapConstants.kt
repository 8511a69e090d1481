/*
 * Names of container entries and the RDN attribute types used when building DNs.
 */
package no.selroren.ldap.model

object LdapConstants {
    const val CLIENT_CONTAINER_NAME = "clients"
    const val ADAPTER_CONTAINER_NAME = "adapters"

    const val ASSET_CONTAINER_NAME = "assets"

    const val O = "o"
    const val OU = "ou"
    const val CN = "cn"
}
