package org.gradle.problems.internal.report.model

/**
 * A problem group as a problems report lists it: its name [path] and its [description].
 */
data class JsProblemGroup(val path: List<String>, val description: String?)
