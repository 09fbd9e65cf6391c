/*
 * Bundles job details and company details into one immutable value.
 */
package com.example.jobify.parser

data class JobHeader (
    val job: JobHeaderJob,
    val company: JobHeaderCompany
)
