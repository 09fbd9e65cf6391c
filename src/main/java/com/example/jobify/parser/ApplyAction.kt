/*
 * Wraps the single apply button that a job detail's nullable apply action carries.
 */
package com.example.jobify.parser

data class ApplyAction(
    val applyButton: ApplyButton
)
