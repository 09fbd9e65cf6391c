/*
 * Top-level job detail wrapper whose data, unlike in JobData, is never null.
 */
package com.example.jobify.parser

data class JobDetail(
    val data: JobDetailData
)
