package unnamed

/** 职称级别: a doctor's title name to its level, "1" (highest) to "4"; "" for a name not listed. */
object ProfessionalLevelUtils {
    private val TITLES = listOf("主任医师", "副主任医师", "主治医师", "住院医师")

    @JvmStatic
    fun getLevel(professionalName: String): String =
        TITLES.indexOf(professionalName.trim()).let { if (it < 0) "" else (it + 1).toString() }
}
