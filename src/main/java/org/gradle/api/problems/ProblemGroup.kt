package org.gradle.api.problems

/**
 * A named group of problems, nested in its [parent] group, if any.
 */
interface ProblemGroup {
    val name: String
    val parent: ProblemGroup?
}
