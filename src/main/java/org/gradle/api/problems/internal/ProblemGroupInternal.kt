package org.gradle.api.problems.internal

import org.gradle.api.problems.ProblemGroup

/**
 * A [ProblemGroup] with the description shown in a problems report.
 */
interface ProblemGroupInternal : ProblemGroup {
    val description: String?
}
