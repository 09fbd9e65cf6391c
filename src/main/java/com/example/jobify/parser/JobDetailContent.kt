/*
 * Groups a job's content, apply action and header, and any of the three may be null.
 */
package com.example.jobify.parser

data class JobDetailContent(
    val jobContent: JobContent?,
    val applyAction: ApplyAction?,
    val jobHeader: JobHeader?
)
