/*
 * Combines a list header, active and inactive counts as Long, active items and proposals.
 */
package com.example.jobify.parser

data class JobsSearchList (
    val jobsListHeader: JobsListHeader,
    val activeJobsCount: Long,
    val inactiveJobsCount: Long,
    val activeItems: ActiveItems,
    val proposals: Proposals
)
