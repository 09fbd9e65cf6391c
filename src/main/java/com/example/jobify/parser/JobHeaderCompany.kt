/*
 * Holds a company's slug as one immutable, non-null string.
 */
package com.example.jobify.parser

data class JobHeaderCompany (
    val slug: String
)
