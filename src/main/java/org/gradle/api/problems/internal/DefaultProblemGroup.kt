package org.gradle.api.problems.internal

import org.gradle.api.problems.ProblemGroup

/**
 * A defined problem group, with its description.
 */
class DefaultProblemGroup(
    override val name: String,
    override val description: String,
    override val parent: ProblemGroup? = null
) : ProblemGroupInternal
