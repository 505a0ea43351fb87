package util

/** Control letters of the Spanish DNI/NIE, indexed by the number modulo 23. */
private const val DNI_LETTERS = "TRWAGMYFPDXBNJZSQVHLCKE"

/**
 * True for a DNI (8 digits and its control letter) or a NIE (X, Y or Z standing for 0, 1 or 2,
 * then 7 digits and the control letter). Letters may be typed in either case.
 */
fun String.isDnIOrNie(): Boolean {
    val value = uppercase()
    if (!Regex("[XYZ0-9][0-9]{7}[A-Z]").matches(value)) return false
    val prefix = "XYZ".indexOf(value[0]).let { if (it >= 0) it.toString() else value.substring(0, 1) }
    return DNI_LETTERS[(prefix + value.substring(1, 8)).toInt() % 23] == value[8]
}
