/*
 * Top-level result pairing one non-null keyword group and one non-null location group with a
 * combined presence flag.
 */
package com.example.jobify.parser

data class Proposals(
    val hasKeywordOrLocationProposals: Boolean,
    val keyword: ProposalKeyword,
    val location: ProposalLocation
)
