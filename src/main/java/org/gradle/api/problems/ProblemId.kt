package org.gradle.api.problems

/**
 * Identifies a kind of problem, which belongs to a [group].
 */
class ProblemId(val group: ProblemGroup)
