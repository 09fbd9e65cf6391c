/*
 * One location suggestion; only keywords may be null, while locations, label, url and event are
 * always required.
 */
package com.example.jobify.parser

data class ProposalLocationItem(
    val keywords: String?,
    val locations: String,
    val label: String,
    val url: String,
    val event: String
)
