/*
 * Describes an apply button by its label, target URL, and disabled, external and link flags.
 */
package com.example.jobify.parser

data class ApplyButton(
    val text: String,
    val applyUrl: String,
    val isDisabled: Boolean,
    val isExternal: Boolean,
    val isLink: Boolean
)
