/*
 * Describes a company by slug, name, optional logo URL, and whether and where it links.
 */
package com.example.jobify.parser

data class Company(
    val slug: String,
    val name: String,
    val logoUrl: String?,
    val isLinkable: Boolean,
    val link: String
)
