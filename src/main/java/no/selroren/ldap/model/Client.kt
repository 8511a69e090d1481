/*
 * Maps a directory client entry to an object through Spring LDAP annotations. The object classes
 * mark which entries qualify, each property names the attribute it is filled from, and the Schema
 * annotations describe the fields for the OpenAPI documentation.
 */
package no.selroren.ldap.model

import io.swagger.v3.oas.annotations.media.Schema

import javax.naming.Name

import org.springframework.ldap.odm.annotations.Attribute
import org.springframework.ldap.odm.annotations.Entry
import org.springframework.ldap.odm.annotations.Id

/**
 * Entries read with this type must carry these object classes, and a subtree search for Client
 * relies on this list to pick clients out of the other entries.
 */
@Entry(
    objectClasses = [
        "fintClient",
        "inetOrgPerson",
        "organizationalPerson",
        "person",
        "top"
    ]
)
@Schema
data class Client(

    @Id @field:Schema(defaultValue = "DN of the client. This is automatically set.")
    val dn: Name? = null,

    @Attribute(name = "cn") @field:Schema(defaultValue = "Username for the client.")
    val name: String? = null,

    @Attribute(name = "sn") @field:Schema(defaultValue = "Short description of the client")
    val shortDescription: String? = null,

    @Attribute(name = "fintClientAssetId") @field:Schema(defaultValue = "OrgId of the organisation the client is connected to. This is automatically set.")
    val assetId: String? = null,

    @Attribute(name = "fintClientAsset") @field:Schema(defaultValue = "DN of the organisation the client is connected to. This is automatically set.")
    val asset: String? = null,

    @Attribute(name = "description") @field:Schema(defaultValue = "A note of the client.")
    val note: String? = null,

    @Attribute(name = "userPassword")
    val password: String? = null,

    @Attribute(name = "fintOAuthClientId") @field:Schema(defaultValue = "OAuth client id")
    val clientId: String? = null,

    @Attribute(name = "fintClientComponents")
    val components: MutableList<String> = mutableListOf(),

    @Attribute(name = "fintClientAccessPackages")
    val accessPackages: MutableList<String> = mutableListOf(),

    @Attribute(name = "fintClientManaged")
    val managed: String? = null
) {

    // Only the exact uppercase string TRUE counts as managed, so a null value, a lowercase true or
    // any other value gives false.
    fun isManaged(): Boolean = managed.equals("TRUE")

}
