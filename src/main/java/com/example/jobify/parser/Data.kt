/*
 * Pairs a required search form with a search list that may be null.
 */
package com.example.jobify.parser

data class Data(
    val jobsSearchform: JobsSearchform,
    val jobsSearchList: JobsSearchList?
)
