package org.gradle.problems.internal.impl

import java.util.Comparator
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import org.gradle.api.problems.ProblemGroup
import org.gradle.api.problems.ProblemId
import org.gradle.api.problems.UndefinedProblemGroup
import org.gradle.api.problems.internal.ProblemGroupInternal
import org.gradle.problems.internal.report.model.JsProblemGroup

/**
 * Accumulates the [ProblemGroup]s referenced by [ProblemId]s as they are seen, so they can be turned into [JsProblemGroup]s.
 * The groups are deduplicated by their name path, regardless of the type, and understood as forming an implicit hierarchy of groups.
 *
 * The collection is thread-safe.
 */
class ProblemGroupTable(
    private val rootGroups: List<ProblemGroup>
) {
    private val groupsByPath = ConcurrentHashMap<List<String>, ProblemGroupInternal>()

    fun add(problemId: ProblemId) {
        val group = problemId.group
        val chain = chainFromRoot(group)
        for (i in chain.indices) {
            // The first group seen for a name path wins, whatever its type. Registering every
            // prefix gives each nested group a parent path the tree walk can reach it from.
            groupsByPath.putIfAbsent(chain.subList(0, i + 1).map { it.name }, chain[i])
        }
    }

    // The group and its ancestors, outermost first.
    private fun chainFromRoot(group: ProblemGroup): List<ProblemGroupInternal> =
        generateSequence(group) { it.parent }.map { it as ProblemGroupInternal }.toList().asReversed()

    fun toJsProblemGroups(): List<JsProblemGroup> {
        // Works on a snapshot so concurrent add calls cannot change the keys while they are
        // grouped and sorted.
        val groups = HashMap(groupsByPath)
        val childrenByParentPath = groups.keys.groupBy { path -> path.dropLast(1) }
        // Top-level groups follow the order of the root groups, with unknown ones placed just before the last root group.
        // Ties are broken by putting undefined groups last, then by name, case-insensitively first.
        val siblingOrder = compareBy<List<String>> { groupPath ->
            if (groupPath.size == 1)
                rootRank(groups.getValue(groupPath))
            else
                0
        }.thenBy { groups.getValue(it) is UndefinedProblemGroup }
            .thenBy(String.CASE_INSENSITIVE_ORDER) { it.last() }
            .thenBy { it.last() }
        return groupsBelow(childrenByParentPath, siblingOrder, groups, emptyList())
    }

    private fun rootRank(group: ProblemGroupInternal): Int {
        val index = rootGroups.indexOfFirst { root -> root == group}
        return if (index == -1)
            // With roots [a, b, c], a ranks 0, b 1, unknown groups 2 and c 3, so unknown groups
            // sort just before the last root.
            rootGroups.lastIndex
        else if (index == rootGroups.lastIndex)
            rootGroups.size
        else
            index
    }

    private fun groupsBelow(
        childrenByParentPath: Map<List<String>, List<List<String>>>,
        siblingOrder: Comparator<List<String>>,
        groups: HashMap<List<String>, ProblemGroupInternal>,
        parentPath: List<String>
    ): List<JsProblemGroup> {
        // Depth-first: each group comes just before its own sorted children.
        return childrenByParentPath
            .getOrElse(parentPath) { emptyList() }
            .sortedWith(siblingOrder)
            .flatMap { path ->
                listOf(JsProblemGroup(path, groups.getValue(path).description))
                    .plus(groupsBelow(childrenByParentPath, siblingOrder, groups, path))
            }
    }
}
