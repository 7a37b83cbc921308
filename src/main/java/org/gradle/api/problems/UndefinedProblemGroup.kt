package org.gradle.api.problems

import org.gradle.api.problems.internal.ProblemGroupInternal

/**
 * A group that is named but not defined, so it has no description.
 */
class UndefinedProblemGroup(
    override val name: String,
    override val parent: ProblemGroup? = null
) : ProblemGroupInternal {
    override val description: String? = null
}
