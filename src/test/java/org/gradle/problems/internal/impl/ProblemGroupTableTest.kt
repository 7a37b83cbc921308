/*
 * Tests the order and content of a ProblemGroupTable report. Each test builds a table from root
 * groups, adds one ProblemId per group, renders each listed group as its slash-joined name path,
 * "=", and description, and compares the result with the expected report.
 */
package org.gradle.problems.internal.impl

import kotlin.test.Test
import kotlin.test.assertEquals
import org.gradle.api.problems.ProblemGroup
import org.gradle.api.problems.ProblemId
import org.gradle.api.problems.UndefinedProblemGroup
import org.gradle.api.problems.internal.DefaultProblemGroup

class ProblemGroupTableTest {
    private fun report(roots: List<ProblemGroup>, vararg groups: ProblemGroup): List<String> {
        val table = ProblemGroupTable(roots)
        groups.forEach { table.add(ProblemId(it)) }
        // A null description renders as the text "null", so an undefined group "x" appears as
        // "x=null".
        return table.toJsProblemGroups().map { it.path.joinToString("/") + "=" + it.description }
    }

    @Test
    fun `lists nested groups depth first after their ancestors`() {
        val a = DefaultProblemGroup("a", "A")
        val b = DefaultProblemGroup("b", "B")
        // The ancestor "a/b" is never added directly, yet it is expected in the report with its
        // own description "AB", just before "a/b/c".
        val abc = DefaultProblemGroup("c", "ABC", DefaultProblemGroup("b", "AB", a))
        assertEquals(listOf("a=A", "a/b=AB", "a/b/c=ABC", "b=B"), report(listOf(a, b), b, abc))
    }

    @Test
    fun `orders top-level groups as the roots, unknown ones just before the last root`() {
        val (a, b, c) = listOf("a", "b", "c").map { DefaultProblemGroup(it, it) }
        val x = UndefinedProblemGroup("x")
        // With roots c, a, b, the unknown group x is expected between a and b.
        assertEquals(listOf("c=c", "a=a", "x=null", "b=b"), report(listOf(c, a, b), a, b, c, x))
    }

    @Test
    fun `breaks ties by defined before undefined, then name ignoring case, then exact name`() {
        val groups = arrayOf(UndefinedProblemGroup("A"), DefaultProblemGroup("b", "b"), DefaultProblemGroup("B", "B"), DefaultProblemGroup("a", "a"))
        // With no roots, all four groups are unknown top-level groups, so only the tie-breaking
        // rules decide their order.
        assertEquals(listOf("a=a", "B=B", "b=b", "A=null"), report(emptyList(), *groups))
    }

    @Test
    fun `keeps the first group seen for a name path whatever its type`() {
        // Both groups have the path "a"; the undefined one is added first, so the report keeps its
        // null description.
        assertEquals(listOf("a=null"), report(emptyList(), UndefinedProblemGroup("a"), DefaultProblemGroup("a", "A")))
    }
}
