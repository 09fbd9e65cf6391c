/*
 * Groups keyword suggestions under a type and label; hasItems is a separate stored field, not
 * computed from items.
 */
package com.example.jobify.parser

data class ProposalKeyword(
    val type: String,
    val isKeyword: Boolean,
    val label: String,
    val hasItems: Boolean,
    val items: List<ProposalItem> // List containing ProposalItem objects
)
