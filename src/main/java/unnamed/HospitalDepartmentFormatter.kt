package unnamed

/** A doctor's hospital and department on one line; empty parts are left out. */
object HospitalDepartmentFormatter {
    @JvmStatic
    fun format(hospital: String?, department: String?): String =
        listOf(hospital, department).filter { !it.isNullOrEmpty() }.joinToString(" ")
}

fun getFormatHospital(hospital: String?, department: String?) = HospitalDepartmentFormatter.format(hospital, department)

fun format(hospital: String?, department: String?) = HospitalDepartmentFormatter.format(hospital, department)

/** Names joined with "、" without the trailing separator. */
fun format(names: String) = names.removeSuffix("、")
