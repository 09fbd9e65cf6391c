/*
 * Holds employment types and job level, both as plain non-null strings.
 */
package com.example.jobify.parser

data class JobHeaderJob (
    val employmentTypes: String,
    val jobLevel: String
)
