import org.gradle.api.problems.ProblemId
import org.gradle.api.problems.UndefinedProblemGroup
import org.gradle.api.problems.internal.DefaultProblemGroup
import org.gradle.problems.internal.impl.ProblemGroupTable

// Reports problems of three groups and prints them, with their ancestors, in report order.
fun main() {
    val compilation = DefaultProblemGroup("compilation", "Compilation")
    val deprecation = DefaultProblemGroup("deprecation", "Deprecation")
    val table = ProblemGroupTable(listOf(compilation, deprecation))
    table.add(ProblemId(deprecation))
    table.add(ProblemId(UndefinedProblemGroup("plugin")))
    table.add(ProblemId(DefaultProblemGroup("java", "Java compilation", compilation)))
    table.toJsProblemGroups().forEach(::println)
}
