package no.selroren.ldap.model

import io.swagger.v3.oas.annotations.media.Schema

import javax.naming.Name

import org.springframework.ldap.odm.annotations.Attribute
import org.springframework.ldap.odm.annotations.Entry
import org.springframework.ldap.odm.annotations.Id

/**
 * "fintOrganisation" tells organisations apart from the plain organizationalUnit containers
 * (ou=organisations and each organisation's clients) in the same subtree.
 */
@Entry(
    objectClasses = [
        "fintOrganisation",
        "organizationalUnit",
        "top"
    ]
)
@Schema
data class Organisation(

    @Id @field:Schema(defaultValue = "DN of the organisation. This is automatically set.")
    val dn: Name? = null,

    @Attribute(name = "ou") @field:Schema(defaultValue = "Name of the organisation: its orgId as formatted in the DN.")
    val name: String? = null
)
