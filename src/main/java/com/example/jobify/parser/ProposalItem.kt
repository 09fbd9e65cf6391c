/*
 * Immutable record of one suggestion: its keywords, display label, target url and event.
 */
package com.example.jobify.parser

data class ProposalItem(
    val keywords: String,
    val label: String,
    val url: String,
    val event: String
)
