/*
 * Groups location suggestions under a type; hasItems and isLocation are stored flags, not derived
 * from items.
 */
package com.example.jobify.parser

data class ProposalLocation(
    val type: String,
    val isLocation: Boolean,
    val hasItems: Boolean,
    val items: List<ProposalLocationItem> // List containing ProposalLocationItem objects
)
